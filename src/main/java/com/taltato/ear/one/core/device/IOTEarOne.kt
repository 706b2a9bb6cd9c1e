package com.taltato.ear.one.core.device

import androidx.annotation.DrawableRes
import com.taltato.base.router.device.DeviceColor
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.ear.one.core.protocol.device.EarOneManager

open class IOTEarOne(color: DeviceColor, modelId: String, productId: String) :
    IOTDevice(color, modelId, productId) {

    /**
     * When the egg image preference is set, both earbuds show the egg artwork instead of the
     * colour image.
     */
    override val leftEarImage: Int
        @DrawableRes
        get() = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_left else leftImage

    override val rightEarImage: Int
        @DrawableRes
        get() = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_right else rightImage

    override val isSupportLagLatency: Boolean
        get() = EarOneManager.isHasLatency

    override fun getANCLevel(address: String): Int {
        // ANC level is fixed at 2 for every address; the argument is not consulted.
        return 2
    }

    override val isSupportEarConnectState: Boolean
        get() = false
    override val isSupportSerialNumber: Boolean
        get() = false

    override val isSupportUtc: Boolean
        get() = false
}
