/*
 * Fixes the base SPP protocol's identifier and adds one request that sends three command codes
 * together; nothing is sent when getTWSDevice() yields null.
 */
package com.taltato.ear.one.core.protocol

import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.protocol.device.TWSDevice

class EarOneSppProtocol(address: String? = null) : BaseSppProtocol(address, "31D53D") {


    /**
     * 获取详情页数据
     */
    fun getDetailPageData() {
        getTWSDevice()?.run {
            sendCommands(intArrayOf(0xC00E, 0xC041, 0xFC09))
        }
    }
}
