/*
 * Runs a firmware transfer as a WorkManager job on the device obtained from OTAHelper, and keeps a
 * foreground progress notification up to date while it runs. doWork registers the worker as the
 * device's callback, makes a bounded number of connect attempts, then calls starOTA and
 * unregisters on the success, failure and cancellation paths. While the transfer runs, the device
 * calls back into onUpdateProgress, onUpdateState, onFail and onSuccess. The progress field is
 * shared between onUpdateProgress and onFail, so the failure notification shows the last
 * percentage reached.
 */
package com.taltato.ota.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.taltato.base.util.Logger
import com.taltato.ear.R
import com.taltato.log.util.AppGlobals
import com.taltato.ota.OTAHelper
import com.taltato.ota.device.OTADevice
import java.util.concurrent.CancellationException

class OTAWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), OTADevice.Callback {

    companion object {
        const val CHANNEL_ID_TRANSFERING = "TRANSFERING"
        const val CHANNEL_ID_TRANSFERED = "DOWNLOADED"
        const val TRANSFERING_ID = 1005
        const val TRANSFERED_ID = 1006

        /**
         * Caps the connect loop in doWork at two connect calls.
         */
        private const val MAX_CONNECT_NUMBER = 2
        private const val MAX_RECONNECT_NUMBER = 1

        private const val PROGRESS_MAX = 100

        /**
         * For non-Flutter devices, a raw value p is shown as (p * 0.93).toInt() + 5. For example,
         * 50 gives 46 + 5 = 51 and 100 gives 93 + 5 = 98.
         */
        private const val PROGRESS_SCALE = 0.93f
        private const val PROGRESS_OFFSET = 5

        /**
         * Wait after each connect call before isConnected is checked again. With two attempts, the
         * worst case is about 3000 ms.
         */
        const val CONNECT_TIME = 1500L
    }


