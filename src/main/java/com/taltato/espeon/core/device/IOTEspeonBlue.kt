/*
 * Blue variant, the same as the other colors except for its color, model id and image set; product
 * id B172 is shared.
 */
package com.taltato.espeon.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEspeonBlue : IOTEspeon(DeviceColor.BLUE, "2B353E", "B172") {
    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_blue_left
        rightImage = R.drawable.espeon_blue_right
        caseImage = R.drawable.os_espeon_blue_case
        osLeftImage = R.drawable.os_espeon_blue_left
        osRightImage = R.drawable.os_espeon_blue_right
        osDisconnectedImage = R.drawable.os_espeon_blue_disconnect
        guideLottieJson = "lottie/espeon_red_onboarding.json"
        // Gives this variant the page data that adds the spatial-audio message.
        pageData = IOTEarEspeonPageData(this)
    }
}
