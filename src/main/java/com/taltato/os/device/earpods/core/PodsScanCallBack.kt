/*
 * Gathers BLE scan results that DeviceParseUtil.parseAirpodsData accepts into scanList. After each
 * scan callback it drains that list into one entry per MAC, drops stale entries, and passes the
 * result to onSuccessBattery, which subclasses override. scanResult only appends to scanList, and
 * getScanEntityList empties it every time it builds a list.
 */
package com.taltato.os.device.earpods.core

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.taltato.base.util.logD
import com.taltato.broadcase.ext.getDeviceName
import com.taltato.os.device.DeviceParseUtil
import com.taltato.os.device.earpods.data.ScanEntity
import java.util.concurrent.CopyOnWriteArrayList

open class PodsScanCallBack : ScanCallback() {

    companion object {
        const val AIRPODS_DATA_LENGTH = 27
        const val AIRPODS_DATA_LENGTH1 = 22
        const val AIRPODS_DATA_LENGTH2 = 17
        const val AIRPODS_DATA_LENGTH3 = 11
        const val AIRPODS_MANUFACTURER = 76
        const val OFFSET_THREE = 3
        const val OFFSET_TWO = 2
        const val BYTE_LEN = 30

        const val MAX_BYTE = 6
        const val MIN_BYTE = 2
        const val OFFSET_255 = 255
        const val OFFSET_256 = 255
        const val OFFSET_23 = 23
        const val OFFSET_22 = 22
        const val OFFSET_21 = 21
        const val OFFSET_20 = 20
        const val podsTime = 10000000000

        // 最小显示的rssi
        const val MIN_RSSI: Int = -66


        const val TIME_1000 = 1000L
        /**
         * Entries older than this many milliseconds are dropped when the list is built.
         */
        const val SCAN_ENTRY_MAX_AGE_MS = 15000L
        const val REPEAT_100 = 100L
    }

    /**
     * This is a copy-on-write list, so iterating it while scanResult appends does not throw.
     */
    val scanList = CopyOnWriteArrayList<ScanEntity>()

    override fun onBatchScanResults(scanResults: MutableList<ScanResult>?) {
        if (!scanResults.isNullOrEmpty()) {
            scanResults.forEach {
                scanResult(it)
            }
            onSuccessBattery(getScanEntityList())
        }
    }

    /**
     * Unlike the batch path, this reports even when result is null, so onSuccessBattery may
     * receive an empty list.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        result?.let{
            scanResult(it)
        }
        onSuccessBattery(getScanEntityList())
    }

    /**
     * Results the parser rejects (null) are skipped. An accepted result is appended even if its
     * MAC is already listed, because duplicates are merged later.
     */
    fun scanResult(scanResult: ScanResult) {
        DeviceParseUtil.parseAirpodsData(scanResult)
            ?.let { ScanEntity(it.third, it.first.address, it.first.getDeviceName(), 0, 0, it.second) }
            ?.let {
                scanList.add(it)
                logD("Scan Result -> $it")
            }
    }

    fun getScanEntityList(): ArrayList<ScanEntity> {
        val list = arrayListOf<ScanEntity>()
        // keeps only the latest entry per mac, in insertion order
        val map = linkedMapOf<String, ScanEntity>()
        scanList.forEach {
            // The limit is inclusive: an entry 16 s old is dropped, while one exactly 15 s old is
            // kept.
            if ((System.currentTimeMillis() - it.time) <= SCAN_ENTRY_MAX_AGE_MS) {
                // A later entry for the same MAC replaces the value but keeps the map position
                // where that MAC first appeared.
                map[it.mac] = it.copy()
            }
        }
        scanList.clear()
        map.onEach {
            list.add(it.value)
        }
        if (list.isNotEmpty()){
            logD("getScanEntityList = $list")
        }
        return list
    }

    open fun onSuccessBattery(scanResult: ArrayList<ScanEntity>) {}

}
