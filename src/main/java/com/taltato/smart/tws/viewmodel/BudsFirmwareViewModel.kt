/*
 * Runs an earbud firmware update screen. On creation it either resumes a stored download or asks
 * the connected earbuds for their version, then asks a server for an update, downloads it through
 * FirmwareDownloader and reports integer state codes through LiveData. DeviceCallback receives
 * battery, in-case and version reports from the earbuds, and DownloadCallback receives download
 * progress and outcome. Both write the shared LiveData fields and notifications. earphoneDevice
 * must be set before onCreate runs, because the downloader and the device listener are built from
 * it there. onDestroy detaches everything and removes an incomplete download record unless state
 * is 5.
 */
package com.taltato.smart.tws.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.taltato.base.helper.BluetoothHelper
import com.taltato.smart.protocol.model.DeviceBattery
import com.taltato.smart.protocol.model.EarphoneStatus
import com.taltato.smart.protocol.model.FirmwareVersion
import com.taltato.smart.tws.R
import com.taltato.smart.tws.activity.BudsFirmwareActivity
import com.taltato.user.network.Http
import common.smart.base.BaseConfig
import common.smart.base.ext.ContextUtils
import common.smart.base.log.Logger
import common.smart.base.manager.BluetoothRepository
import common.smart.base.manager.FirmwareStore
import common.smart.tws.device.connection.ConnectedDevice
import common.smart.tws.firmware.download.FirmwareDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ScheduledExecutorService

class BudsFirmwareViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, BluetoothHelper.DeviceStateListener {
    /**
     * Screen state code observed by the UI; the code here writes 1, 3, 5, 7, 8, 9 and 10, and
     * onDestroy, onFirmwareVersion and updateAction branch on it.
     */
    var stateLiveData = MutableLiveData(1)
    /**
     * Outcome of the stored-download check, -1 until set; startInstall treats 0 as finished and 1
     * as start downloading, and ignores other values.
     */
    var resultLiveData = MutableLiveData(-1)
    var device: BluetoothDevice? = null
    var earphoneDevice: ConnectedDevice? = null
    var downloadUrl: String? = null
    private val repository: BluetoothRepository
    var latestVersion: String? = null
    var downloadFilePath: String? = null
    private var installState = 0
    var downloader: FirmwareDownloader? = null
    /**
     * batteryReady and statusReady record that a battery or in-case report arrived since the last
     * readiness verdict; every verdict clears both.
     */
    private var batteryReady = false
    private var statusReady = false
    private var pollExecutor: ScheduledExecutorService? = null
    /**
     * Readiness verdict: 1 when both buds are in the case with battery above 10, 2 when a report
     * fails that test, -1 before any verdict.
     */
    var readinessLiveData = MutableLiveData(-1)
    var progressLiveData = MutableLiveData(-1)
    var updateStateLiveData = MutableLiveData(0)
    var countdownSeconds = 30
    var loadingLiveData = MutableLiveData(false)

