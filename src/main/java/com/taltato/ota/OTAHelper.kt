/*
 * Coordinates firmware updates for Bluetooth devices. A per-address firmware record is kept in the
 * database and cached in firmwareItem, the file is fetched through a bound DownloadService, and
 * the transfer runs as a WorkManager OneTimeWorkRequest of OTAWorker against the single current
 * OTADevice. Download events from the service are relayed to registered DownloadInterface
 * listeners, and OTADevice callbacks are relayed to TransferInterface listeners. The expected
 * order is checkUpdate or initFirmwarmItem to set firmwareItem, then startDownload, then
 * setOTADevice, then startOTA or startTestOTA; both start methods return early without a device. A
 * Bluetooth broadcast that reports the current device disconnected makes that device disconnect.
 */
package com.taltato.ota

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder

import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.common.util.concurrent.ListenableFuture
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.isServiceRunning
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.callback.BluetoothConnectInterface
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.link.utils.ext.checkSelfPermission
import com.taltato.log.NTLog
import com.taltato.ota.callback.DownloadInterface
import com.taltato.ota.callback.TransferInterface
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ServerCheckItem
import com.taltato.ota.service.DownloadService
import com.taltato.ota.work.OTAWorker

import java.io.File
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 1.下载升级文件  startDownload
 * 2.初始化OTA  setOTADevice
 * 3.开启OTA   startOTA
 */
object OTAHelper {

    /**
     * Record for the device being handled. It is null until checkUpdate, initFirmwarmItem or
     * clearDownload fills it, and several methods change it in memory before writing it back
     * through the firmware DAO.
     */
    internal var firmwareItem: OTAFirmware? = null

    //传输进度
    private var showProgress = 0;


    /**
     * Created on first use; AppGlobals.get()!! throws if no application context exists at that
     * moment.
     */
    private val workManager by lazy {
        WorkManager.getInstance(AppGlobals.get()!!)
    }

    //下载服务
    internal var downloadBinder: DownloadService.DownloadBinder? = null
    /**
     * Only caches the binder. onServiceDisconnected does nothing, so downloadBinder keeps the last
     * binder it received.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            service?.let {
                downloadBinder = it as DownloadService.DownloadBinder
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }


    private const val RECENT_NUMBER = 100
    /**
     * Used as a modulus so the download file name gets a 0..999 suffix from the current
     * millisecond, e.g. 1700000000457 % 1000 = 457.
     */
    private const val TIME_UNIT = 1000

    /**
     * Asks WorkManager about the last enqueued request. get() blocks until the future resolves.
     * Returns false when no request was made or when its state is finished (succeeded, failed or
     * cancelled).
     */
    fun isOTAWorking(): Boolean {
        val workInfo: ListenableFuture<WorkInfo>? = mWorkRequest?.id?.let { workManager.getWorkInfoById(it) }
        Logger.i("working workInfo:${workInfo == null},isDone=${workInfo?.isDone},isCancelled=${workInfo?.isCancelled}")
        val info = workInfo?.get()
        return info != null && !info.state.isFinished
    }

    /**
     * Stops the download service and gives the cached record a fresh file path and the server URL,
     * so the retry writes to a new file name. It then persists the record and restarts the
     * download. With no cached record only startDownload runs, and that does nothing without a
     * record.
     */
    fun invalidUrlTryAgain(checkItem: ServerCheckItem, isBin: Boolean = true) {
        downloadBinder?.stopService()
        if (firmwareItem != null) {
            val version = checkItem.serverVersion?.run { replace(".", "") }
            val serialNumber = checkItem.deviceAddress.replace(":", "")
            val currentTimeMillis = System.currentTimeMillis() % TIME_UNIT
            // If the context or external files directory is null, Kotlin string concatenation
            // turns the null into the text "null" before the separator.
            val storageDir = AppGlobals.get()?.getExternalFilesDir(null)?.absolutePath + File.separator
            // Example: address AA:BB:CC:DD:EE:FF, version 1.2.3 and millis suffix 457 give
            // "<dir>/AABBCCDDEEFF123457.bin". A null version is inserted by the template as
            // "null".
            var downPath = "$storageDir$serialNumber$version${currentTimeMillis}"
            if (isBin) {
                downPath += ".bin"
            }
            firmwareItem!!.filePath = downPath
            firmwareItem!!.downloadUrl = checkItem.serverFileUrl ?: ""
            firmwareItem!!.updateStatus = 3
            DatabaseUtils.getFirmwareDao().updateOTAFirmware(firmwareItem!!)
        }
        startDownload()
    }

