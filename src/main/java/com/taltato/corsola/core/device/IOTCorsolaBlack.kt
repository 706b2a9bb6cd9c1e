/*
 * Sets up the black color variant by passing its ids to the base and registering its images,
 * onboarding animation and page data.
 */
package com.taltato.corsola.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

/**
 * Uses the same product id, B163, as the white variant; only the model id differs.
 */
class IOTCorsolaBlack: IOTCorsola(DeviceColor.BLACK, "ADD2C4", "B163") {
    init {
        setDeviceNameAllUpCase(true)
        setLeftImage(R.drawable.ear_corsola_black_left)
        setRightImage(R.drawable.ear_corsola_black_right)
        setOsLeftImage(R.drawable.os_ear_corsola_black_left)
        setOsRightImage(R.drawable.os_ear_corsola_black_right)
        setOsDisconnectedImage(R.drawable.os_ear_corsola_black_double_ear)
        setGuideLottieJson("lottie/corsola_onboarding_black.json")
        // Passes this instance while init is still running, after the setters above.
        setPageData(IOTEarCorsolaPageData(this))
    }

    override fun isCmfText(): Boolean = true
}
