/*
 * White variant: passes its colour and two identifiers to IOTEarTwos, then registers in init its
 * earbud and disconnected images, guide animation and a page-data handler built on this instance.
 */
package com.taltato.ear.twos.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTEarTwosWhite :
    IOTEarTwos(DeviceColor.WHITE, "FEB1C7", "B171") {
    init {
        setLeftImage(R.drawable.ear_twos_white_left)
        setRightImage(R.drawable.ear_twos_white_right)
        setOsLeftImage(R.drawable.os_ear_twos_white_left)
        setOsRightImage(R.drawable.os_ear_twos_white_right)
        setOsDisconnectedImage(R.drawable.os_ear_twos_white_disconnect)
        setGuideLottieJson("lottie/ear_twos_boarding.json")
        setPageData(IOTEarTwosPageData(this))
    }
}
