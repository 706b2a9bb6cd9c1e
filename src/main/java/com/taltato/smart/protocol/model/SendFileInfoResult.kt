/*
 * Plain holder for the earphone's reply to the send-file-info message: its software version,
 * hardware version and reported mtu.
 */
package com.taltato.smart.protocol.model

/**
 * 耳机回复"发送文件信息"消息
 */
class SendFileInfoResult(
    val softwareVersion: Int,
    val hardwareVersion: Int,
    val mtu: Int,
) {
    override fun toString(): String {
        return "SendFileInfoResult(softwareVersion=$softwareVersion, hardwareVersion=$hardwareVersion, mtu=$mtu)"
    }
}
