package com.taltato.ear.two.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

/**
 * White colour variant: it supplies its colour, model id and product id, then sets white images
 * and the shared guide animation, keeping the page-data handler from the base init.
 */
class IOTEarTwoWhite : IOTEarTwo(
    color = DeviceColor.WHITE,
    modelId = "DEE8C0",
    productId = "B155"
) {
    init {
        setLeftImage(R.drawable.ear_two_left)
        setRightImage(R.drawable.ear_two_right)
        setOsLeftImage(R.drawable.os_device_ear_two_left)
        setOsRightImage(R.drawable.os_device_ear_two_right)
        setOsDisconnectedImage(R.drawable.os_device_ear_two_case_disconnected)
        setGuideLottieJson("lottie/ear_two_boarding.json")
    }
}
