/*
 * White variant of IOTDonphan: passes WHITE and two fixed codes to the parent, then sets all-caps
 * naming, white earbud and OS images, the onboarding animation and page data.
 */
package com.taltato.donphan.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTDonphanWhite: IOTDonphan(
    DeviceColor.WHITE,
    "ACCE54",
    "B168",
) {

    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.donphan_white_left
        rightImage = R.drawable.donphan_white_right
        osLeftImage = R.drawable.os_donphan_white_left
        osRightImage = R.drawable.os_donphan_white_right
        osDisconnectedImage = R.drawable.os_donphan_white_disconnect
        guideLottieJson = "lottie/donphan_onboarding_white.json"
        pageData = IOTEarDonphanPageData(this)
    }
}
