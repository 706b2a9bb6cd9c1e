/*
 * White variant with its own color, model id and images; name style, product id, onboarding
 * animation and page data match the other colors.
 */
package com.taltato.espeon.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEspeonWhite: IOTEspeon(DeviceColor.WHITE, "CA36A6", "B172") {
    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_white_left
        rightImage = R.drawable.espeon_white_right
        caseImage = R.drawable.os_espeon_white_case
        osLeftImage = R.drawable.os_espeon_white_left
        osRightImage = R.drawable.os_espeon_white_right
        osDisconnectedImage = R.drawable.os_espeon_white_disconnect
        guideLottieJson = "lottie/espeon_red_onboarding.json"
        // Page data wraps this instance, like the black and blue variants.
        pageData = IOTEarEspeonPageData(this)
    }
}
