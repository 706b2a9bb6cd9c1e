/*
 * Black variant with model id 624011 and product id B181. Its init sets the variant's drawables,
 * onboarding animation and page data, and it repeats the parent's egg-image, connect-state and UTC
 * overrides.
 */
package com.taltato.ear.one.core.device

import androidx.annotation.DrawableRes
import com.taltato.base.router.device.DeviceColor
import com.taltato.database.util.SpUtils
import com.taltato.ear.R

class IOTEarOneBlack: IOTEarOne(DeviceColor.BLACK, "624011", "B181") {
    /**
     * These assignments run after the IOTEarOne constructor, so once construction ends the image
     * getters fall back to the black drawables.
     */
    init {
        leftImage = R.drawable.ear_one_black_left
        rightImage = R.drawable.ear_one_black_right
        osLeftImage = R.drawable.os_device_ear_one_black_left
        osRightImage = R.drawable.os_device_ear_one_black_right
        osDisconnectedImage = R.drawable.os_device_ear_one_black_case_disconnected
        guideLottieJson = "lottie/ear_one_onboarding_white.json"
        // Receives this instance while it is still being constructed; all fields above are already
        // set.
        pageData = IOTEarOnePageData(this)
    }

    @DrawableRes
    override fun getLeftEarImage(): Int = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_left else leftImage

    @DrawableRes
    override fun getRightEarImage(): Int = if (SpUtils.getEggImage()) R.drawable.ear_one_egg_right else rightImage

    override fun isSupportEarConnectState(): Boolean = false

    override fun isSupportUtc(): Boolean = false
}
