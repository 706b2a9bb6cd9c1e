/*
 * Colour-variant template for this model; the only thing it changes from the base device is the
 * ANC level it answers.
 */
package com.taltato.donphan.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

/**
 * The model's devices in every colour; they have no noise cancelling (DonphanImpl reports level 0).
 */
open class IOTDonphan(color: DeviceColor, modelId: String = "", productId: String = "") :
    IOTDevice(color, modelId, productId) {

    /**
     * Returns 0 for any address, including an empty one.
     */
    override fun getANCLevel(address: String): Int = 0
}
