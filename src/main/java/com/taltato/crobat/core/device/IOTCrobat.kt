/*
 * Open base for the colour variants, fixing feature answers shared by all of them.
 */
package com.taltato.crobat.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTCrobat(color: DeviceColor, modelId: String = "", productId: String = "") :
    IOTDevice(color, modelId, productId) {
    override fun isSupportDual(): Boolean {
        return true
    }

    override fun isCmfText(): Boolean {
        return true
    }

    override fun getANCLevel(address: String): Int {
        // Every address gets the same level.
        return 4
    }

    override fun isSupportInEarDetect(): Boolean {
        return false
    }
}
