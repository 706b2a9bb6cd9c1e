/*
 * Grey Elekid variant with model id 2D6FDA and product B170. Its init sets the name, uses one
 * drawable for every side, case and disconnected image, and attaches the spatial-audio page data.
 */
package com.taltato.elekid.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTElekidGrey : IOTEekid(DeviceColor.GREY,"2D6FDA", "B170") {
    init {
        setDeviceNameAllUpCase(true)
        setRightImage(R.drawable.elekid_grey)
        setLeftImage(R.drawable.elekid_grey)
        setOsCaseImage(R.drawable.elekid_grey)
        setOsRightImage(R.drawable.elekid_grey)
        setOsLeftImage(R.drawable.elekid_grey)
        setOsDisconnectedImage(R.drawable.elekid_grey)
        setCaseText(R.string.crobat_case_text)
        setDeviceName("Headphone (1)")
        pageData = IOTEarElekidPageData(this)
    }
}