    /**
     * Nullable because getSystemService can return null, so every use goes through a safe call.
     */
    private val mNotificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(
            applicationContext,
            NotificationManager::class.java
        )
    }
    private var notifyBuilder: NotificationCompat.Builder? = null
    /**
     * Last percentage shown in the notification. onFail reads it to build the failure
     * notification.
     */
    private var progress = 0

    private var otaDevice: OTADevice? = null


    override fun updateMessage(message: ByteArray) {
    }

    override suspend fun doWork(): Result {

        // Error codes in the output data are 10000 when there is no device and 10002 when the
        // transfer fails. Cancellation returns no data.
        val device = OTAHelper.getOTADevice() ?: return Result.failure(failureData(10000))
        otaDevice = device
        // Must be set before the onUpdateProgress call below, because onUpdateProgress returns
        // early while the builder is null.
        notifyBuilder = createNotification(CHANNEL_ID_TRANSFERING, true)

        try {
            // Clears notifications left over from an earlier run before the new transfer starts.
            mNotificationManager?.cancel(TRANSFERED_ID)
            mNotificationManager?.cancel(TRANSFERING_ID)
            otaDevice?.setOTATryAgain(true)
            // With isStart true, a non-Flutter device shows 0% whatever currentProcess holds. This
            // call also puts the worker into the foreground at once.
            onUpdateProgress(otaDevice?.currentProcess ?: 0, true, false)
            otaDevice?.register(this)
            var cnt = 0
            // Reconnect until the device is connected or the attempts run out
            while (otaDevice?.isConnected() != true && cnt < MAX_CONNECT_NUMBER) {
                Logger.d("ota connect try again time:$cnt")
                otaDevice?.connect()
                kotlinx.coroutines.delay(CONNECT_TIME)
                cnt++
            }
            // Runs even if every connect attempt failed. Its result alone decides between success
            // and failure.
            val starOTA = otaDevice?.starOTA()
            if (starOTA == true) {
                OTAHelper.cancelOTA(true)
                otaDevice?.disconnect()
                otaDevice?.unregister(this)
                Logger.d("reportUserData event_name:ota success")
                // Success output carries the device address under the key "device".
                return Result.success(Data.Builder().putString("device", otaDevice?.device?.address).build())
            } else {
                Logger.d("ota fail. isConnected:" + otaDevice?.isBluetoothConnected + " " + runAttemptCount)
                otaDevice?.setOTATryAgain(false)
                otaDevice?.onFail()
                otaDevice?.unregister(this, true)
                mNotificationManager?.cancel(TRANSFERING_ID)
                Logger.d("reportUserData event_name:ota fail. isConnected")
                return Result.failure(failureData(10002))
            }
        } catch (e: CancellationException) {
            otaDevice?.setOTATryAgain(false)
            otaDevice?.onFail()
            otaDevice?.unregister(this, true)
            mNotificationManager?.cancel(TRANSFERED_ID)
            mNotificationManager?.cancel(TRANSFERING_ID)
            Logger.d("reportUserData event_name:ota CancellationException")
            return Result.failure()
        }
    }

    private fun stateData(state: Int): Data {
        return Data.Builder().putInt("state", state).build()
    }

    private fun progressData(progress: Int): Data {
        return Data.Builder().putInt("progress", progress).build()
    }

    private fun failureData(code: Int): Data {
        return Data.Builder().putInt("error_code", code).build()
    }

    override fun onConnected() {
        Logger.d("ota connect try onConnected")
    }

    /**
     * Forwards the state to observers of this work's progress under the key "state".
     */
    override fun onUpdateState(state: Int) {
        Logger.d("onUpdateState $state")
        setProgressAsync(stateData(state))
    }

    override fun onUpdateProgress(p: Int, isStart: Boolean, isCase: Boolean) {
        Logger.d("ota connect try Worker onUpdateProgress progress:$p,otaDevice?.isFlutter:${otaDevice?.isFlutter}")
        // A Flutter device in a case update ignores progress reports that are not for the case.
        if (otaDevice?.protocol?.isCaseUpdate == true
            && !isCase && otaDevice?.isFlutter == true
        ) return
        var progress = p
        if (otaDevice?.isFlutter == false) {
            progress = if (isStart) 0 else (progress * PROGRESS_SCALE).toInt() + PROGRESS_OFFSET
        }
        this.progress = progress
        val builder = notifyBuilder ?: return
        builder.setContentText("$progress%")
            .setProgress(PROGRESS_MAX, progress, false)
        // From Android Q on, the foreground info declares the connected-device service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val notification = notifyBuilder?.build()
            setForegroundAsync(
                ForegroundInfo(
                    TRANSFERING_ID,
                    notification!!,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            )
        } else {
            val notification = notifyBuilder?.build()
            setForegroundAsync(ForegroundInfo(TRANSFERING_ID, notification!!))
        }
    }

    override fun onError(code: Int, message: String?) {
        Logger.d("ota connect try onError $code $message")
    }

    /**
     * Posts a separate high-importance notification under TRANSFERED_ID, showing the progress
     * field as it was when the failure happened.
     */
    override fun onFail() {
        mNotificationManager?.notify(
            TRANSFERED_ID, createNotification(CHANNEL_ID_TRANSFERED, false)
                .setProgress(PROGRESS_MAX, progress, false)
                .setContentText("$progress%")
                .setContentTitle(AppGlobals.get()!!.getString(R.string.firmware_failed_msg))
                .build()
        )
    }

    override fun onSuccess() {
        mNotificationManager?.cancel(TRANSFERED_ID)
        mNotificationManager?.cancel(TRANSFERING_ID)
    }

    override fun onDisconnected() {
        Logger.d("ota workmanager onDisconnected")
    }




    /**
     * The channel name is the same as its id. Low importance is used for the ongoing transfer and
     * high importance for the failure notice.
     */
    private fun createNotification(channelId: String, low: Boolean): NotificationCompat.Builder {
        mNotificationManager?.createNotificationChannel(
            NotificationChannel(channelId, channelId, if (low) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH)
        )
        val builder = NotificationCompat.Builder(AppGlobals.get()!!, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(AppGlobals.get()!!.getString(R.string.updating_firmware))
            .setAutoCancel(true)
        return builder
    }
}
