/*
 * Shared base for the Girafarig colour variants that fixes their feature flags: high quality audio
 * and equalizer off; ear tip fit test, bass boost, CMF text and news on.
 */
package com.taltato.girafarig.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

open class IOTGirafarig(
    color: DeviceColor, modelId: String = "", productId: String = ""
) :
    IOTDevice(color, modelId, productId) {
    override fun isSupportHighQualityAudio(): Boolean = false

    override fun isSupportEqualizer(): Boolean {
        return false
    }

    /**
     * The address is ignored, so every address gets 4.
     */
    override fun getANCLevel(address: String): Int {
        return 4
    }

    override fun isSupportEarTipFitTest(): Boolean {
        return true
    }

    override fun isBassBoost(): Boolean {
        return true
    }

    override fun isCmfText(): Boolean {
        return true
    }

    override fun isSupportNews(): Boolean {
        return true
    }
}
