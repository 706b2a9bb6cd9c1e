/*
 * Parses BLE manufacturer data and checks device addresses against two prefix lists: a fixed local
 * list and a remote list that callers replace through updateRemoteOUIList. isNothingDevice and
 * allOUIList read both lists, so their results change after any update. appExist checks whether a
 * package is installed, using PackageManager.
 */
package com.taltato.xservicecore

import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.text.TextUtils

object DeviceParser {

    private const val HEX_FORMAT = 16
    private const val HEX_FF = 0xFF
    private const val HEX_C = 0xC
    private const val HEX_8 = 0x8
    private const val HEX_4 = 0x4
    private const val HEX_2 = 0x2
    private const val MANUFACTURER_ID = 0xFFFF

    private val LOCAL_OUIs = arrayListOf(
        "2C:BE:EB",
        "3C:B0:ED"
    )

    /**
     * Shared, mutable state of this object. It starts empty, so until updateRemoteOUIList runs,
     * only the local prefixes match.
     */
    private val REMOTE_OUIs = ArrayList<String>()

    /**
     * Parse the device address from the ScanResult
     * Can be used for non-Nothing device.
     */
    @JvmStatic
    fun parseDeviceAddressFromManufactureData(
        result: ScanResult
    ): String? {

        val scanRecord: ByteArray? =
            result.scanRecord!!.getManufacturerSpecificData(MANUFACTURER_ID)
        // Hex-encodes the data for manufacturer ID 0xFFFF and keeps the last 12 hex characters,
        // which is the last 6 bytes. For example, 8 bytes give 16 characters, of which characters
        // 4 to 15 are returned. Missing data encodes to an empty string, fails the length test and
        // gives null.
        val originalSubstring = byteArrayToString(scanRecord)
        if (originalSubstring != null && originalSubstring.length >= HEX_C) {
            val substring = originalSubstring.substring(
                originalSubstring.length - HEX_C,
                originalSubstring.length
            )
            return substring
        }

        return null
    }

    @JvmStatic
    fun isNothingDevice(
        macAddress: String
    ): Boolean {
        // This is a case-sensitive prefix match on the raw address string, so only addresses in
        // the same upper-case, colon-separated form as the list entries can match.
        val isLocalOUI = LOCAL_OUIs.any { items -> macAddress.startsWith(items) }
        val isRemoteOUI = REMOTE_OUIs.any { items -> macAddress.startsWith(items) }

        return isLocalOUI || isRemoteOUI
    }

    @JvmStatic
    fun appExist(packageName: String?, pm: PackageManager): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        try {
            // Any package that is found counts as existing. Only NameNotFoundException is caught,
            // and it gives false.
            val info = pm.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            return info != null
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    fun byteArrayToString(
        bytes: ByteArray?
    ): String {

        val tmpString = StringBuilder()
        if (bytes == null) {
            return ""
        }

        for (item in bytes) {

            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff". A value
            // such as 10 gives "a", which is padded to "0a", so every byte yields exactly two
            // lowercase hex characters.
            val tmpHex = StringBuilder(
                (item.toInt() and HEX_FF).toString(HEX_FORMAT)
            )

            if (tmpHex.length < HEX_2) {
                tmpHex.insert(0, "0")
            }

            tmpString.append(tmpHex)
        }

        return tmpString.toString()

    }

    /**
     * Update available remote ouis list
     */
    fun updateRemoteOUIList(newOUIs: List<String>?) {

        // A null list leaves the current remote prefixes in place, while an empty list clears
        // them.
        if (newOUIs != null) {
            REMOTE_OUIs.apply {
                clear()
                addAll(newOUIs)
            }
        }
    }

    /**
     * Get the full list of OUIs that are supported by Nothing devices.
     */
    val allOUIList: List<String>
        get() = (LOCAL_OUIs union REMOTE_OUIs).toList()
}
