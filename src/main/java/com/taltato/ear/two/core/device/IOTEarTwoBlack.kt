/*
 * Black colour variant: it passes its colour, model id and product id to the base, then sets black
 * images and the guide animation, and replaces the page-data handler the base init already
 * installed.
 */
package com.taltato.ear.two.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEarTwoBlack : IOTEarTwo(
    color = DeviceColor.BLACK,
    modelId = "ACC520",
    productId = "B155"
) {
    init {
        setLeftImage(R.drawable.ear_two_black_left)
        setRightImage(R.drawable.ear_two_black_right)
        setOsLeftImage(R.drawable.os_device_ear_two_black_left)
        setOsRightImage(R.drawable.os_device_ear_two_black_right)
        setOsDisconnectedImage(R.drawable.os_device_ear_two_black_case_disconnected)
        setGuideLottieJson("lottie/ear_two_boarding.json")
        pageData = IOTEarTwoPageData(this)
    }
}
