/*
 * Black variant of IOTDonphan: passes BLACK and two fixed codes to the parent, then sets all-caps
 * naming, black earbud and OS images, the onboarding animation and page data.
 */
package com.taltato.donphan.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTDonphanBlack: IOTDonphan(
    DeviceColor.BLACK,
    "150A27",
    "B168",
) {

    init {
        deviceNameAllUpCase = true
        leftImage = R.drawable.donphan_black_left
        rightImage = R.drawable.donphan_black_right
        osLeftImage = R.drawable.os_donphan_black_left
        osRightImage = R.drawable.os_donphan_black_right
        osDisconnectedImage = R.drawable.os_donphan_black_disconnect
        guideLottieJson = "lottie/donphan_onboarding_white.json"
        pageData = IOTEarDonphanPageData(this)
    }
}
