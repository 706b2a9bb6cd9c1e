/*
 * Black color variant of the earbud model, with fixed model and product ids. Its init block sets
 * the image resources and the onboarding animation, then creates the page data.
 */
package com.taltato.ear.twos.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEarTwosBlack : IOTEarTwos(
    deviceColor = DeviceColor.BLACK,
    modelId = "A20444",
    productId = "B171"
) {

    init {
        leftImage = R.drawable.ear_twos_black_left
        rightImage = R.drawable.ear_twos_black_right

        osLeftImage = R.drawable.os_ear_twos_blcak_left
        osRightImage = R.drawable.os_ear_twos_blcak_right
        osDisconnectedImage = R.drawable.os_ear_twos_blcak_disconnect

        guideLottieJson = "lottie/ear_twos_boarding.json"
        // Set last, after the image and animation fields, and given this instance.
        pageData = IOTEarTwosPageData(this)
    }
}
