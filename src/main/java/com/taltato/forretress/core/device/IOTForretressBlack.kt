/*
 * Describes the black colour of the B175 earbud model for IOTEekid, and reports no advanced-EQ
 * support.
 */
package com.taltato.forretress.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R
import com.taltato.elekid.core.device.IOTEarElekidPageData
import com.taltato.elekid.core.device.IOTEekid

class IOTForretressBlack : IOTEekid(DeviceColor.BLACK, "1EFB39", "B175") {
    override fun isSupportAdvanceEQ(): Boolean {
        return false
    }

    /**
     * All six images use one dark grey drawable; pageData is built last, from this instance after
     * its images are set.
     */
    init {
        setRightImage(R.drawable.forretress_dark_grey)
        setLeftImage(R.drawable.forretress_dark_grey)
        setOsCaseImage(R.drawable.forretress_dark_grey)
        setOsRightImage(R.drawable.forretress_dark_grey)
        setOsLeftImage(R.drawable.forretress_dark_grey)
        setOsDisconnectedImage(R.drawable.forretress_dark_grey)
        pageData = IOTEarElekidPageData(this)
    }
}