    /**
     * 服务录制文件升级
     */
    fun checkUpdate(checkItem: ServerCheckItem, isBin: Boolean = true): Int {
        // Only the first stored record for the address is considered. If its serverVersion equals
        // the server's, that record is kept and its status is returned unchanged. Otherwise any
        // old record is deleted, a new one with a fresh path is inserted, and 1 is returned.
        val firmwares = DatabaseUtils.getFirmwareDao().getOTAFirmware(checkItem.deviceAddress)
        firmwareItem = firmwares.firstOrNull()
        if (firmwareItem != null) {
            //判断版本不一致进行修改
            if (firmwareItem!!.serverVersion == checkItem.serverVersion) {
                return firmwareItem!!.updateStatus
            }
        }
        NTLog.e("updateStatus: firmwareItem=${firmwareItem == null}")
        if (firmwareItem != null) {
            DatabaseUtils.getFirmwareDao().deleteOTAFirmware(firmwareItem!!)
        }
        // Holds the version without dots at first, then is reused for the full path.
        var downPath = checkItem.serverVersion?.run { replace(".", "") }
        val serialNumber = checkItem.deviceAddress.replace(":", "")
        val currentTimeMillis = System.currentTimeMillis() % TIME_UNIT
        val storageDir = AppGlobals.get()?.getExternalFilesDir(null)?.absolutePath + File.separator
        downPath = "$storageDir$serialNumber$downPath${currentTimeMillis}"
        if (isBin) {
            downPath += ".bin"
        }
        firmwareItem = OTAFirmware(
            checkItem.deviceAddress,
            1,
            checkItem.serverFileSize_2,
            checkItem.serverVersion ?: "",
            checkItem.serverFileUrl ?: "",
            downPath,
            null,
            ""
        )
        DatabaseUtils.getFirmwareDao().insertOTAFirmware(firmwareItem!!)
        return 1
    }


    /**
     * Decides from the OTADevice alone, without asking WorkManager. It is true only when the
     * address matches the current device and that device reports isTransfer.
     */
    fun workRunning(address: String):Boolean{
        Logger.i("workRunning --> $address, otaDevice:$otaDevice,otaDevice?.address=${otaDevice?.address} ,${otaDevice?.isTransfer}")
        if (address == otaDevice?.address && otaDevice?.isTransfer == true){
            return true
        }
        return false
    }

    /**
     * Listeners live in a HashSet, so registering the same instance twice keeps one entry and one
     * removal drops it.
     */
    fun registerDownload(callback: DownloadInterface) {
        downloadCallback.add(callback)
    }

    fun unregisterDownload(callback: DownloadInterface) {
        downloadCallback.remove(callback)
    }

    fun registerTransfer(callback: TransferInterface) {
        transferCallback.add(callback)
    }

    fun unregisterTransfer(callback: TransferInterface) {
        transferCallback.remove(callback)
    }

