/*
 * Watches BLE scan results for a case advertisement that names the target earbud, and hands the
 * case address to a suspended coroutine. Each manufacturer-data entry is hex-encoded and parsed.
 * The first match stops the scanner and resumes the continuation, and a scan failure resumes it
 * with null.
 */
package com.taltato.caseble

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * [android.bluetooth.le.ScanCallback] for [NtCaseBleApi.findCaseMacForEar].
 * Parses manufacturer data; on match for [targetEar], stops scan and resumes [cont] with the upper-cased case MAC
 * and the scan result.
 */
internal class FindCaseMacCallback(
    private val api: NtCaseBleApi,
    private val targetEar: String,
    private val scanner: BluetoothLeScanner,
    private val cont: CancellableContinuation<CaseMatch?>,
) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        if (result == null) return
        val scanRecord = result.scanRecord ?: return
        val manufacturerData = scanRecord.manufacturerSpecificData
        logDebug({ "[CaseBle][findCaseMacForEar] manufacturerData size=${manufacturerData.size()}, device=${result.device.address}" })
        for (i in 0 until manufacturerData.size()) {
            val manufacturerId = manufacturerData.keyAt(i)
            val dataBytes = manufacturerData.get(manufacturerId) ?: continue
            val hexStr = api.bytesToHex(dataBytes)
            logDebug({ "[CaseBle][findCaseMacForEar] manufacturerData id=0x${Integer.toHexString(manufacturerId)}, hex=$hexStr, len=${dataBytes.size}" })

            // A new parser is made for each entry. A null result only logs, and the loop moves on
            // to the next entry.
            val extras = NothingCaseParser().parser(hexStr, manufacturerId, result)
            if (extras == null) {
                logDebug({ "[CaseBle][findCaseMacForEar] parser returned null (id=0x${Integer.toHexString(manufacturerId)}, hexLen=${hexStr.length})" })
            } else {
                val parsedDeviceType = extras.getInt("device_type", 0)
                val pairedMac = extras.getString("paired_earphone_mac", "")
                val caseMac = extras.getString("device_address", "")
                logDebug({ "[CaseBle][findCaseMacForEar] parsed deviceType=0x${Integer.toHexString(parsedDeviceType)}, pairedMac=$pairedMac, caseMac=$caseMac, targetEar=$targetEar" })

                // A match needs device type 1, a normalized paired MAC equal to targetEar, and a
                // non-empty case MAC. targetEar is compared as given, so it must already be in
                // normalizeMac's form. Missing keys fall back to 0 and empty, so they never match.
                if (parsedDeviceType == 1 &&
                    api.normalizeMac(pairedMac) == targetEar &&
                    caseMac.isNotEmpty()
                ) {
                    logDebug({ "[CaseBle][findCaseMacForEar] match found caseMac=$caseMac for ear=$targetEar" })
                    scanner.stopScan(this)
                    // The isCompleted check avoids a second resume, which would throw if the
                    // timeout or cancellation already completed the continuation. The return skips
                    // any remaining entries.
                    if (!cont.isCompleted) cont.resume(CaseMatch(caseMac.uppercase(Locale.getDefault()), result))
                    return
                }
            }
        }
    }

    /**
     * A failure ends the search with a null result rather than an exception.
     */
    override fun onScanFailed(errorCode: Int) {
        scanner.stopScan(this)
        if (!cont.isCompleted) cont.resume(null)
    }
}
