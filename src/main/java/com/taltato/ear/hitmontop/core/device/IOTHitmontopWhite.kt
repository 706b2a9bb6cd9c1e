/*
 * Describes the white Hitmontop earbud variant. It has the same setup as the black one but uses
 * white images, its own colour code and the name "24272-W"; the second code string is shared.
 */
package com.taltato.ear.hitmontop.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.ear.color.core.device.IOTEarColor
import com.taltato.ear.color.core.device.IOTEarColorPageData

class IOTHitmontopWhite :
    IOTEarColor(DeviceColor.WHITE, "404D6D", "B183") {
    init {
        setLeftImage(R.drawable.ear_color_white_left)
        setRightImage(R.drawable.ear_color_white_right)
        setOsLeftImage(R.drawable.os_ear_color_white_left)
        setOsRightImage(R.drawable.os_ear_color_white_right)
        setOsDisconnectedImage(R.drawable.os_ear_color_white_disconnect)
        setGuideLottieJson("lottie/ear_color_boarding.json")
        setOverrideDeviceName(false)
        setDeviceName("24272-W")
        // Created last, with this instance, once all the setters above have run.
        setPageData(IOTEarColorPageData(this))
    }
    override fun isSupportNews(): Boolean {
        return true
    }
}
