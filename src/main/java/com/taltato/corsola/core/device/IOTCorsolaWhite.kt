/*
 * Sets up the white color variant by passing its ids to the base and registering its images,
 * onboarding animation and page data.
 */
package com.taltato.corsola.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

/**
 * Uses the same product id, B163, as the black variant; only the model id differs.
 */
class IOTCorsolaWhite: IOTCorsola(DeviceColor.WHITE, "2EB1CA", "B163") {
    init {
        setDeviceNameAllUpCase(true)
        setLeftImage(R.drawable.ear_corsola_white_left)
        setRightImage(R.drawable.ear_corsola_white_right)
        setOsLeftImage(R.drawable.os_ear_corsola_white_left)
        setOsRightImage(R.drawable.os_ear_corsola_white_right)
        setOsDisconnectedImage(R.drawable.os_ear_corsola_white_double_ear)
        setGuideLottieJson("lottie/corsola_onboarding_white.json")
        // Passes this instance while init is still running, after the setters above.
        setPageData(IOTEarCorsolaPageData(this))
    }

    override fun isCmfText(): Boolean = true
}
