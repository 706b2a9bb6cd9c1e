/*
 * Base model shared by the Elekid color variants: it reports head tracking, dual connection,
 * advanced EQ and text support as always on, and four ANC levels for any address.
 */
package com.taltato.elekid.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTEekid(
    color: DeviceColor,
    modelId: String = "",
    productId: String = ""
) : IOTDevice(color, modelId, productId) {

    override fun hasHeadTrack(): Boolean {
        return true
    }

    override fun isSupportDual(): Boolean {
        return true
    }

    override fun getANCLevel(address: String): Int {
        return 4
    }

    override fun isSupportAdvanceEQ(): Boolean {
        return true
    }

    override fun isCmfText(): Boolean {
        return true
    }
}
