/*
 * Immutable holder of software version, hardware version and MTU, with a readable toString.
 */
package com.taltato.ota.entity

class SendFileInfoResult(
    val softwareVersion: Int,
    val hardwareVersion: Int,
    val mtu: Int,
) {
    override fun toString(): String {
        return "SendFileInfoResult(softwareVersion:${softwareVersion}, hardwareVersion:${hardwareVersion}, mtu:${mtu})"
    }
}
