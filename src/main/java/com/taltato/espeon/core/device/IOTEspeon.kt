/*
 * Fixed feature flags shared by the color variants: dual, high-quality audio, bass boost and fit
 * test on, equalizer off.
 */
package com.taltato.espeon.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.device.IOTDevice

open class IOTEspeon(color: DeviceColor, modelId: String = "", productId: String = "") :
    IOTDevice(color, modelId, productId) {
    override fun isSupportDual(): Boolean = true
    override fun isCmfText(): Boolean = true

    override fun isSupportHighQualityAudio(): Boolean = true

    /**
     * Same value for any address.
     */
    override fun getANCLevel(address: String): Int {
        return 4
    }

    override fun isBassBoost(): Boolean = true

    override fun isSupportEarTipFitTest(): Boolean = true

    /**
     * Only the news flag varies, by compareVersion of the firmware version against 0.0.7.8.
     */
    override fun isSupportNews(): Boolean = compareVersion(firmwareVersion, "0.0.7.8")

    override fun isSupportEqualizer(): Boolean = false
}
