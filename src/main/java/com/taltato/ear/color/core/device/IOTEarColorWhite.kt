/*
 * White variant, passing WHITE and its model and product ids to IOTEarColor and setting its images
 * and onboarding animation.
 */
package com.taltato.ear.color.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEarColorWhite : IOTEarColor(
    DeviceColor.WHITE, "5E3FBC",
    "B162"
) {
    init {
        leftImage = R.drawable.ear_color_white_left
        rightImage = R.drawable.ear_color_white_right
        osLeftImage = R.drawable.os_ear_color_white_left
        osRightImage = R.drawable.os_ear_color_white_right
        osDisconnectedImage = R.drawable.os_ear_color_white_disconnect
        guideLottieJson = "lottie/ear_color_boarding.json"
        // Replaces the page data set by the parent's init with one bound to this instance.
        pageData = IOTEarColorPageData(this)
    }
}
