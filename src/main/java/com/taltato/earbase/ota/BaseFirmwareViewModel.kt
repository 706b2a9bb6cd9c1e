/*
 * Drives the firmware check, download and install of one earbud device. Each step is published as
 * an integer status in firmwareStatus, together with bound text and progress fields. Setting
 * currentMacAddress picks the address and model; initViewModel then asks the server and, when an
 * update exists, builds a ServerCheckItem and hands the device to OTAHelper. The screen goes on
 * with onCheckBatteryAndStatus, confirmUpdateOrInstall and startWorkManager, and OTAHelper reports
 * back through the download and transfer callbacks that are registered at construction and removed
 * in onCleared. Subclasses adjust the battery floor, the version source and the server query.
 */
package com.taltato.earbase.ota

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.Logger
import com.taltato.base.util.NetworkUtils
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.DeviceBattery
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.OTAHelper
import com.taltato.ota.callback.DownloadInterface
import com.taltato.ota.callback.TransferInterface
import com.taltato.ota.entity.ServerCheckItem
import com.taltato.core.ext.battery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State of the firmware check and update screens (check-update page, new-firmware page).
 *
 * firmwareStatus codes: 0 checking, 1 permission check, 2 network error, 3 check firmware,
 * 4 version check failed, 5 latest version, 6 download needed, 7 download start, 8 download error,
 * 9 install needed, 10 install start, 11 install retry, 12 installed, 13 installed and reconnecting,
 * 14 install failed, 15 local test install.
 * currentFragment: 0 check-update page, 1 new-firmware page.
 */
