/*
 * Sets up the white variant of IOTEarOne by passing a color and two identifier strings to the
 * parent, then filling in its drawable and Lottie asset fields. The page data is built last, from
 * the finished object. While SpUtils.eggImage is set, the ear image getters return the egg
 * drawables instead. Both support checks report false.
 */
package com.taltato.ear.one.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.database.util.SpUtils
import com.taltato.ear.R

class IOTEarOneWhite : IOTEarOne(DeviceColor.WHITE, "31D53D", "B181") {

    init {
        leftImage = R.drawable.ear_one_white_left
        rightImage = R.drawable.ear_one_white_right

        osLeftImage = R.drawable.os_device_ear_one_white_left
        osRightImage = R.drawable.os_device_ear_one_white_right
        osDisconnectedImage = R.drawable.os_device_ear_one_white_case_disconnected

        guideLottieJson = "lottie/ear_one_onboarding_white.json"

        this.pageData = IOTEarOnePageData(this)
    }

    override fun getLeftEarImage(): Int {
        if (SpUtils.eggImage) {
            return R.drawable.ear_one_egg_left
        }
        return leftImage
    }

    override fun getRightEarImage(): Int {
        if (SpUtils.eggImage) {
            return R.drawable.ear_one_egg_right
        }
        return rightImage
    }

    override fun isSupportEarConnectState(): Boolean = false

    override fun isSupportUtc(): Boolean = false
}
