/*
 * Defines the orange colour variant by reusing the Espeon variant base with this variant's colour,
 * colour id and product id. It then points the variant at Espeon artwork, a display name and an
 * onboarding animation.
 */
package com.taltato.heracross.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.espeon.core.device.IOTEarEspeonPageData
import com.taltato.espeon.core.device.IOTEspeon

/**
 * The color id and product id must match EAR_ORANGE_ID and PRODUCT_ID in IOTProductDeviceHeracross.
 */
class IOTHeracrossOrange : IOTEspeon(DeviceColor.ORANGE, "1253C0", "B187") {
    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_orange_left
        rightImage = R.drawable.espeon_orange_right
        caseImage = R.drawable.os_espeon_orange_case

        // The os-prefixed images form a separate set from the app images above, with an extra
        // image for the disconnected state.
        osLeftImage = R.drawable.os_espeon_orange_left
        osRightImage = R.drawable.os_espeon_orange_right
        osCaseImage = R.drawable.os_espeon_orange_case
        osDisconnectedImage = R.drawable.os_espeon_orange_disconnect

        deviceName = "24253-O"

        guideLottieJson = "lottie/espeon_red_onboarding.json"
        // Set last, once the images and name are in place.
        setPageData(IOTEarEspeonPageData(this))
    }

    /**
     * This variant always reports news support.
     */
    override fun isSupportNews(): Boolean {
        return true
    }
}
