/*
 * Runs a firmware update through the ABOta engine over an OTADevice link. process() loads the
 * image, hands it to ABOta, starts preparation, then polls the isError and isFinish flags every
 * 1.5 s until one is set. Those flags are set from other threads: the device callback, send
 * completions and ABOta status events. ABOta asks for bytes through sendData, and each successful
 * send triggers nextRun for the next packet, while device replies go back to ABOta through
 * handleData. setOTADevice is expected before process, since with no device every send is skipped.
 */
package com.taltato.earbase.unknown.device

import com.bluetrum.fota.abota.ABOta
import com.taltato.base.util.Logger
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * UnknownSDK 升级流程
 * 基于ABOta SDK实现的OTA升级流程
 */
class UnknownSDKOTAProcess : OTAProcess(), ABOta.SendCallback, ABOta.EventListener {
    private var otaDevice: OTADevice? = null
    var abOta: ABOta? = null
    private var progress = 0
    var isError = false
    private var isFinish = false

    /**
     * Feeds device replies into ABOta and turns a device failure into isError. The other device
     * events are ignored.
     */
    private val otaCallback = object : OTADevice.Callback {
        override fun onConnected() {}
        override fun onDisconnected() {}
        override fun onFail() {
            isError = true
        }

        override fun updateMessage(message: ByteArray) {
            abOta?.handleData(message)
        }

        override fun onSuccess() {}
    }

    /**
     * Returns true only when isFinish is set and isError is not. Empty or missing firmware data
     * returns false before anything is sent.
     */
    override suspend fun process(): Boolean {
        abOta = ABOta().apply {
            setSendCallback(this@UnknownSDKOTAProcess)
        }
        abOta?.setEventListener(this)
        val otaData = OTAFileHelper.getEar2FileData()
        if (otaData == null) return false
        if (otaData.isEmpty()) {
            Logger.i("UnknownSDKOTA otaData is empty, abort")
            return false
        }
        abOta?.setOtaData(otaData)
        // The flags are reset just before prepareToUpdate, so a previous run's finish or error
        // cannot end this run's polling early.
        isError = false
        isFinish = false
        abOta?.prepareToUpdate()

        // 每1.5秒轮询一次，直到升级完成或出错
        if (!isError && !isFinish) {
            delay(1500)
        } else {
            return (isFinish && !isError)
        }
        // There is no timeout, so polling ends only when a status event, a send result or the
        // device callback sets a flag.
        while (true) {
            Logger.i("New_OTA isError:" + isError + ",isFinish:" + isFinish)

            if (isError || isFinish) {
                break
            }
            delay(1500)
        }

        return (isFinish && !isError)
    }

    override fun getSendProcess(): Int = progress

    override fun getSppUUID(): UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    override fun setOTADevice(otaDevice: OTADevice) {
        // Unregistering the old device first stops its replies from reaching this run's ABOta
        // instance.
        this.otaDevice?.unregister(otaCallback, true)
        this.otaDevice = otaDevice
        this.otaDevice?.register(otaCallback)
    }

    /*
     * 在IO协程中把数据发给设备，发送成功后继续下一包
     */
    override fun sendData(data: ByteArray?) {
        // The send runs in the IO scope, and ABOta advances in the completion callback. A result
        // of true calls nextRun, and any other result, including null, sets isError, so no further
        // packet is requested.
        XBluetoothManager.get().ioScope.launch(Dispatchers.IO) {
            try {
                if (data == null) {
                    isError = true
                    return@launch
                } else {
                    otaDevice?.send(data, byteArrayOf()) {
                        if (true == it) {
                            abOta?.nextRun()
                        } else {
                            isError = true
                            Logger.i("UnknownSDKOTA sendData failed, stop nextRun")
                        }
                    }
                }
            } catch (e: NegativeArraySizeException) {
                Logger.i("UnknownSDKOTA sendData NegativeArraySizeException (bluetrum OtaDataProvider): " + e.message)
                isError = true
            } catch (e: RuntimeException) {
                Logger.i("UnknownSDKOTA sendData RuntimeException: " + e.javaClass.simpleName + " - " + e.message)
                isError = true
            }
        }
    }

    /**
     * Status codes outside 0 to 7 are ignored. Only 0, 6 and 7 change the update's course; the
     * others only log or record progress.
     */
    override fun onStatusChanged(status: Int, value: Int) {
        when (status) {
            0 -> otaReady()
            1 -> otaStart()
            2 -> otaUpdating(value)
            3 -> otaPause()
            4 -> otaContinue()
            5 -> otaFinish()
            6 -> otaWaitFinish()
            7 -> otaStatusFail(value)
        }
    }

    override fun onReceiveVersion(version: Int) {
        // Each of the four low nibbles becomes one field, for example 0x1234 gives 1.2.3.4.
        val versionStr =
            String.format(
                Locale.getDefault(),
                "版本号：%d.%d.%d.%d",
                (version shr 12) and 0x0F,
                (version shr 8) and 0x0F,
                (version shr 4) and 0x0F,
                version and 0x0F
            )
        Logger.i("New_OTA 获取到固件版本号:$versionStr")
    }

    override fun onReceiveChannel(isLeftChannel: Boolean) {
        val channel = if (isLeftChannel) "左耳" else "右耳"
        Logger.i("New_OTA onReceiveChannel:$channel")
    }

    override fun onReceiveTwsInfo(isTws: Boolean, isTwsConnected: Boolean) {

    }

    //准备就绪
    private fun otaReady() {
        Logger.i("New_OTA 准备就绪")
        abOta?.startOTA()
    }

    //开始升级
    private fun otaStart() {
        Logger.i("New_OTA 正在升级固件...")
    }

    //升级中
    private fun otaUpdating(progress: Int) {
        // Kept for getSendProcess, and updateProcess lets the device read it.
        this.progress = progress
        otaDevice?.updateProcess()
        Logger.i("New_OTA 进度：$progress")
    }

    //暂停升级
    private fun otaPause() {
        Logger.i("New_OTA 升级已暂停")
    }

    //继续升级
    private fun otaContinue() {
        Logger.i("New_OTA 续传升级固件...")
    }

    //升级完成
    private fun otaFinish() {
        Logger.i("New_OTA 升级完成")
    }

    //升级失败
    private fun otaStatusFail(reason: Int) {
        // Set before the reason lookup, so an unlisted reason code still ends polling as a
        // failure.
        isError = true
        val errString = when (reason) {
            1 -> "固件相同"
            2 -> "Key不对应"
            4097 -> "设备拒绝升级"
            4100 -> "TWS已断开，停止升级"
            11 -> "CRC错误"
            4101 -> "DataReader错误"
            4099 -> "接收超时"
            else -> "未知错误"
        }
        Logger.i("New_OTA 升级出错：$errString")
    }

    //数据传输完成，标记结束并通知设备
    private fun otaWaitFinish() {
        Logger.i("New_OTA 数据传输完成")
        // Setting isFinish ends the polling loop in process, which then returns true unless
        // isError is also set.
        isFinish = true
        otaDevice?.onSuccess()
    }


}
