/*
 * Runs one firmware update as a WorkManager job for the earbud whose address comes in the input
 * data. doWork looks up the device and its OTA handle, registers this worker as the callback, asks
 * the handle to connect, waits a fixed time, then starts the transfer. The boolean result becomes
 * success, retry or failure. Most callbacks only log; onUpdateProgress alone keeps state,
 * rescaling earbud progress into a field.
 */
package com.taltato.earbase.ota.slice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.log.NTLog
import com.taltato.ota.device.OTADevice
import java.util.concurrent.CancellationException

class OTASliceWorker(context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), OTADevice.Callback {
    companion object {
        const val DELAY_RECONNECT = 1L
        const val CONNECT_TIME = 3000L
        const val TRANSFERING_ID = 1005
        const val TRANSFERED_ID = 1006
        private const val PROGRESS_MAX = 100
        private const val PROGRESS_OFFSET = 10
        private const val PROGRESS_SCALE = 0.9f
        const val MAC_ADDRESS = "MAC_ADDRESS"
        private const val MAX_RECONNECT_NUMBER = 3
    }

    /**
     * Set in doWork before the callback is registered, so the later steps all use the same handle.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Holds the last rescaled earbud progress written by onUpdateProgress.
     */
    private var progress: Int = 0

    override suspend fun doWork(): Result {
        // A missing address, an unknown device and a device without an OTA handle all fail with
        // the same code, 10000.
        val address = workerParams.inputData.getString(MAC_ADDRESS) ?: return Result.failure(
            failureData(10000)
        )

        val device = NothingDeviceManager.getDevice(address) ?: return Result.failure(
            failureData(10000)
        )

        val otaDevice = device.oTADevice ?: return Result.failure(
            failureData(10000)

        )
        this.otaDevice = otaDevice
        try {
            otaDevice.register(this)
            this.otaDevice?.connect()
            //wait for ota connecting
            val startTime = System.currentTimeMillis()
            // Spins for CONNECT_TIME (3000 ms) without suspending, whether or not onConnected has
            // fired, before the transfer is started.
            while (System.currentTimeMillis() - startTime < CONNECT_TIME) {
            }

            // A null handle counts as a failed update.
            val isSuccess = this.otaDevice?.starOTA() ?: false
            return if (isSuccess) {
                NTLog.d("reportUserData event_name:ota success")
                Result.success(
                    Data.Builder().putString("device", this.otaDevice?.device?.address).build()
                )
            } else {
                val isConnected: Any? = this.otaDevice?.isBluetoothConnected
                NTLog.e("ota fail. isConnected:$isConnected $runAttemptCount")
                this.otaDevice?.onFail()
                // Retries only while the Bluetooth link is still up and runAttemptCount is below
                // 3, so attempts 0, 1 and 2 may retry; a fourth failure, or a dropped link, ends
                // with code 10002.
                if (this.otaDevice != null && this.otaDevice?.isBluetoothConnected == true &&
                    runAttemptCount < MAX_RECONNECT_NUMBER
                ) {
                    Result.retry()
                } else {
                    NTLog.d("reportUserData event_name:ota fail. isConnected")
                    Result.failure(failureData(10002))
                }
            }
        } catch (exception: CancellationException) {
            NTLog.d("reportUserData event_name:ota CancellationException")
            // Cancellation ends the work as a failure that carries no error code.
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

    override fun onUpdateState(state: Int) {
        NTLog.d("onUpdateState $state")
    }

    override fun onUpdateProgress(progress: Int, isStart: Boolean, isCase: Boolean) {
        NTLog.d("Worker onUpdateProgress progress:$progress")
        if (isCase) {
            return
        }
        // Maps device progress 0..100 into 10..100; for example, 50 gives (45.0).toInt() + 10 =
        // 55, and 100 gives 100. Updates flagged as case progress leave the field unchanged.
        this.progress = (progress * PROGRESS_SCALE).toInt() + PROGRESS_OFFSET
    }

    override fun onError(code: Int, message: String?) {
        NTLog.e("onError $code $message")
    }

    override fun onConnected() {
    }

    override fun onDisconnected() {
        NTLog.d("onDisconnected")
    }

    override fun onSuccess() {
    }

    override fun onFail() {
    }

    override fun updateMessage(message: ByteArray) {
    }
}
