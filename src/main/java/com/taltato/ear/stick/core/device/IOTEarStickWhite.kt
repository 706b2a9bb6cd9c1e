/*
 * Configures the white variant: images, onboarding animation and page data, plus which features
 * its firmware version unlocks.
 */
package com.taltato.ear.stick.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R

/**
 * 白色 Ear Stick
 */
class IOTEarStickWhite : IOTEarStick(DeviceColor.WHITE, "1016DD", "B157") {

    /**
     * Page data is built from this instance, so it is set last, after the images and animation.
     */
    init {
        setLeftImage(R.drawable.ear_stick_left)
        setRightImage(R.drawable.ear_stick_right)
        setOsLeftImage(R.drawable.os_device_ear_stick_left)
        setOsRightImage(R.drawable.os_device_ear_stick_right)
        setOsDisconnectedImage(R.drawable.os_device_ear_stick_case_disconnected)
        setOsSystemUIImage(R.drawable.ear_stick_small_icon)
        setGuideLottieJson("lottie/stick_onboarding_white.json")
        setPageData(IOTEarStickPageData(this))
    }

    /**
     * 根据固件小版本号判断,小版本号为2的时候支持ANC
     */
    override fun isSupportAnc(address: String): Boolean {
        // ANC support here rests only on the firmware version, through the same check as
        // isSupportAncByVersion.
        return isSupportAncByVersion(address)
    }

    override fun isSupportAncByVersion(address: String?): Boolean {
        // A null or empty address falls back to the stored selected device MAC.
        val realAddress = if (address.isNullOrEmpty()) {
            SpUtils.selectDeviceMac
        } else {
            address
        }
        val device = IOTDeviceManager.getIOTDeviceByMacAddress(realAddress)
        //固件版本 1.0.1.80
        val versionStr = device?.firmwareVersion ?: ""
        val versions = versionStr.split(".")
        return versions.getOrNull(2) == "2"
    }

    override fun isSupportAdvanceEQ(): Boolean {
        return firmwareVersion.compareVersion("1.0.1.80")
    }

    /**
     * Pass-through is reported as unsupported for this model, whatever the firmware.
     */
    override fun isSupportPassThrough(): Boolean {
        return false
    }


}
