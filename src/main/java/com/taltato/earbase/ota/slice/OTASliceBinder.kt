/*
 * Runs one background firmware transfer at a time through WorkManager and keeps its state for the
 * bound service. startSliceOTA checks the address and whether the device supports sliced transfer.
 * It then records the address, sets isStart and status 10, registers the listener on the device's
 * OTA link and enqueues a unique OTASliceWorker under WORK_TAG. stopOTA cancels that request by
 * its id and unregisters the listener. The one callBack instance is reused across starts, so
 * register and unregister always pair on the same listener object.
 */
package com.taltato.earbase.ota.slice

import android.os.Binder
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.ota.device.OTADevice
import java.util.UUID

/**
 * Binder of [OTASliceService]: runs the sliced (background) firmware transfer of one device as an
 * [OTASliceWorker] and keeps its state. updateStatus: 10 transferring, 11 failed, 12 done.
 */
class OTASliceBinder : Binder() {

    var isStart = false
        private set
    var updateStatus = 0
    private var address = ""
    private var workId: UUID? = null
    private var otaDevice: OTADevice? = null
    private val callBack = OTADeviceCallBack(this)

    /** Starts the sliced transfer to [address] when that device supports it. */
    fun startSliceOTA(address: String) {
        if (address.isEmpty()) {
            Logger.w("OTASliceBinder no device for slice OTA")
            return
        }
        val device = NothingDeviceManager.getDevice(address)
        if (device == null || !device.isSupportSliceOTA()) {
            Logger.w("OTASliceBinder $address does not support slice OTA")
            return
        }
        // Without an application context nothing is recorded, so address, isStart and updateStatus
        // keep their earlier values.
        val context = AppGlobals.get() ?: return
        this.address = address
        isStart = true
        updateStatus = 10
        // Only a device with an OTA link gets the listener; a null oTADevice still lets the worker
        // start.
        otaDevice = device.oTADevice?.also { it.register(callBack) }
        val request = OneTimeWorkRequest.Builder(OTASliceWorker::class.java)
            .setInputData(Data.Builder().putString(OTASliceWorker.MAC_ADDRESS, address).build())
            .addTag(WORK_TAG)
            .build()
        // The id is kept so that stopOTA cancels exactly this request and not other work under the
        // same tag.
        workId = request.id
        // REPLACE cancels any worker still queued or running under WORK_TAG, so a second start
        // leaves only the newest transfer.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_TAG, ExistingWorkPolicy.REPLACE, request)
        Logger.i("OTASliceBinder start slice OTA $address ${request.id}")
    }

    /** Ends the transfer work and stops listening to the device. */
    fun stopOTA() {
        val context = AppGlobals.get()
        // Both the id and a context are needed; without a context the work keeps running, although
        // the local state below is still reset.
        workId?.let { id -> context?.let { WorkManager.getInstance(it).cancelWorkById(id) } }
        workId = null
        // updateStatus is left unchanged, so printUpdateStatus after a stop still shows the last
        // transfer state.
        otaDevice?.unregister(callBack)
        otaDevice = null
        isStart = false
    }

    fun printUpdateStatus() {
        Logger.i("OTASliceBinder address:$address isStart:$isStart updateStatus:$updateStatus")
    }

    fun onDestroy() {
        stopOTA()
    }

    companion object {
        const val WORK_TAG = "OTA_SLICE_WORKER_TAG"
    }
}
