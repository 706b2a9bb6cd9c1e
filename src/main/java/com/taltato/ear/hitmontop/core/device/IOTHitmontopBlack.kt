/*
 * Describes the black Hitmontop earbud variant. The base class receives the colour and two code
 * strings. The init block registers the left, right, system-styled and disconnected images, the
 * onboarding animation, the model name and page data.
 */
package com.taltato.ear.hitmontop.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.ear.color.core.device.IOTEarColor
import com.taltato.ear.color.core.device.IOTEarColorPageData

class IOTHitmontopBlack :
    IOTEarColor(DeviceColor.BLACK, "C34F3B", "B183") {
    init {
        setLeftImage(R.drawable.ear_color_black_left)
        setRightImage(R.drawable.ear_color_black_right)
        setOsLeftImage(R.drawable.os_ear_color_black_left)
        setOsRightImage(R.drawable.os_ear_color_black_right)
        setOsDisconnectedImage(R.drawable.os_ear_color_black_disconnect)
        setGuideLottieJson("lottie/ear_color_boarding.json")
        setOverrideDeviceName(false) // set to false
        setDeviceName("24272-B")
        // Created last, with this instance, once all the setters above have run.
        setPageData(IOTEarColorPageData(this))
    }
    override fun isSupportNews(): Boolean {
        return true
    }
}
