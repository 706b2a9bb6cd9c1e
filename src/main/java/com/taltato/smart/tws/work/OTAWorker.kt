/*
 * Runs a firmware update through an OTASppHelper from a coroutine WorkManager worker that keeps a
 * foreground notification. doWork reads the device address, file path and file type from the input
 * data, and shows an indeterminate notification. It then connects the helper with this worker as
 * its listener and calls startOta. The listener callbacks publish state and progress as work
 * progress and refresh the foreground notification. startOta's code decides between success, a
 * retry and failure, and the helper is released on every exit once it has been created.
 */
package com.taltato.smart.tws.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.core.common.AppConfig
import app.core.common.log.Logger
import app.core.feature.protocol.device.OTASppHelper
import com.taltato.smart.tws.R
import com.taltato.smart.tws.activity.BudsFirmwareActivity
import java.util.concurrent.CancellationException

class OTAWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), OTASppHelper.OtaListener {

    /**
     * Set in doWork before the helper is created; until then, onUpdateProgress skips the
     * notification update.
     */
    private var notifyBuilder: NotificationCompat.Builder? = null
    /**
     * The last reported percentage, reused by the failure notification to show how far the update
     * got.
     */
    private var progress = 0
    /**
     * Looked up once on first use. When it is null, channel creation and both final notifications
     * are skipped.
     */
    private val notificationManagerLazy = lazy {
        ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)
    }

    override fun onError(errorCode: Int, msg: String?) {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
        }
    }

    override fun onDisconnected() {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
        }
    }

    override fun onUpdateState(i: Int) {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
            "onUpdateState $i"
        }
        // Published under the key "state", so observers of this work's progress can follow the
        // helper's state changes.
        setProgressAsync(
            workDataOf(
                "state" to i
            )
        )
    }

    override fun onConnected(bluetoothDevice: BluetoothDevice) {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
            "onConnected $bluetoothDevice"
        }
    }

    override fun onUpdateProgress(progress: Int) {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
            "onUpdateProgress $progress"
        }
        this.progress = progress
        setProgressAsync(
            workDataOf(
                "progress" to progress
            )
        )
        // Each call replaces the foreground notification with id 1001; for example, progress 42
        // shows "42%" with a determinate bar at 42 of 100.
        notifyBuilder?.let { builder ->
            builder.setContentText("$progress%")
            builder.setProgress(100, progress, false)
            setForegroundAsync(ForegroundInfo(1001, builder.build()))
        }
    }

    override suspend fun doWork(): Result {
        val device = inputData.getString("device")
        val otaFilePath = inputData.getString("file_path")
        val otaFileType: Int = inputData.getInt("file_type", 0)
        // getRemoteDevice is called only with a non-empty address. A missing address,
        // BluetoothManager or adapter, or an empty file path, ends at once with ERROR_PARAMETER.
        val bluetoothDevice = if (!device.isNullOrEmpty())
            ContextCompat.getSystemService(applicationContext, BluetoothManager::class.java)?.adapter?.getRemoteDevice(device)
        else null
        if (bluetoothDevice == null || otaFilePath.isNullOrEmpty()) {
            return Result.Failure(failureData(OTASppHelper.ERROR_PARAMETER))
        }
        // Declared outside the try block so that finally can release it; it stays null if
        // notification setup throws before the helper is built.
        var ota: OTASppHelper? = null
        try {
            notifyBuilder = createNotificationBuilder(bluetoothDevice, "UPGRADING", true)
            // The bar stays indeterminate until the first onUpdateProgress call replaces it.
            notifyBuilder?.setProgress(100, 0, true)
            val foregroundInfo =
                ForegroundInfo(1001, notifyBuilder!!.build())
            setForegroundAsync(foregroundInfo)
            val otaSppHelper = OTASppHelper(applicationContext, bluetoothDevice)
            ota = otaSppHelper
            otaSppHelper.setOtaListener(this)
            // The helper connects before startOta runs, and the code startOta returns selects the
            // result below.
            otaSppHelper.connect()
            val errorCode = otaSppHelper.startOta(otaFilePath, otaFileType)
            // 9 signals a finished update
            return if (errorCode == 9) {
                // Final notifications use id 1002 on the non-silent UPGRADED channel, separate
                // from the foreground id 1001.
                getNotificationManager()?.let { manager ->
                    val notificationBuilder = createNotificationBuilder(bluetoothDevice, "UPGRADED")
                    notificationBuilder.setContentText("100%")
                    notificationBuilder.setContentTitle(applicationContext.getString(R.string.update_title_completed))
                    notificationBuilder.setProgress(100, 100, false)
                    manager.notify(1002, notificationBuilder.build())
                }
                // The success output repeats the device address, file path and file type under the
                // same keys as the input.
                Result.Success(
                    workDataOf(
                        "device" to bluetoothDevice.address,
                        "file_path" to otaFilePath,
                        "file_type" to otaFileType
                    )
                )
            } else {
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(this),
                    "ota fail. isConnected:${otaSppHelper.isConnected()} $runAttemptCount"
                )
                // Retries only while the helper still reports a connection and runAttemptCount is
                // below 3. Counts 0, 1 and 2 can retry; count 3, or a lost connection, fails with
                // the startOta code.
                if (otaSppHelper.isConnected() && runAttemptCount < 3) Result.Retry() else {
                    getNotificationManager()?.let { manager ->
                        val notificationBuilder = createNotificationBuilder(bluetoothDevice, "UPGRADED")
                        notificationBuilder.setContentText("$progress%")
                        notificationBuilder.setContentTitle(applicationContext.getString(R.string.update_title_failed))
                        notificationBuilder.setProgress(100, progress, false)
                        manager.notify(1002, notificationBuilder.build())
                    }
                    Result.Failure(failureData(errorCode))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation returns a failure with no output data, and finally still releases the
            // helper.
            return Result.Failure()
        } finally {
            ota?.release()
        }
    }

    /**
     * On API 26 and later, creates or updates a channel whose id and name are both channelId
     * before building. The channel uses low importance when silent is true and high importance
     * otherwise.
     */
    fun createNotificationBuilder(
        bluetoothDevice: BluetoothDevice?,
        channelId: String,
        silent: Boolean = false
    ): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager()?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelId,
                    if (silent) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                channelId
            )
        notificationBuilder.setSmallIcon(R.drawable.ic_app)
        notificationBuilder.setContentTitle(applicationContext.getString(R.string.updating_firmware))
        notificationBuilder.setAutoCancel(true)
        if (bluetoothDevice != null) {
            val launchIntent =
                Intent(applicationContext, BudsFirmwareActivity::class.java)
            // Tapping opens BudsFirmwareActivity with the device under the extra "device".
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, and
            // FLAG_IMMUTABLE is included.
            launchIntent.putExtra("device", bluetoothDevice)
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return notificationBuilder
    }

    /**
     * Carries the code under "error_code": ERROR_PARAMETER for bad input, or whatever code
     * startOta returned.
     */
    fun failureData(errorCode: Int) = workDataOf("error_code" to errorCode)

    fun getNotificationManager() = notificationManagerLazy.value
}
