/*
 * Black colour variant of the Heracross earbuds. Its init block fills the inherited image, name
 * and onboarding fields, then attaches page data, and the variant reports news support. Its id
 * string equals EAR_ID, and "B187" equals PRODUCT_ID in IOTProductDeviceHeracross.
 */
package com.taltato.heracross.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.espeon.core.device.IOTEarEspeonPageData
import com.taltato.espeon.core.device.IOTEspeon

class IOTHeracrossBlack : IOTEspeon(DeviceColor.BLACK, "2F45F5", "B187") {

    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.espeon_black_left
        rightImage = R.drawable.espeon_black_right
        caseImage = R.drawable.os_espeon_black_case

        osLeftImage = R.drawable.os_espeon_black_left
        osRightImage = R.drawable.os_espeon_black_right
        osCaseImage = R.drawable.os_espeon_black_case
        deviceName = "24253-B"
        osDisconnectedImage = R.drawable.os_espeon_black_disconnect
        guideLottieJson = "lottie/espeon_red_onboarding.json"

        setPageData(IOTEarEspeonPageData(this))
    }

    override fun isSupportNews(): Boolean {
        return true
    }
}
