/*
 * Shared capability profile for the colour variants: it turns on the listed features, turns the
 * equalizer off and defaults model and product ids to empty strings.
 */
package com.taltato.gligar.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTGligar(
    color: DeviceColor,
    modelId: String = "",
    productId: String = ""
) : IOTDevice(color, modelId, productId) {

    override fun isSupportHighQualityAudio() = true
    override fun isSupportNews() = true
    override fun isSupportDual() = true
    override fun isCmfText() = true
    override fun isSupportEarTipFitTest() = true
    override fun isSupportEqualizer() = false
    /**
     * Returns 4 whatever address is passed.
     */
    override fun getANCLevel(address: String) = 4
    override fun isBassBoost() = true
}
