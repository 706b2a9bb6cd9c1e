/*
 * Black Elekid variant with model id C19ECD and product B170. Its init sets the name, fills every
 * side, case and disconnected image with one drawable, and attaches the spatial-audio page data.
 */
package com.taltato.elekid.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTElekidBlack: IOTEekid(DeviceColor.BLACK,"C19ECD", "B170") {
    init {
        setDeviceNameAllUpCase(true)
        setDeviceName("Headphone (1)")
        setRightImage(R.drawable.elekid_black)
        setLeftImage(R.drawable.elekid_black)
        setOsCaseImage(R.drawable.elekid_black)
        setOsRightImage(R.drawable.elekid_black)
        setOsLeftImage(R.drawable.elekid_black)
        setOsDisconnectedImage(R.drawable.elekid_black)
        setCaseText(R.string.crobat_case_text)
        pageData = IOTEarElekidPageData(this)
    }
}
