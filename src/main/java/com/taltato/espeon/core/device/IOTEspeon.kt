package com.taltato.espeon.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.device.IOTDevice

open class IOTEspeon(color: DeviceColor, modelId: String = "", productId: String = "") :
    IOTDevice(color, modelId, productId) {
    override val isSupportDual: Boolean
        get() = true
    override val isCmfText: Boolean
        get() = true

    override val isSupportHighQualityAudio: Boolean
        get() = true

    /**
     * Every Espeon reports level 4, whatever the address passed in.
     */
    override fun getANCLevel(address: String): Int {
        return 4
    }

    override val isBassBoost: Boolean
        get() = true

    override val isSupportEarTipFitTest: Boolean
        get() = true

    override val isSupportNews: Boolean
        get() = compareVersion(firmwareVersion, "0.0.7.8")

    /**
     * The equalizer is turned off here, even though bass boost is on.
     */
    override val isSupportEqualizer: Boolean
        get() = false
}
