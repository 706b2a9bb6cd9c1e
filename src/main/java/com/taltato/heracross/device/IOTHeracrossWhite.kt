/*
 * White colour variant of the Heracross earbuds. Its init block sets the inherited image and
 * onboarding-animation fields and then attaches page data built from this device. Its id equals
 * EAR_WHITE_ID, and "B187" equals PRODUCT_ID of IOTProductDeviceHeracross.
 */
package com.taltato.heracross.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.espeon.core.device.IOTEarEspeonPageData
import com.taltato.espeon.core.device.IOTEspeon

class IOTHeracrossWhite : IOTEspeon(DeviceColor.WHITE, "E1BE45", "B187") {

    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_white_left
        rightImage = R.drawable.espeon_white_right
        caseImage = R.drawable.os_espeon_white_case

        osLeftImage = R.drawable.os_espeon_white_left
        osRightImage = R.drawable.os_espeon_white_right
        osCaseImage = R.drawable.os_espeon_white_case
        osDisconnectedImage = R.drawable.os_espeon_white_disconnect

        guideLottieJson = "lottie/espeon_red_onboarding.json"
        setPageData(IOTEarEspeonPageData(this))
    }

    override fun isSupportNews(): Boolean {
        return true
    }
}
