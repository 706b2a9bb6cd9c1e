/*
 * Describes the yellow Hitmontop earbud variant. It uses the yellow images, its own colour code
 * and the name "24272-Y", and shares the onboarding animation and second code string.
 */
package com.taltato.ear.hitmontop.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.ear.color.core.device.IOTEarColor
import com.taltato.ear.color.core.device.IOTEarColorPageData

class IOTHitmontopYellow :
    IOTEarColor(DeviceColor.YELLOW, "839E9A", "B183") {
    init {
        setLeftImage(R.drawable.ear_color_yellow_left)
        setRightImage(R.drawable.ear_color_yellow_right)
        setOsLeftImage(R.drawable.os_ear_color_yellow_left)
        setOsRightImage(R.drawable.os_ear_color_yellow_right)
        setOsDisconnectedImage(R.drawable.os_ear_color_yellow_disconnect)
        setGuideLottieJson("lottie/ear_color_boarding.json")
        setOverrideDeviceName(false)
        setDeviceName("24272-Y")
        // Created last, with this instance, once all the setters above have run.
        setPageData(IOTEarColorPageData(this))
    }
    override fun isSupportNews(): Boolean {
        return true
    }
}
