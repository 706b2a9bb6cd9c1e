/*
 * Describes the green colour of the B175 earbud model for IOTEekid, and reports no advanced-EQ
 * support.
 */
package com.taltato.forretress.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.elekid.core.device.IOTEarElekidPageData
import com.taltato.elekid.core.device.IOTEekid

class IOTForretressGreen : IOTEekid(DeviceColor.GREEN, "563DA5", "B175") {
    override fun isSupportAdvanceEQ(): Boolean {
        return false
    }

    /**
     * All six images use one light green drawable; pageData is built last, from this instance
     * after its images are set.
     */
    init {
        setRightImage(R.drawable.forretress_light_green)
        setLeftImage(R.drawable.forretress_light_green)
        setOsCaseImage(R.drawable.forretress_light_green)
        setOsRightImage(R.drawable.forretress_light_green)
        setOsLeftImage(R.drawable.forretress_light_green)
        setOsDisconnectedImage(R.drawable.forretress_light_green)
        pageData = IOTEarElekidPageData(this)
    }
}
