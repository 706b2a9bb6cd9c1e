/*
 * Describes the white Hoothoot variant as a Donphan-based product: its colour and fixed
 * identifiers, feature flags that turn news on and Dirac and in-ear detection off, and its images,
 * onboarding animation and page data.
 */
package com.taltato.hoothoot.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.donphan.core.device.IOTDonphan
import com.taltato.donphan.core.device.IOTEarDonphanPageData
import com.taltato.ear.R

class IOTHoothootWhite : IOTDonphan(
    DeviceColor.WHITE,
    "ED5412",
    "B185"
) {
  override fun isSupportNews(): Boolean = true
  override fun isSupportDirac(): Boolean = false
  override fun isSupportInEarDetect(): Boolean = false

  init {
    deviceNameAllUpCase = true
    leftImage = R.drawable.hoothoot_white_left
    rightImage = R.drawable.hoothoot_white_right
    osLeftImage = R.drawable.hoothoot_white_left
    osRightImage = R.drawable.hoothoot_white_right
    osDisconnectedImage = R.drawable.hoothoot_white_disconnect
    guideLottieJson = "lottie/donphan_onboarding_white.json"
    // Assigned last, so the page data receives this instance only after every field above has been
    // set.
    pageData = IOTEarDonphanPageData(this)
  }

}
