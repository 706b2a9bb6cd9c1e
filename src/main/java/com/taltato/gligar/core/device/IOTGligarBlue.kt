/*
 * Blue variant that fixes its colour, model id and product id, and sets its images and page data
 * during construction.
 */
package com.taltato.gligar.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTGligarBlue : IOTGligar(DeviceColor.BLUE, "5C587F", "B184") {

    init {
        deviceNameAllUpCase = true

        leftImage = R.drawable.gligar_blue_left
        rightImage = R.drawable.gligar_blue_right
        // The OS screen images reuse the same drawables as the regular left and right images.
        osLeftImage = R.drawable.gligar_blue_left
        osRightImage = R.drawable.gligar_blue_right
        osDisconnectedImage = R.drawable.gligar_blue_disconnect

        // Uses the same onboarding animation asset as the white variant.
        guideLottieJson = "lottie/gligar_red_onboarding.json"

        // Binds page data to this instance, so its home page load also sends the spatial audio
        // message.
        pageData = IOTEarGligarPageData(this)
    }
}
