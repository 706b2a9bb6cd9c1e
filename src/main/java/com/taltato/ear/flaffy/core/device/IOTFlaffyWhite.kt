/*
 * Configures the white Flaffy variant with its left, right, menu and OS images and its onboarding
 * Lottie animation.
 */
package com.taltato.ear.flaffy.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

/**
 * Passes DeviceColor.WHITE and fixed model and product ids to IOTFlaffy, replacing its
 * empty-string defaults.
 */
class IOTFlaffyWhite : IOTFlaffy(DeviceColor.WHITE, "FC3AAF", "B174") {
    init {
        setLeftImage(R.drawable.flaffy_white_left)
        setRightImage(R.drawable.flaffy_white_right)
        setMenuImage(R.drawable.flaffy_white_menu)
        setOsLeftImage(R.drawable.os_flaffy_white_left)
        setOsRightImage(R.drawable.os_flaffy_white_right)
        setOsDisconnectedImage(R.drawable.os_flaffy_white_disconnect)
        setGuideLottieJson("lottie/flaffy_boarding.json")
        setPageData(IOTFlaffyPageData(this))
    }
}