    /**
     * Job of the running firmware check or download; cancelled in onDestroy.
     */
    private var updateJob: Job? = null
    private var elapsedTime: Long = 0L
    /**
     * May be null if the service is unavailable, so every use goes through a null check.
     */
    private val notificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(
            ContextUtils.applicationContext(this),
            NotificationManager::class.java
        )
    }
    private var progressNotification: NotificationCompat.Builder? = null
    private var downloadProgress = 0
    /**
     * Any message posted here cancels the progress notification, whatever its what code;
     * onConnectionStateChanged posts 1001.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        val manager = notificationManager ?: return@Callback true
        manager.cancel(NOTIFICATION_ID_PROGRESS)
        return@Callback true
    })
    private val downloadCallback = DownloadCallback()
    private val deviceCallback = DeviceCallback()

    init {
        repository = BluetoothRepository.getInstance(ContextUtils.applicationContext(this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.bluetoothHelper().addListener(this)
        // Registered before the version query below so its reply reaches onFirmwareVersion.
        earphoneDevice?.registerListener(deviceCallback, false)
        // Falls back to an empty string while no FirmwareStore exists; the store is only created a
        // few lines below.
        downloadUrl = FirmwareStore.instance?.downloadUrl ?: ""
        // Without an earphoneDevice the downloader stays null and every later downloader call is
        // skipped.
        downloader = earphoneDevice?.let { FirmwareDownloader(ContextUtils.applicationContext(this), it.bluetoothDevice) }
        downloader?.downloadCallbacks?.add(downloadCallback)
        val context: Context = ContextUtils.applicationContext(this)
        // Double-checked creation under a class lock so concurrent callers end up with one store.
        if (FirmwareStore.instance == null) {
            synchronized(FirmwareStore::class) {
                if (FirmwareStore.instance == null) {
                    FirmwareStore.instance = FirmwareStore(context)
                }
            }
        }
        val fileInfo = FirmwareStore.instance!!.status()
        // Stored status 1 takes the resume path: a queried download state of 2 becomes result 1,
        // any other value (including null) is passed through unchanged, and state moves to 3.
        if (fileInfo == 1) {
            FirmwareStore.instance?.version()
            downloadFilePath = getFilePath()
            installState = 2
            updateJob = viewModelScope.launch {
                val status = downloader?.queryDownloadState()
                // LiveData.value may only be set on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    if (status == null || status != 2) {
                        resultLiveData.value = status
                    } else {
                        resultLiveData.value = 1
                    }
                    stateLiveData.value = 3
                }
            }
        } else {
            // Otherwise the path lookup and version query run concurrently on IO; the reply
            // arrives later through onFirmwareVersion, which leads to checkForUpdate.
            stateLiveData.value = 1
            viewModelScope.launch(Dispatchers.IO) {
                downloadFilePath = getFilePath()
            }
            viewModelScope.launch(Dispatchers.IO) {
                earphoneDevice?.queryFirmwareVersion()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeMessages(1002)
        repository.bluetoothHelper().removeListener(this)
        downloader?.downloadCallbacks?.remove(downloadCallback)
        // Stops the downloader and drops this observer before cancelling the job that may be
        // running its download.
        downloader?.isRunning = false
        updateJob?.cancel()
        if (BaseConfig.isDebug) {
            Logger.log(this)
        }
        // In state 5, set on download success or a result of 0, the downloaded file and its record
        // are kept.
        if (stateLiveData.value != null && stateLiveData.value == 5) {
            return
        }
        if (BaseConfig.isDebug) {
            Logger.log(this)
        }
        downloader?.let { loader ->
            val downloadInfo = loader.recordStore.getDownloadInfo(loader.device)
            if (BaseConfig.isDebug) {
                Logger.log(loader)
            }
            // A valid record is kept; an invalid one has its file deleted and its entry removed,
            // and no record means nothing to clean.
            if (downloadInfo != null && downloadInfo.isValid) {
                return
            }
            downloadInfo?.let { info ->
                File(info.path).delete()
                loader.recordStore.delete(info)
            }
        }
    }

    /**
     * Asks the server for update information about the current version, showing state 1 while
     * pending.
     */
    fun checkForUpdate() {
        stateLiveData.value = 1
        val deviceModel = "Nothing ear(1)"
        // latestVersion comes from onFirmwareVersion or updateAction; without it the check stops
        // with state 1 showing.
        val currentVersion = latestVersion ?: return
        val repository = Http.instance4
        val apiService = repository.request ?: return
        val appInstance = BaseConfig
        // Timestamp, nonce, model, version and mobile id go both into the signed map and into the
        // call, so the two must stay in step.
        val nonce = appInstance.createNonce()
        val timestamp = System.currentTimeMillis()
        val hashMap = hashMapOf<String, String>()
        val mobileId = appInstance.mobileId()
        hashMap["timestamp"] = timestamp.toString()
        hashMap["nonce"] = nonce
        hashMap["device_model"] = deviceModel
        hashMap["version"] = currentVersion
        hashMap["mobile_id"] = mobileId
        val call =
            apiService.getDeviceUpdate(
                "YOUR_APP_KEY",
                timestamp,
                nonce,
                appInstance.sign(hashMap),
                currentVersion,
                deviceModel,
                mobileId
            )
        // The first callback only logs; the second sets state 7, which updateAction handles by
        // checking the network and retrying.
        repository.request(call, {
            if (BaseConfig.isDebug) {
                Logger.log(currentVersion)
            }
        }, {
            stateLiveData.value = 7
        })
    }

    /**
     * Mirrors downloader events into LiveData and notifications.
     */
    private inner class DownloadCallback : FirmwareDownloader.DownloadListener {

        override fun downloadProgress(progress: Int) {
            if (BaseConfig.isDebug) {
                Logger.log(this)
            }
            // Sets LiveData.value directly, so these events must arrive on the main thread.
            progressLiveData.value = progress
            downloadProgress = progress
            // A failure notification from an earlier attempt is cleared as progress resumes.
            notificationManager?.cancel(NOTIFICATION_ID_UPGRADE)
            // Without a progress builder only the LiveData fields are updated.
            val notification = progressNotification ?: return
            notification.setContentText("$progress%")
            notification.setContentTitle(ContextUtils.applicationContext(this@BudsFirmwareViewModel).getString(R.string.downloading_firmware))
            // The bar's maximum is 100, so progress reads as a percentage: 42 shows "42%" and
            // fills 42 of 100.
            notification.setProgress(100, progress, false)
            viewModelScope.launch(Dispatchers.Main) {
                notificationManager?.notify(NOTIFICATION_ID_PROGRESS, progressNotification!!.build())
            }
        }

        override fun downloadFail() {
            // State 9 lets updateAction(false) restart the download.
            stateLiveData.value = 9
            viewModelScope.launch(Dispatchers.Main) {
                val customNotificationManager = notificationManager
                customNotificationManager?.cancel(NOTIFICATION_ID_PROGRESS)
                val errorManager = notificationManager ?: return@launch
                // A fresh high-importance notification on the "UPGRADED" channel, shown with the
                // failure ID so it survives the progress cancel above.
                val notification = createProgressNotification(device, "UPGRADED", false)
                notification.setContentText("${progressLiveData.value}%")
                notification.setContentTitle(ContextUtils.applicationContext(this@BudsFirmwareViewModel).getString(R.string.download_error))
                notification.setProgress(100, downloadProgress, false)
                errorManager.notify(NOTIFICATION_ID_UPGRADE, notification.build())
            }
        }

        override fun downloadSuccess() {
            viewModelScope.launch(Dispatchers.IO) {
                // Waits 500 ms, then on the main thread reads the file path and sets state 5,
                // which also makes onDestroy keep the file.
                delay(500L)
                withContext(Dispatchers.Main) {
                    downloadFilePath = getFilePath()
                    downloadUrl = FirmwareStore.instance?.downloadUrl
                    installState = 2
                    stateLiveData.value = 5
                    notificationManager?.cancel(NOTIFICATION_ID_PROGRESS)
                }
            }
        }
    }

    private inner class DeviceCallback : ConnectedDevice.DeviceListener {
        override fun onError(i: Int, s: String?, earphone: ConnectedDevice) {
            if (BaseConfig.isDebug) {
                Logger.log(this)
            }
        }

        override fun onDisconnected(earphone: ConnectedDevice) {
            if (BaseConfig.isDebug) {
                Logger.log(this)
            }
        }

        /**
         * A failing report sets readiness 2 at once, while 1 needs both flags, both buds in the
         * case and both batteries above 10. Example: left 50, right 8 gives 2 on the battery
         * report; left 50, right 60 with both buds in the case gives 1 after the second report.
         */
        override fun onUpdate(id: Int, t: Any?, earphone: ConnectedDevice) {
            if (BaseConfig.isDebug) {
                Logger.log(this)
            }
            if (t is DeviceBattery) {
                batteryReady = true
                val leftBattery = earphoneDevice?.battery?.left?.battery
                val rightBattery = earphoneDevice?.battery?.right?.battery
                if (statusReady && batteryReady) {
                    // A missing battery level counts as 0 and so fails the check.
                    if ((leftBattery ?: 0) > 10 && (rightBattery ?: 0) > 10) {
                        val status = earphoneDevice?.earphoneStatus
                        // Buds out of the case here leave both flags set without a verdict; the
                        // next in-case report then sets 2.
                        if (status?.right?.inCase != true || status?.left?.inCase != true) {
                            return
                        }
                        if (statusReady) {
                            batteryReady = false
                            statusReady = false
                            readinessLiveData.value = 1
                        }
                    } else {
                        readinessLiveData.value = 2
                        batteryReady = false
                        statusReady = false
                    }
                } else {
                    if ((leftBattery ?: 0) > 10 && (rightBattery ?: 0) > 10) {
                        return
                    }
                    readinessLiveData.value = 2
                    batteryReady = false
                    statusReady = false
                }
            } else if (t is EarphoneStatus) {
                statusReady = true
                val right = earphoneDevice?.earphoneStatus?.right
                val left = earphoneDevice?.earphoneStatus?.left
                if (batteryReady && statusReady) {
                    // inCase must be exactly true; a null status counts as out of the case.
                    if (left?.inCase != true || right?.inCase != true) {
                        readinessLiveData.value = 2
                        batteryReady = false
                        statusReady = false
                    } else {
                        val leftBattery = earphoneDevice?.battery?.left?.battery
                        val rightBattery = earphoneDevice?.battery?.right?.battery
                        if ((leftBattery ?: 0) > 10 && (rightBattery ?: 0) > 10) {
                            if (batteryReady) {
                                batteryReady = false
                                statusReady = false
                                readinessLiveData.value = 1
                            }
                        }
                    }
                } else if (left?.inCase != true || right?.inCase != true) {
                    readinessLiveData.value = 2
                    batteryReady = false
                    statusReady = false
                }
            }
        }

        override fun onConnected(earphone: ConnectedDevice) {
            if (BaseConfig.isDebug) {
                Logger.log(this)
            }
            // A reconnection while updateState is 1 advances it to 2 and stops any polling
            // executor.
            if (updateStateLiveData.value != null && updateStateLiveData.value == 1) {
                updateStateLiveData.value = 2
                pollExecutor?.shutdown()
                pollExecutor = null
            }
        }

        override fun onFirmwareVersion(version: FirmwareVersion?) {
            // Acts only in states 1 or 10; the version argument is ignored and the version is read
            // from FirmwareStore instead.
            if (stateLiveData.value != 1 &&
                stateLiveData.value != 10
            ) {
                return
            }
            latestVersion = FirmwareStore.instance?.version()
            if (!latestVersion.isNullOrEmpty()) {
                checkForUpdate()
            }
        }

    }

    /**
     * Creates the channel on API 26 and above with low or high importance. When a device is given,
     * tapping the notification opens BudsFirmwareActivity with that device as an extra, and
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
     */
    @SuppressLint("WrongConstant")
    private fun createProgressNotification(
        device: BluetoothDevice?,
        channelId: String,
        isLowImportance: Boolean,
    ): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelId,
                    if (isLowImportance) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val builder = NotificationCompat.Builder(ContextUtils.applicationContext(this), channelId)
        builder.mNotification.icon = R.drawable.ic_app
        builder.setContentTitle(ContextUtils.applicationContext(this).getString(R.string.downloading_firmware))
        builder.setAutoCancel(true)
        if (device != null) {
            val intent = Intent(ContextUtils.applicationContext(this), BudsFirmwareActivity::class.java)
            intent.putExtra("device", device)
            builder.setContentIntent(
                PendingIntent.getActivity(
                    ContextUtils.applicationContext(this),
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder
    }

    /**
     * Path recorded for the earbuds' download, or an empty string when there is no device, record
     * or path.
     */
    fun getFilePath(): String {
        var filePath = ""
        val downloadInfo = earphoneDevice?.bluetoothDevice?.let { repository.getDownloadInfo(it) }
        if (downloadInfo != null) {
            filePath = downloadInfo.path ?: ""
        }
        return filePath
    }

    /**
     * Result 0 jumps to state 5, and result 1 resets progress and starts the download on IO,
     * keeping the job so onDestroy can cancel it; -1, null and other values do nothing.
     */
    fun startInstall() {
        val result = resultLiveData.value
        if (result == null || result != 0) {
            if (result == null || result != 1) {
                return
            }
            progressLiveData.value = 0
            updateJob = viewModelScope.launch(Dispatchers.IO) {
                downloader?.download()
            }
        } else {
            stateLiveData.value = 5
        }
    }

    /**
     * clickable true only sets state 8. Otherwise the current state picks a retry: 7 rechecks the
     * network and server, 9 restarts the download and 10 repeats the version query; other states
     * do nothing.
     */
    fun updateAction(clickable: Boolean) {
        if (clickable) {
            stateLiveData.value = 8
            return
        }
        val value = stateLiveData.value ?: return
        if (value != 7) {
            if (value != 9) {
                if (value != 10) {
                    return
                }
                // Runs on IO, which is why the state is set with postValue.
                viewModelScope.launch(Dispatchers.IO) {
                    earphoneDevice?.queryFirmwareVersion()
                    delay(15000L)
                    if (stateLiveData.value != 10) {
                        return@launch
                    }
                    // no version reply within 15 s: emit state 10 again
                    stateLiveData.postValue(10)
                }
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    downloader?.download()
                }
            }
        } else {
            val isNetworkValid: Boolean
            val connectivityManager =
                ContextUtils.applicationContext(this).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23 the network is assumed usable.
            if (Build.VERSION.SDK_INT >= 23) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Only a validated active network counts; no active network gives false.
                isNetworkValid = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
            } else {
                isNetworkValid = true
            }
            if (isNetworkValid) {
                val downloadState = FirmwareStore.instance?.status()
                // Store status 1 or 2 allows the server check; any other status, or no store,
                // shows state 7 again.
                if ((downloadState != null && downloadState == 1) || (downloadState != null && downloadState == 2)) {
                    latestVersion = FirmwareStore.instance?.version()
                    checkForUpdate()
                } else {
                    stateLiveData.value = 7
                }
            } else {
                stateLiveData.value = 7
            }
        }
    }


    override fun onScanFinished() {
    }

    override fun onBluetoothDisabled() {
    }

    override fun onConnectionStateChanged(device: BluetoothDevice, newState: Int, reason: Int) {
        // newState 2 is the connected state; the screen's own device connecting drops pending 1002
        // messages and posts 1001, which cancels the progress notification.
        if (device == this.device && newState == 2) {
            handler.removeMessages(1002)
            handler.sendEmptyMessage(1001)
        }
    }

    override fun onDeviceFound(device: BluetoothDevice) {
    }

    override fun onBluetoothEnabled() {
    }

    companion object {
        /**
         * Separate IDs let the failure notification and the running-download notification be shown
         * and cancelled independently.
         */
        private const val NOTIFICATION_ID_UPGRADE = 1003
        private const val NOTIFICATION_ID_PROGRESS = 1004
    }

}
