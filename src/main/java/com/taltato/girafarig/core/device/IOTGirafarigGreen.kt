/*
 * Green Girafarig variant, sharing product id "B179" with the other colours but with its own model
 * id and green images for the earbud and OS views.
 */
package com.taltato.girafarig.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTGirafarigGreen : IOTGirafarig(DeviceColor.GREEN, "FF2AB0", "B179") {
    init {
        deviceNameAllUpCase = true

        leftImage = R.drawable.girafarig_green_left
        rightImage = R.drawable.girafarig_green_right

        osLeftImage = R.drawable.girafarig_green_left
        osRightImage = R.drawable.girafarig_green_right
        osDisconnectedImage = R.drawable.girafarig_green_disconnect
        guideLottieJson = "lottie/girafarig_red_onboarding.json"

        // With this page data, home page loads also send spatial audio.
        pageData = IOTEarGirafarigPageData(this)
    }
}