    /**
     * Does nothing without an application context or a cached record. If the service is not
     * running, it binds and then waits DELAY_SERVICE (800 ms) so onServiceConnected can set
     * downloadBinder before the callback is set and the download starts on the main thread. If the
     * binder is still null then, both calls are skipped. If the service is already running, the
     * existing binder is used and the callback is not set again.
     */
    fun startDownload() {
        AppGlobals.get()?.apply {
            if (firmwareItem != null) {
                if (!isServiceRunning(DownloadService::class.java)) {
                    bindService(
                        Intent(this, DownloadService::class.java),
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                    // A fresh scope is created on each call and is not cancelled by anything in
                    // this object.
                    CoroutineScope(Dispatchers.Default).launch {
                        withContext(Dispatchers.IO) {
                            delay(DELAY_SERVICE)
                            withContext(Dispatchers.Main) {
                                downloadBinder?.setCallback(serviceCallback)
                                downloadBinder?.startDownload(
                                    firmwareItem!!.downloadUrl ?: "",
                                    firmwareItem?.fileSize ?: 0L,
                                    firmwareItem?.filePath ?: ""
                                )
                            }
                        }
                    }
                } else {
                    downloadBinder?.startDownload(
                        firmwareItem!!.downloadUrl ?: "",
                        firmwareItem?.fileSize ?: 0L,
                        firmwareItem?.filePath ?: ""
                    )
                }
            }
        }
    }

    /**
     * Receives every event that serviceCallback relays from the download service.
     */
    internal val downloadCallback = HashSet<DownloadInterface>()
    /**
     * Passed to the binder in startDownload. Each event is forwarded to all registered download
     * listeners.
     */
    internal val serviceCallback = object : DownloadInterface {
        override fun download(progress: Int) {
            downloadCallback.forEach {
                it.download(progress)
            }
        }

        // When the file is reported invalid, the service is stopped and the record is saved with
        // status 3 before listeners are told, so they see the stored state already updated.
        override fun downSuccess(isInvalid: Boolean) {
            if (isInvalid) {
                downloadBinder?.stopService()
                if (firmwareItem != null) {
                    firmwareItem?.updateStatus = 3
                    DatabaseUtils.getFirmwareDao().updateOTAFirmware(firmwareItem!!)
                }
            }
            downloadCallback.forEach {
                it.downSuccess(isInvalid)
            }
        }

        override fun downFail() {
            downloadCallback.forEach {
                it.downFail()
            }
        }

        override fun downUrlInvalid() {
            Logger.i("try again download file OTAHelper downUrlInvalid")
            downloadCallback.forEach {
                it.downUrlInvalid()
            }
        }
    }

    //蓝牙连接状态监听，在工具类初始化时注册
    private val bluetoothConnectInterface = object : BluetoothConnectInterface {
        override fun onNewDevice(device: BluetoothDevice) {
        }

        // Only a STATE_DISCONNECTED change for the address of the current OTADevice has an effect.
        // Other devices and states are ignored.
        override fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int) {
            //蓝牙断开进行资源释放
            if (device.address == otaDevice?.address && state == BluetoothProfile.STATE_DISCONNECTED) {
                otaDevice?.disconnect()
            }
        }

        override fun onDeleteDevice(device: BluetoothDevice) {
        }

        override fun onBluetoothOpened() {
        }

        override fun onBluetoothClosed() {
        }
    }

    /**
     * Runs once, on first access to the object. The listener stays registered for the life of the
     * process because nothing here unregisters it.
     */
    init {
        BluetoothBroadcast.getInstance().register(bluetoothConnectInterface)
    }


    /**
     * Forwards the progress to the device only when its protocol reports isCaseUpdate. Otherwise
     * it only logs.
     */
    fun setOTANotificationProgress(progress: Int, isInvite: Boolean){
        if (otaDevice?.protocol?.isCaseUpdate == true) {
            otaDevice?.updateCaseProgress(progress,isInvite)
        }else{
            Logger.i("OTA_Progress is not case update")
        }
    }

    /**
     * Builds an OTADevice from the product's OTA process when the product and the Bluetooth device
     * can be resolved; setOTADevice then keeps or replaces the current one. Next it looks at the
     * stored record. A differing version updates the path and version, clears codes and MD5, and
     * returns. Otherwise, including when a stored record already has this version, a new record
     * with an empty URL and size 0 is inserted.
     */
    fun initFirmwarmItem(address: String, filePath: String, version: String){
        val product = IOTDeviceManager.getProductByMacAddress(address)
        product?.run {
            val process = createOTAProcess()
            val bluetoothDevice = process?.run { address.toBluetoothDevice() }
            if (process != null && bluetoothDevice != null) {
                setOTADevice(bluetoothDevice, process)
            }
        }
        // Applies to whatever device is current, even when no new device was set above.
        otaDevice?.isFlutter = true
        val firmwares = DatabaseUtils.getFirmwareDao().getOTAFirmware(address)
        firmwareItem = firmwares.firstOrNull()
        if (firmwareItem != null) {
            if (version != firmwareItem?.serverVersion){
                firmwareItem?.filePath = filePath
                firmwareItem?.serverVersion = version
                firmwareItem?.codes = ""
                firmwareItem?.fileMD5 = ""
                DatabaseUtils.getFirmwareDao().updateOTAFirmware(firmwareItem!!)
                return
            }
        }
        firmwareItem =
            OTAFirmware(
                address,
                3,
                0L,
                version,
                "",
                filePath,
                null,
                ""
            )
        DatabaseUtils.getFirmwareDao().insertOTAFirmware(firmwareItem!!)
    }

