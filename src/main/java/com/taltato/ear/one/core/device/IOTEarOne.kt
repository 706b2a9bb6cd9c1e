/*
 * Base description for this model family. Ear images switch to alternate drawables while the
 * egg-image preference is set, and latency support is read from EarOneManager. The ANC level,
 * connect-state, serial-number and UTC answers are fixed.
 */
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
     * The preference is read on every call, so a change shows the next time an image is requested.
     */
    @DrawableRes
    override fun getLeftEarImage(): Int = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_left else leftImage

    @DrawableRes
    override fun getRightEarImage(): Int = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_right else rightImage

    val isSupportLagLatency: Boolean
        get() = EarOneManager.isHasLatency()

    /**
     * Returns 2 for every address, whatever the argument.
     */
    override fun getANCLevel(address: String): Int {
        return 2
    }

    override fun isSupportEarConnectState(): Boolean = false
    val isSupportSerialNumber: Boolean
        get() = false

    override fun isSupportUtc(): Boolean = false
}
