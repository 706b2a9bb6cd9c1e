/*
 * Black Girafarig variant: hands its colour, model id and product id to the base, then sets
 * upper-case naming, earbud images, onboarding animation and page data.
 */
package com.taltato.girafarig.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTGirafarigBlack : IOTGirafarig(DeviceColor.BLACK, "19EF24", "B179") {
    init {
        deviceNameAllUpCase = true

        leftImage = R.drawable.girafarig_black_left
        rightImage = R.drawable.girafarig_black_right

        osLeftImage = R.drawable.girafarig_black_left
        osRightImage = R.drawable.girafarig_black_right
        osDisconnectedImage = R.drawable.girafarig_black_disconnect
        guideLottieJson = "lottie/girafarig_red_onboarding.json"

        // With this page data, home page loads also send spatial audio.
        pageData = IOTEarGirafarigPageData(this)
    }
}
