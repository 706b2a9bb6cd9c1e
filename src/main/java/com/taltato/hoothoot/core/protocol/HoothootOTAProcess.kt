/*
 * Runs a firmware update through the ABOta library over an OTADevice link and reports the result
 * to the caller. process() creates the ABOta instance, makes this class its send callback and
 * event listener, loads the update file, calls prepareToUpdate, then polls two flags every 1.5 s.
 * ABOta passes outgoing chunks to sendData, and each successful send calls nextRun. Device replies
 * travel from otaCallback.updateMessage into handleData. Status events set progress, start the
 * transfer when ready, and raise the finish or error flag that ends the polling loop. Nothing is
 * sent or received until setOTADevice has attached a device.
 */
package com.taltato.hoothoot.core.protocol

import com.bluetrum.fota.abota.ABOta
import com.taltato.base.util.Logger
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HoothootOTAProcess : OTAProcess(), ABOta.SendCallback, ABOta.EventListener {

    /**
     * A new instance is created on every process() call, and otaCallback always forwards to the
     * current one.
     */
    var abOta: ABOta? = null
    var otaDevice: OTADevice? = null
    private var progress = 0
    /**
     * Both flags are written from device, IO-scope and ABOta callbacks and read by the polling
     * loop in process().
     */
    private var bIsError = false
    private var bIsFinish = false

    private val otaCallback = object : OTADevice.Callback {
        override fun onSuccess() {}
        // A device failure ends the polling loop with false.
        override fun onFail() { bIsError = true }
        override fun onConnected() {}
        override fun onDisconnected() {}
        override fun updateMessage(message: ByteArray) { abOta?.handleData(message) }
    }

    override fun getSppUUID(): UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    override suspend fun process(): Boolean {
        abOta = ABOta()
        abOta?.setSendCallback(this)
        abOta?.setEventListener(this)

        // A null or empty file returns false before ABOta receives any data.
        var otaData = OTAFileHelper.getEar2FileData()
        if (otaData == null) return false

        if (otaData.isEmpty()) {
            Logger.i("New_OTA otaData is empty, abort")
            return false
        }
        abOta?.setOtaData(otaData)
        // The flags are reset before prepareToUpdate, because events raised during that call may
        // set them at once. The checks that follow catch those events.
        bIsError = false
        bIsFinish = false

        abOta?.prepareToUpdate()

        if (bIsError) return false
        if (bIsFinish) return true

        // Wait for completion
        delay(1500L)
        while (true) {
            Logger.i("New_OTA isError:$bIsError,isFinish:$bIsFinish")
            // The result is true only when finish is set and error is not, so an error wins if
            // both are set.
            if (bIsError || bIsFinish) return !bIsError && bIsFinish
            delay(1500L)
        }
    }

    override fun getSendProcess(): Int = progress

    override fun setOTADevice(device: OTADevice) {
        // Set again by OTADevice.starOTA: releasing it would close the link that the update runs on.
        if (device === otaDevice) return
        // Moves otaCallback from the old device to the new one, so only the current device's
        // replies reach ABOta.
        otaDevice?.unregister(otaCallback, true)
        otaDevice = device
        otaDevice?.register(otaCallback)
    }

    // SendCallback
    override fun sendData(data: ByteArray?) {
        // Sending runs on the IO scope so sendData returns at once. nextRun is called only in the
        // send's success callback, so chunks go out one after another.
        XBluetoothManager.get().getIOScope().launch {
            try {
                // Null data sends nothing and never calls nextRun.
                val dataToSend = data ?: return@launch
                otaDevice?.send(dataToSend, ByteArray(0)) {
                    if (it) {
                        abOta?.nextRun()
                    } else {
                        bIsError = true
                        Logger.i("UnknownSDKOTA sendData failed, stop nextRun")
                    }
                }
            } catch (e: NegativeArraySizeException) {
                // 将数组异常转化为OTA失败
                Logger.i("New_OTA sendData NegativeArraySizeException (bluetrum OtaDataProvider): ${e.message}")
                bIsError = true
            } catch (e: RuntimeException) {
                // 捕获所有其他RuntimeException，避免崩溃
                Logger.i("New_OTA sendData RuntimeException: ${e::class.java.simpleName} - ${e.message}")
                bIsError = true
            }
        }
    }

    // EventListener
    override fun onStatusChanged(status: Int, arg1: Int) {
        // Status codes outside 0 to 7 are ignored.
        when (status) {
            0 -> otaReady()
            1 -> otaStart()
            2 -> otaUpdating(arg1)
            3 -> otaPause()
            4 -> otaContinue()
            5 -> otaFinish()
            6 -> otaWaitFinish()
            7 -> otaStatusFail(arg1)
        }
    }

    override fun onReceiveVersion(version: Int) {
        // Splits the low 16 bits into four 4-bit fields, so 0x1234 logs 1.2.3.4.
        val versionStr = String.format(
            Locale.getDefault(), "版本号：%d.%d.%d.%d",
            version shr 12 and 15, version shr 8 and 15,
            version shr 4 and 15, version and 15
        )
        Logger.i("New_OTA 获取到固件版本号:$versionStr")
    }

    override fun onReceiveChannel(isLeft: Boolean) {
        val channel = if (isLeft) "左耳" else "右耳"
        Logger.i("New_OTA onReceiveChannel:$channel")
    }

    override fun onReceiveTwsInfo(isTws: Boolean, isConnected: Boolean) {}

    private fun otaReady() {
        Logger.i("New_OTA 准备就绪")
        // The ready event starts the transfer itself, so process() never calls startOTA.
        abOta?.startOTA()
    }

    private fun otaStart() {
        Logger.i("New_OTA 正在升级固件...")
    }

    private fun otaUpdating(progress: Int) {
        this.progress = progress
        // Progress is stored before the device is notified, so getSendProcess already returns the
        // new value then.
        otaDevice?.updateProcess()
        Logger.i("New_OTA 进度：$progress")
    }

    private fun otaPause() {
        Logger.i("New_OTA 升级已暂停")
    }

    private fun otaContinue() {
        Logger.i("New_OTA 续传升级固件...")
    }

    private fun otaFinish() {
        Logger.i("New_OTA 升级完成")
    }

    private fun otaWaitFinish() {
        Logger.i("New_OTA 数据传输完成")
        // Status 6 is what makes process() return true. Status 5 only logs.
        this.bIsFinish = true
        otaDevice?.onSuccess()
    }

    private fun otaStatusFail(errorCode: Int) {
        // Every error code, known or not, fails the update. The reason text is only logged.
        bIsError = true
        val reason = when (errorCode) {
            0xB -> "CRC错误"
            0x1001 -> "设备拒绝升级"
            0x1003 -> "接收超时"
            0x1004 -> "TWS已断开，停止升级"
            0x1005 -> "DataReader错误"
            0x1 -> "固件相同"
            0x2 -> "Key不对应"
            else -> "未知错误"
        }
        Logger.i("New_OTA 升级出错：$reason")
    }
}