open class BaseFirmwareViewModel(application: Application) : AndroidViewModel(application),
    DownloadInterface, TransferInterface {

    /** Device address of this update; read from the launching extras ("device_address"). */
    @JvmField
    var address: String = ""

    /**
     * Set together with address by the currentMacAddress setter.
     */
    var modelId: String = ""

    /** The launching extras; setting them picks the device address and model. */
    var currentMacAddress: Bundle? = null
        set(value) {
            field = value
            // An empty or missing extra falls back to the saved selected device; the model comes
            // from the product at that address, else from the saved current model.
            address = value?.getString(DEVICE_ADDRESS)?.takeIf { it.isNotEmpty() }
                ?: SpUtils.selectDeviceMac
            modelId = IOTDeviceManager.getProductByMacAddress(address)?.getModelId()
                ?: SpUtils.currentModel
        }

    var systemPage: Boolean = false

    /** True when the screen was opened from the update notification. */
    @get:JvmName("getIsNotification")
    var isNotification: Boolean = false

    /**
     * Mostly set with postValue from IO coroutines and callbacks, so reading value right after a
     * post can still return the old status.
     */
    @JvmField
    val firmwareStatus = MutableLiveData<Int>()
    val currentFragment = MutableLiveData(0)
    val gotoLastActivity = MutableLiveData<Boolean>()
    val otaFirmware = MutableLiveData<ServerFirmware>()

    /** 1: battery high enough to go on, 2: too low. */
    val checkBatteryStatus = MutableLiveData<Int>()

    /** True when another device is being updated. */
    val repeatOTA = MutableLiveData<Boolean>()

    val isCheckProgress = ObservableField(false)
    val currentVersionText = ObservableField<String>()
    val updateNewText = ObservableField<String>()
    val versionDesc = ObservableField<String>()

    val updateBtnVisible = ObservableBoolean(true)
    val progressVisible = ObservableField(false)
    val doneVisible = ObservableField(false)
    val newFileStr = ObservableField<String>()
    val versionTextShow = ObservableField<String>()
    val versionCaseTextShow = ObservableField<String>()
    val tipsVisible = ObservableField(false)
    val tipsTitle = ObservableField<String>()
    val tipsContent = ObservableField<String>()
    val readMoreVisible = ObservableField(false)
    val readMoreText = ObservableField<String>()
    val shadowVisible = ObservableField(false)

    val downloadProgress = ObservableInt(0)
    val firmwareProgress = ObservableInt(0)
    val totalProgress = ObservableField<String>()
    val progressDrawable = ObservableInt(R.drawable.download_progress_bg)

    /** Bumped to make the release-note height binding run again. */
    val newTextHeightChange = ObservableInt(0)

    /** Clipped height of the release note in px; 0 until measured. */
    var newTextHeight: Int = 0

    /** Whether the release note is clipped and needs a read-more button. */
    var showReadMoreBtn: Boolean = false
        set(value) {
            field = value
            readMoreVisible.set(value)
            shadowVisible.set(value)
            readMoreText.set(getApplication<Application>().getString(R.string.firmware_read_more))
        }

    /** Path of a local firmware file installed with status 15. */
    var testOTAPath: String = ""

    /** How long to wait for the earbuds to reconnect after a transfer before reporting success. */
    private var successTime = SUCCESS_TIME
    /**
     * Set by firmwareTrayAgain and cleared by startWorkManager, so only the next start counts as a
     * retry.
     */
    private var isRetry = false
    /**
     * Kept from the last successful check so downUrlInvalid can ask OTAHelper again with the same
     * item.
     */
    private var checkItem: ServerCheckItem? = null
    /**
     * At most one pending wait for reconnection; a new transfer success or releaseOTA cancels it.
     */
    private var successJob: Job? = null

    /**
     * Registered for the whole life of the view model, so download and transfer callbacks arrive
     * even before initViewModel runs.
     */
    init {
        OTAHelper.registerDownload(this)
        OTAHelper.registerTransfer(this)
    }

    /**
     * Takes effect for the next transferSuccess; for example 10000 posts the success step ten
     * seconds after status 13.
     */
    fun setSuccessTime(time: Long) {
        successTime = time
    }

    /** Lowest earbud battery level (percent) that allows an update. */
    open fun minOTABattery(): Int = MIN_BATTERY

    open fun setUpgrade(isForce: Boolean) {
    }

    open fun setDowngrade() {
    }

    /**
     * Sends the version read from the device together with this address and model.
     */
    open suspend fun checkDeviceServer(version: String): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(version, address = address, modelId = modelId)
    }

    fun getFirmwareStatus(): MutableLiveData<Int> = firmwareStatus

    fun getAddress(): String = address

    fun getDeviceMac(): String = address

    fun isNotification(): Boolean = isNotification

    /** Firmware version that the earbuds report; empty when unknown. */
    open fun getDeviceVersion(): String {
        // Empty when the device is unknown or has no version yet.
        return IOTDeviceManager.getIOTDeviceByMacAddress(address)?.firmwareVersion ?: ""
    }

    /**
     * Asks the server for the firmware of this device. Ends in status 5 (latest), 6 (download
     * needed), 9 (downloaded, install needed), 2 (no network) or 4 (check failed).
     */
    fun initViewModel(isRetry: Boolean) {
        val context = getApplication<Application>()
        // Without network the check stops at status 2 before anything else is read.
        if (!NetworkUtils.isInternetAvailable(context)) {
            firmwareStatus.postValue(2)
            return
        }
        // An install that is still running goes straight to its progress page.
        if (OTAHelper.workRunning(address)) {
            currentFragment.postValue(1)
            firmwareStatus.postValue(9)
            return
        }
        // The progress flag stays on until the server answers, whatever the result.
        isCheckProgress.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher inside the coroutine.
            val version = getDeviceVersion()
            currentVersionText.set(context.getString(R.string.version_format, version))
            Logger.i("initViewModel retry:$isRetry address:$address version:$version")
            val result = checkDeviceServer(version)
            isCheckProgress.set(false)
            if (result !is ApiResult.Success) {
                Logger.w("check firmware error $result")
                // After a failed check the network is tested again, so a connection lost meanwhile
                // gives 2 rather than 4.
                firmwareStatus.postValue(if (NetworkUtils.isInternetAvailable(context)) 4 else 2)
                return@launch
            }
            val firmware = result.data
            otaFirmware.postValue(firmware)
            // Any value other than 1 counts as already up to date.
            if (firmware.need_update != 1) {
                updateNewText.set(context.getString(R.string.firmware_latest_version))
                firmwareStatus.postValue(5)
                return@launch
            }
            updateNewText.set(firmware.newServiceVersion)
            versionTextShow.set(firmware.newServiceVersion)
            // The item pairs the server's version, size, SHA-256 and link with the device's
            // current version.
            val item = ServerCheckItem(
                address, firmware.version, firmware.file_size, firmware.sha_256, version, firmware.link
            )
            checkItem = item
            // The device and its OTA process are handed to OTAHelper before the stored record is
            // checked.
            prepareOTADevice()
            // Status 3 of the stored record means the file is already downloaded.
            val updateStatus = OTAHelper.checkUpdate(item)
            // A record with status 3 gives 9 (install), anything else 6 (download).
            firmwareStatus.postValue(if (updateStatus == DOWNLOADED) 9 else 6)
        }
    }

    private fun prepareOTADevice() {
        // Without a product or a convertible address nothing is handed to OTAHelper.
        val process = IOTDeviceManager.getProductByMacAddress(address)?.createOTAProcess() ?: return
        val device = address.toBluetoothDevice() ?: return
        OTAHelper.setOTADevice(device, process)
    }

    /** Runs the firmware check again after a server or network error. */
    fun serverErrorDeal() {
        firmwareStatus.postValue(3)
    }

    /** Checks that no other device is updating and that the battery is high enough. */
    fun onCheckBatteryAndStatus() {
        // A running update of another device takes priority over the battery check.
        if (isOtherOTA()) {
            repeatOTA.postValue(true)
            return
        }
        val battery = getBatteryLevel()
        // An unknown level (-1) is allowed; with the floor of 20, a level of 15 gives 2, while 20
        // or -1 give 1.
        checkBatteryStatus.postValue(if (battery < 0 || battery >= minOTABattery()) 1 else 2)
    }

    /** Lowest level of the parts that report one; -1 when none does. */
    open fun getBatteryLevel(): Int {
        // Reads the latest battery payload of the earbuds; no device, twsDevice or payload gives
        // -1.
        val battery = IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice?.battery()?.liveData
            ?.value?.obtainPayload(DeviceBattery::class.java) ?: return -1
        // Only stereo, left and right count, not the case; for example left 40 and right 35 give
        // 35.
        return listOfNotNull(battery.left?.battery, battery.right?.battery, battery.stereo?.battery)
            .filter { it >= 0 }
            .minOrNull() ?: -1
    }

    /** True when an update of another device is running. */
    fun isOtherOTA(): Boolean {
        // No device handed to OTAHelper means no other update.
        val otaAddress = OTAHelper.getOTADevice()?.address ?: return false
        return otaAddress != address && OTAHelper.workRunning(otaAddress)
    }

    /** After the battery check: downloads when no file is there yet, else installs. */
    fun confirmUpdateOrInstall() {
        when (firmwareStatus.value) {
            // Status 6 or 8 means no valid file yet, so it downloads (7); any other status
            // installs (10).
            6, 8 -> firmwareStatus.postValue(7)
            else -> firmwareStatus.postValue(10)
        }
    }

    fun startWorkManager() {
        prepareOTADevice()
        // The retry flag is passed once and then reset.
        OTAHelper.startOTA(isRetry)
        isRetry = false
    }

    /** Status 11: installs again from the start. */
    fun firmwareTrayAgain() {
        isRetry = true
        // Progress returns to 0% before the install starts again.
        firmwareProgress.set(0)
        totalProgress.set(formatProgress(0))
        firmwareStatus.postValue(10)
    }

    fun isInstalling(): Boolean {
        return when (firmwareStatus.value) {
            // These statuses count as installing on their own; any other defers to whether
            // OTAHelper's work for this address is running.
            10, 11, 13, 15 -> true
            else -> OTAHelper.workRunning(address)
        }
    }

    fun releaseOTA() {
        // The pending success wait is cancelled first, so no success status follows a cancelled
        // update.
        successJob?.cancel()
        OTAHelper.cancelOTA()
        OTAHelper.release()
    }

    fun showDownloadTips(show: Boolean) {
        val context = getApplication<Application>()
        tipsTitle.set(context.getString(R.string.firmware_tips_title))
        tipsContent.set(context.getString(R.string.firmware_tips_content))
        tipsVisible.set(show)
    }

    fun updateHeightChange() {
        // Changing the counter makes bindings on newTextHeightChange run again.
        newTextHeightChange.set(newTextHeightChange.get() + 1)
    }

    /** Read-more button: shows the whole release note, or clips it again. */
    fun showMore() {
        // A visible shadow means the note is clipped; a click while clipped shows the whole note
        // and the read-less text.
        val clipped = shadowVisible.get() == true
        shadowVisible.set(!clipped)
        readMoreText.set(
            getApplication<Application>().getString(
                if (clipped) R.string.firmware_read_less else R.string.firmware_read_more
            )
        )
    }

    /**
     * For example 42 gives "42%".
     */
    fun formatProgress(progress: Int): String = "$progress%"

    override fun download(progress: Int) {
        downloadProgress.set(progress)
        totalProgress.set(formatProgress(progress))
    }

    override fun downSuccess(isValid: Boolean) {
        Logger.i("firmware download success")
        // The bar resets, then an invalid file gives 8 and a valid one goes straight to install
        // (10).
        downloadProgress.set(0)
        if (!isValid) {
            firmwareStatus.postValue(8)
            return
        }
        firmwareStatus.postValue(10)
    }

    override fun downFail() {
        firmwareStatus.postValue(8)
    }

    override fun downUrlInvalid() {
        val item = checkItem
        // Without a checked item the bad link counts as a download error.
        if (item == null) {
            firmwareStatus.postValue(8)
        } else {
            OTAHelper.invalidUrlTryAgain(item)
        }
    }

    override fun transfer(progress: Int) {
        firmwareProgress.set(progress)
        // Transfer progress also fills downloadProgress, so one bar shows both phases.
        downloadProgress.set(progress)
        totalProgress.set(formatProgress(progress))
    }

    /** The earbuds restart after the transfer: status 13 until they are back, then 12. */
    override fun transferSuccess() {
        // Each success cancels the earlier wait, so only one delayed call follows the latest
        // success.
        firmwareStatus.postValue(13)
        successJob?.cancel()
        // viewModelScope ends when the view model is cleared, which also drops the pending call.
        successJob = viewModelScope.launch {
            delay(successTime)
            transferSuccessStatus(this@BaseFirmwareViewModel)
        }
    }

    override fun transferFail(errorCode: Int, errorMsg: String?) {
        Logger.i("firmware transfer fail $errorCode $errorMsg")
        // Any transfer failure gives status 14, whatever the code.
        firmwareStatus.postValue(14)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes this view model from OTAHelper so it no longer gets callbacks.
        OTAHelper.unregisterDownload(this)
        OTAHelper.unregisterTransfer(this)
    }

    companion object {
        const val DEVICE_ADDRESS = "device_address"
        const val MIN_BATTERY = 20
        const val SUCCESS_TIME = 30000L
        /**
         * Status of the stored OTAHelper record that means the file is already downloaded.
         */
        private const val DOWNLOADED = 3
    }
}
