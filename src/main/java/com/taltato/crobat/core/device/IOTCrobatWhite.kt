/*
 * White variant: passes its colour and ids to the base and sets its UI resources. Every image slot
 * except the menu reuses the one white image.
 */
package com.taltato.crobat.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTCrobatWhite : IOTCrobat(DeviceColor.WHITE, "26C190", "B164") {
    init {
        deviceNameAllUpCase = true
        rightImage = R.drawable.crobat_white
        pairImage = rightImage
        osCaseImage = pairImage
        osDisconnectedImage = rightImage
        pageData = IOTEarCrobatPageData(this)
        homeImage = rightImage
        controlImage = rightImage
        // The guide images are appended, so their order here is the order kept in the list.
        guideImages.add(R.drawable.crobat_guide1)
        guideImages.add(R.drawable.crobat_guide2)
        menuImage = R.drawable.crobat_white_menu
        caseText = R.string.crobat_case_text
        overrideDeviceName = true
    }
}
