/*
 * Blue colour variant of the Heracross earbuds, configured in its init block the same way as the
 * black one. Its id string equals EAR_BLUE_ID, "B187" equals PRODUCT_ID of
 * IOTProductDeviceHeracross, and it reports news support.
 */
package com.taltato.heracross.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.espeon.core.device.IOTEarEspeonPageData
import com.taltato.espeon.core.device.IOTEspeon

class IOTHeracrossBlue : IOTEspeon(DeviceColor.BLUE, "0F1A4F", "B187") {
    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_blue_left
        rightImage = R.drawable.espeon_blue_right
        caseImage = R.drawable.os_espeon_blue_case

        osLeftImage = R.drawable.os_espeon_blue_left
        osRightImage = R.drawable.os_espeon_blue_right
        osCaseImage = R.drawable.os_espeon_blue_case
        osDisconnectedImage = R.drawable.os_espeon_blue_disconnect

        deviceName = "24253-BL"

        guideLottieJson = "lottie/espeon_red_onboarding.json"
        // Runs after every field above is assigned.
        setPageData(IOTEarEspeonPageData(this))
    }

    override fun isSupportNews(): Boolean {
        return true
    }
}
