/*
 * White ear-three device: it reuses IOTEarTwos behaviour with its own colour codes and images, the
 * ear-twos onboarding animation and ear-twos page data, and turns on news support.
 */
package com.taltato.ear.three.core

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.ear.twos.core.device.IOTEarTwos
import com.taltato.ear.twos.core.device.IOTEarTwosPageData

class IOTEarThreeWhite : IOTEarTwos(DeviceColor.WHITE, "C1EBFD", "B173") {

    init {
        guideLottieJson = "lottie/ear_twos_boarding.json"

        leftImage = R.drawable.ear_three_white_left
        rightImage = R.drawable.ear_three_white_right
        caseImage = R.drawable.os_ear_three_white_case

        osLeftImage = R.drawable.ear_three_white_left
        osRightImage = R.drawable.ear_three_white_right
        osCaseImage = R.drawable.os_ear_three_white_case

        osDisconnectedImage = R.drawable.os_ear_three_white_disconnect

        // The page data gets this device and is built last, after every image field has been
        // assigned.
        pageData = IOTEarTwosPageData(this)

    }

    override fun isSupportNews(): Boolean {
        return true
    }
}
