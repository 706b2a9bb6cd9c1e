/*
 * Shared base for the color variants that fixes the ANC level.
 */
package com.taltato.corsola.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTCorsola(color: DeviceColor, modelId: String = "", productId: String = ""):
    IOTDevice(color, modelId, productId) {
    /**
     * Returns 3 whatever address is passed.
     */
    override fun getANCLevel(address: String): Int = 3
}
