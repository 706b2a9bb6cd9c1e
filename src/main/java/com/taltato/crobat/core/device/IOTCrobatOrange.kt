/*
 * Orange variant: passes its colour and ids to the base and sets its UI resources. Unlike the
 * other variants, it also names a Lottie animation asset. The other image slots reuse one image,
 * except the menu image.
 */
package com.taltato.crobat.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.ear.R

class IOTCrobatOrange : IOTCrobat(DeviceColor.ORANGE, "4DFC4A", "B164") {
    init {
        deviceNameAllUpCase = true
        rightImage = R.drawable.crobat_origin
        pairImage = rightImage
        osCaseImage = pairImage
        osDisconnectedImage = rightImage
        // This is a path to an asset file, not a resource id like the other fields.
        guideLottieJson = "lottie/crobat_origin_pair_to_guide.json"
        homeImage = rightImage
        controlImage = rightImage
        menuImage = R.drawable.crobat_origin_menu
        pageData = IOTEarCrobatPageData(this)
        guideImages.add(R.drawable.crobat_guide1)
        guideImages.add(R.drawable.crobat_guide2)
        caseText = R.string.crobat_case_text
        overrideDeviceName = true
    }
}
