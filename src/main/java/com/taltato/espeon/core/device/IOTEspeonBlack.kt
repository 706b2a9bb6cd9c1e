/*
 * Black variant of the shared device class: fixes its color, model id and product id, and sets its
 * images and name style.
 */
package com.taltato.espeon.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEspeonBlack : IOTEspeon(DeviceColor.BLACK, "F29566", "B172") {
    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_black_left
        rightImage = R.drawable.espeon_black_right
        caseImage = R.drawable.os_espeon_black_case
        osLeftImage = R.drawable.os_espeon_black_left
        osRightImage = R.drawable.os_espeon_black_right
        osDisconnectedImage = R.drawable.os_espeon_black_disconnect
        guideLottieJson = "lottie/espeon_red_onboarding.json"
        // Home page loads for this variant also send the spatial-audio message.
        pageData = IOTEarEspeonPageData(this)
    }
}
