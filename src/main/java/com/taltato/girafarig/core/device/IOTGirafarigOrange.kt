/*
 * Orange Girafarig variant: passes colour, model id and product id to the base, then sets
 * upper-case naming, orange images, onboarding animation and page data.
 */
package com.taltato.girafarig.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTGirafarigOrange : IOTGirafarig(DeviceColor.ORANGE, "D9AB5D", "B179") {
    init {
        deviceNameAllUpCase = true

        leftImage = R.drawable.girafarig_orange_left
        rightImage = R.drawable.girafarig_orange_right

        // The OS views reuse the same left and right drawables as the normal views.
        osLeftImage = R.drawable.girafarig_orange_left
        osRightImage = R.drawable.girafarig_orange_right
        osDisconnectedImage = R.drawable.girafarig_orange_disconnect
        guideLottieJson = "lottie/girafarig_red_onboarding.json"

        pageData = IOTEarGirafarigPageData(this)
    }
}