    /**
     * Needs a device from setOTADevice. It first cancels any job started by startTestOTA and
     * points OTAFileHelper at the downloaded file. A transfer already running for this address is
     * left alone unless isTryAgain is set; in that case the last progress is only replayed.
     * Otherwise all tagged work is cancelled and a new request is enqueued.
     */
    fun startOTA(isTryAgain: Boolean = false) {
        if (otaDevice == null) {
            Logger.i("OTAHelper Need to set the calling OTADevice object")
            return
        }
        //取消本地升级
        if (localJobId != null) {
            Logger.i("mWorkRequest cancel localJob")
            workManager.cancelWorkById(localJobId!!)
            localJobId = null
        }
        //设置升级文件信息
        OTAFileHelper.setFileMsg(firmwareItem?.filePath ?: "",
            2
        )
        val address = otaDevice?.address ?: ""
        //工作队列是否执行中
        if (workRunning(address) && !isTryAgain) {
            Logger.i("Nothing os ota , already running progress:$showProgress mWorkRequest")
            // Resends the last recorded percentage so a caller that reattaches sees the current
            // progress.
            otaDevice?.updateProcess(showProgress)
            return
        }
        //取消所有升级任务
        workManager.cancelAllWorkByTag(OTA_WORKER_TAG)
        if (remoteJobId != null) {
            Logger.i("mWorkRequest cancel remote job")
            workManager.cancelWorkById(remoteJobId!!)
            remoteJobId = null
        }
        Logger.i("mWorkRequest create ...$showProgress")
        // get() blocks. These infos are only logged, and after the cancel above they may still
        // show cancelling or cancelled states.
        val works =
            workManager.getWorkInfosByTag(OTA_WORKER_TAG)
        works.get().forEach { info ->
            Logger.i("${OTA_WORKER_TAG} startOTA ${info.id} ${info.state}")
        }
        // WorkManager raises any backoff below its 10-second minimum to that minimum, so the
        // 1-second linear delay does not apply as written.
        mWorkRequest = OneTimeWorkRequestBuilder<OTAWorker>()
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS).addTag(OTA_WORKER_TAG).build()
        // Remembered so that cancelOTA and the next startOTA can cancel this request by id.
        remoteJobId = mWorkRequest!!.id
        workManager.enqueue(mWorkRequest!!)
    }

    /**
     * Unlike startOTA, there is no check for a running transfer: all tagged work is always
     * cancelled and a new request is enqueued for the given path with file mode 1. isFlutter is
     * cleared for this path.
     */
    fun startTestOTA(path: String) {
        if (otaDevice == null) {
            Logger.i("Need to set the calling OTADevice object")
            return
        }
        otaDevice?.isFlutter = false
        //取消所有升级任务
        workManager.cancelAllWorkByTag(OTA_WORKER_TAG)
        if (localJobId != null) {
            Logger.i("mWorkRequest cancel remote job")
            workManager.cancelWorkById(localJobId!!)
            localJobId = null
        }
        val works =
            workManager.getWorkInfosByTag(OTA_WORKER_TAG)
        works.get().forEach { info ->
            Logger.i("${OTA_WORKER_TAG} startTestOTA ${info.id} ${info.state}")
        }
        OTAFileHelper.setFileMsg(path,
            1
        )
        mWorkRequest = OneTimeWorkRequestBuilder<OTAWorker>()
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS).addTag(OTA_WORKER_TAG).build()
        localJobId = mWorkRequest!!.id
        workManager.enqueue(mWorkRequest!!)
    }

    /**
     * 取消下载升级文件
     */
    fun cancelDownload() {
        // The download is cancelled in every case, but the stored record is deleted only while its
        // updateStatus is 2.
        downloadBinder?.cancelDownload()
        if (firmwareItem != null && firmwareItem?.updateStatus == 2) {
            Logger.i("updateStatus: firmwareItem=${firmwareItem == null}  firmwareItem?.updateStatus=${firmwareItem?.updateStatus}")
            DatabaseUtils.getFirmwareDao().deleteOTAFirmware(firmwareItem!!);
        }
    }

    /**
     * 固件升级下载，停止时的处理
     */
    fun clearDownload(address:String) {
        // Loads the record from the database when none is cached. It deletes the record when
        // updateStatus is 1, 2 or 5, or when the file length differs from fileSize. A missing file
        // has length 0, so e.g. fileSize 1048576 with no file, or with 500000 bytes written, leads
        // to deletion. The cached firmwareItem is not cleared afterward.
        if (firmwareItem == null) {
            firmwareItem = DatabaseUtils.getFirmwareDao().getOTAFirmware(address).firstOrNull()
        }
        if (firmwareItem != null) {
            var isExists: Boolean = false
            Logger.i("updateStatus:${firmwareItem!!.updateStatus}")
            val filePath = firmwareItem!!.filePath
            if (!filePath.isNullOrEmpty() && File(
                    filePath
                ).length() != firmwareItem?.fileSize
            ) {
                isExists = true
            }

            if (firmwareItem?.updateStatus == 2 || firmwareItem?.updateStatus == 1
                || firmwareItem?.updateStatus == 5
                || isExists
            ) {
                Logger.i("updateStatus:${firmwareItem!!.updateStatus}")
                DatabaseUtils.getFirmwareDao().deleteOTAFirmware(firmwareItem!!)
            }
        }
    }

    /**
     * With isClearMD5 the in-memory MD5 and codes are wiped. Otherwise status, MD5 and codes are
     * copied back from the stored record, dropping unsaved changes. The record is then saved, the
     * last request is cancelled, and all job ids and the progress are reset.
     */
    fun cancelOTA(isClearMD5: Boolean = false) {
        Logger.i("workRunning --> cancelOTA")
        if (isClearMD5){
            firmwareItem?.fileMD5 = ""
            firmwareItem?.codes = ""
        } else {
            val findFirmware = firmwareItem?.address?.run { DatabaseUtils.getFirmwareDao().getOTAFirmware(this).firstOrNull() }
            findFirmware?.run {
                firmwareItem?.updateStatus = updateStatus
                firmwareItem?.fileMD5 = fileMD5
                firmwareItem?.codes = codes
            }
        }
        firmwareItem?.run {
            DatabaseUtils.getFirmwareDao().updateOTAFirmware(this)
        }
        mWorkRequest?.id?.run {
            workManager.cancelWorkById(this)
        }
        mWorkRequest = null
        remoteJobId = null
        localJobId = null
        showProgress = 0
    }

    /**
     * After this, startOTA and startTestOTA return early until setOTADevice is called again.
     */
    fun release() {
        Logger.i("workRunning --> release")
        otaDevice?.release()
        otaDevice = null
    }

    /**
     * Acts only when the address is that of the current device.
     */
    @SuppressLint("MissingPermission")
    fun deviceDisconnet(address: String){
        if (address == otaDevice?.address){
            otaDevice?.disconnect()
        }
    }

    fun disconnectDevice(){
        otaDevice?.userDisconnect()
    }

    /**
     * There are three cases. With no device, one is created and registered. With a different
     * address, the old device is released and cancelOTA saves the record and stops work before
     * replacement. With the same address the existing device stays and the passed protocol is not
     * attached.
     */
    fun setOTADevice(device: BluetoothDevice, protocol: OTAProcess) {
        if (otaDevice != null && device.address != otaDevice?.address) {
            Logger.i("same device :${otaDevice?.address}")
            otaDevice?.release()
            cancelOTA()
            otaDevice = OTADevice(device, protocol)
            otaDevice?.register(workCallback)
            protocol.setOTADevice(otaDevice!!)
            return
        }
        if (otaDevice == null){
            otaDevice = OTADevice(device, protocol)
            otaDevice?.register(workCallback)
            Logger.i("register :${otaDevice?.address}")
            protocol.setOTADevice(otaDevice!!)
        }
    }

    fun getOTADevice(): OTADevice? {
        return otaDevice
    }

    private val transferCallback = HashSet<TransferInterface>()
    /**
     * Registered on each OTADevice created in setOTADevice. It turns device events into
     * TransferInterface calls, and failures are hidden while the device reports oTATryAgain.
     */
    private val workCallback = object : OTADevice.Callback {
        override fun onConnected() {
        }

        override fun onDisconnected() {
            Logger.i("OTAHelper onDisconnected otaDevice?.getOTATryAgain():${otaDevice?.oTATryAgain}")
            // Reaching 100 before the link drops means the transfer ended, so job state and
            // progress are reset through cancelOTA.
            if (showProgress == 100){
                cancelOTA()
            }
            if (otaDevice?.oTATryAgain == true){
                return
            }
            transferCallback.forEach {
                it.transferFail(WORK_ERROR_DISCONNECT, "disconnected")
            }
        }

        override fun onUpdateProgress(progress: Int, isStart: Boolean, isCase: Boolean) {
            Logger.i("OTAHelper onUpdateProgress progress:${progress}")
            // Progress for the case is neither recorded in showProgress nor sent to transfer
            // listeners.
            if (!isCase) {
                showProgress = progress
                transferCallback.forEach {
                    it.transfer(progress)
                }
            }
        }

        override fun onFail() {
            Logger.i("transferCallback onFail getOTATryAgain:${otaDevice?.oTATryAgain}")
            if (otaDevice?.oTATryAgain == true){
                return
            }
            transferCallback.forEach {
                // Failure without details is reported with code 0 and an empty message.
                it.transferFail(0, "")
            }
        }

        override fun onSuccess() {
            Logger.i("transferCallback onSuccess")
            transferCallback.forEach {
                it.transferSuccess()
            }
        }

        override fun updateMessage(message: ByteArray) {
        }

        override fun onError(code: Int, message: String?) {
            Logger.i("transferCallback onError getOTATryAgain:${otaDevice?.oTATryAgain}")
            if (otaDevice?.oTATryAgain == true){
                return
            }
            transferCallback.forEach {
                it.transferFail(code, message ?: "error")
            }
        }
    }

    //判断Android版本，获取不同的权限
    fun isPermissions(): Boolean {
        // From Android 12 (API 31) Bluetooth scanning and connecting need BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT at runtime. Earlier versions check the location permissions instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermissionsS()
        } else {
            checkPermissions()
        }
    }

    private fun checkPermissions(): Boolean {
        AppGlobals.get()?.applicationContext?.run {
            return checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        // Reached only when no application context is available.
        return false
    }

    private fun checkPermissionsS(): Boolean {
        return AppGlobals.get()?.let {
            it.checkSelfPermission(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } ?: false
    }


    //判断是否当前蓝牙连接状态
    fun obtainBluetooth(deviceAddress: String?): Boolean {
        // Returns true when the address is not among the connected devices, and false when it is
        // found or is an empty string. A null address or a null device list gives true. Example:
        // "AA:BB:CC:DD:EE:FF" listed as connected gives false.
        if (deviceAddress != null && deviceAddress.isEmpty()) {
            return false
        }
        val connectDevice = BluetoothBroadcast.getInstance().bluetoothConnectDevice()
        var find = connectDevice?.find { it -> deviceAddress == it.address }
        return find == null
    }

    @SuppressLint("MissingPermission")
    fun isClassicConnected(device: BluetoothDevice?): Boolean {
        // A null device or empty address gives false without asking BluetoothBroadcast.
        if (device == null || device.address.isNullOrEmpty()) {
            return false
        }
        return BluetoothBroadcast.getInstance().isClassicConnected(device)
    }



    /**
     * Id of the request started by startTestOTA, kept separate from remoteJobId so that startOTA
     * can cancel it.
     */
    private var localJobId: UUID? = null
    private var remoteJobId: UUID? = null
    private var mWorkRequest: OneTimeWorkRequest? = null
    /**
     * The only device that OTA work and callbacks refer to. It is replaced by setOTADevice and
     * cleared by release.
     */
    private var otaDevice: OTADevice? = null

    /**
     * Milliseconds that startDownload waits after binding before using the binder.
     */
    const val DELAY_SERVICE = 800L
    const val DELAY_RECONNECT = 1L

    const val WORK_ERROR_DEVICE_NULL = 10000
    const val WORK_ERROR_NOTIFICATION_NULL = 10001
    const val WORK_ERROR_SEND = 10002
    /**
     * Sent to transfer listeners when the device disconnects outside a retry.
     */
    const val WORK_ERROR_DISCONNECT = 10003
    /**
     * Shared by every OTA request, so cancelAllWorkByTag stops both server and test transfers.
     */
    const val OTA_WORKER_TAG = "OTA_WORKER_TAG"
}
