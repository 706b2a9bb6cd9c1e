/*
 * Fixes the Flaffy feature flags for the shared IOT device layer. ANC, ear tip fit test, high
 * quality audio and in-ear detection are off, while bass boost, isSupportDual and advanced EQ are
 * on.
 */
package com.taltato.ear.flaffy.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTFlaffy(
    color: DeviceColor,
    modelId: String = "",
    productId: String = ""
) : IOTDevice(
    color,
    modelId,
    productId
) {
    init {
        setPageData(IOTFlaffyPageData(this))
    }

    override fun isSupportEarTipFitTest() = false

    /**
     * Returns level 0 for any address, consistent with ANC being unsupported.
     */
    override fun getANCLevel(address: String): Int = 0

    override fun isSupportAnc(address: String): Boolean = false
    override fun isSupportHighQualityAudio(): Boolean = false
    override fun isSupportInEarDetect(): Boolean = false

    override fun isBassBoost(): Boolean = true
    override fun isSupportDual(): Boolean = true

    override fun isSupportAdvanceEQ(): Boolean = true

}
