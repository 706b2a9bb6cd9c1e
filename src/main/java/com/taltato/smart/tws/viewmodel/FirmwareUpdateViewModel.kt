/*
 * Runs a firmware update as a WorkManager job. The caller fills device, filePath and fileType
 * before ON_CREATE, which stores the owner and calls startUpdate. startUpdate enqueues an
 * OTAWorker with those values as input data and observes its WorkInfo through WorkInfoObserver,
 * tied to the owner's lifecycle. ON_DESTROY cancels the job by its id.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import core.lib.app.ui.callback.WorkInfoObserver
import core.lib.base.AppConfig.DEBUG
import core.lib.base.Tracker
import core.lib.base.ext.applicationContext
import core.lib.base.log.logd
import com.taltato.smart.tws.work.OTAWorker
import java.util.concurrent.TimeUnit

class FirmwareUpdateViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    private val workManager = WorkManager.getInstance(applicationContext)

    var filePath: String? = null
    var fileName: String? = null
    var fileType = 0
    var device: BluetoothDevice? = null

    val stateLiveData = ObservableField<Int>()
    val messageLiveData = ObservableField<String>()
    private var workRequest: OneTimeWorkRequest? = null
    /**
     * When this is null, startUpdate still enqueues the work but neither observes it nor sends the
     * upgrade_start event.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    val resultState = MutableLiveData<Int>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        // Must be assigned before startUpdate, since the observer and tracking event depend on it.
        this.lifecycleOwner = owner
        if (DEBUG) {
            logd("setData onCreate $device $fileName $filePath $fileType")
        }
        startUpdate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (DEBUG) {
            logd()
        }
        // Cancels only the request last built by startUpdate; nothing happens if startUpdate never
        // ran.
        workRequest?.id?.let {
            workManager.cancelWorkById(it)
        }
    }

    fun startUpdate() {
        workRequest = OneTimeWorkRequest.Builder(OTAWorker::class.java)
            .apply {
                // If the worker asks for a retry, each delay grows linearly from this one-second
                // base, subject to WorkManager's minimum backoff clamp.
                setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS)
                // fileName is not passed on, and device is sent as its address, which is null when
                // no device is set.
                setInputData(
                    workDataOf(
                        "device" to device?.address,
                        "file_path" to filePath,
                        "file_type" to fileType
                    )
                )
            }.build()
        workManager.enqueue(workRequest!!)
        lifecycleOwner?.let {
            Tracker.sendEvent("upgrade_start")
            // Observation is bound to the owner's lifecycle, so it stops when the owner is
            // destroyed.
            workManager.getWorkInfoByIdLiveData(workRequest!!.id).observe(it, WorkInfoObserver(this))
        }
    }
}
