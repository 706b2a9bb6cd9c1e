/*
 * White variant with the same setup as the blue one, differing only in colour, model id and
 * images.
 */
package com.taltato.gligar.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTGligarWhite : IOTGligar(DeviceColor.WHITE, "4AEB6E", "B184") {

    init {
        deviceNameAllUpCase = true

        leftImage = R.drawable.gligar_white_left
        rightImage = R.drawable.gligar_white_right
        // The OS screen images reuse the same drawables as the regular left and right images.
        osLeftImage = R.drawable.gligar_white_left
        osRightImage = R.drawable.gligar_white_right
        osDisconnectedImage = R.drawable.gligar_white_disconnect

        // Uses the same onboarding animation asset as the blue variant.
        guideLottieJson = "lottie/gligar_red_onboarding.json"

        // Binds page data to this instance, so its home page load also sends the spatial audio
        // message.
        pageData = IOTEarGligarPageData(this)
    }
}
