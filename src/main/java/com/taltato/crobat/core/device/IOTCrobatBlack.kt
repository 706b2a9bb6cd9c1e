/*
 * Black variant: passes its colour and ids to the base, then sets what the UI shows for it. Every
 * image slot except the menu reuses the one black image, and two guide images are appended in
 * order.
 */
package com.taltato.crobat.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTCrobatBlack : IOTCrobat(DeviceColor.BLACK, "AE35FD", "B164") {
    init {
        deviceNameAllUpCase = true
        rightImage = R.drawable.crobat_black
        pairImage = rightImage
        osCaseImage = pairImage
        osDisconnectedImage = rightImage
        // A page-data object is built per variant and bound to this instance.
        pageData = IOTEarCrobatPageData(this)
        homeImage = rightImage
        controlImage = rightImage
        menuImage = R.drawable.crobat_black_menu
        guideImages.add(R.drawable.crobat_guide1)
        guideImages.add(R.drawable.crobat_guide2)
        caseText = R.string.crobat_case_text
        overrideDeviceName = true
    }
}
