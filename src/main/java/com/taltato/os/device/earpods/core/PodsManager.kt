/*
 * Tracks which earbud pairs are connected, keyed by MAC address, and runs a filtered BLE scan for
 * their battery advertisements while at least one pair is connected. Connection events in
 * onConnectStateChanged add or remove entries in connectedAirPods and start or stop the scanner.
 * Each batch of scan results reaches podsCallBack, which picks one battery reading through
 * getBestPodsBattery. A reading is kept only after MacCachePodsManager saves it; it then goes to
 * scanCallBack when one is set, or otherwise to the PodsEar cached for that MAC. isStartScanner
 * blocks a second start until stopScanner runs with resetStatus true.
 */
package com.taltato.os.device.earpods.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.getDeviceName
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.OsPermissionCheck
import com.taltato.os.device.cache.MacCachePodsManager
import com.taltato.os.device.earpods.data.ScanEntity
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PodsManager {

    companion object {
        private const val TIME_1000 = 3000L
        private const val INDEX_7 = 7
        private const val INDEX_25 = 25
        private const val INDEX__1 = -1
        private const val INDEX_0 = 0
        private const val INDEX_1 = 1

        /**
         * Returns the cached device only when it is a PodsEar; a null or empty address, a missing
         * entry or another device type all give null.
         */
        fun getAirpodsDevice(address: String?): PodsEar? {
            if (!address.isNullOrEmpty()) {
                val baseEar = OsMemoryCache.cacheDevice[address]
                if (baseEar is PodsEar) {
                    return baseEar
                }

            }
            return null
        }
    }

    /**
     *  连接上的耳机缓存   macAddress  ConnectedPods
     */
    var connectedAirPods: ConcurrentHashMap<String, ConnectedPods> = ConcurrentHashMap()
    /**
     * Set only through initAdapter; while it is null, neither startScanner nor stopScanner touches
     * the Bluetooth scanner.
     */
    var adapter: BluetoothAdapter? = null
    /**
     * Set once startScanner passes its permission check and cleared by stopScanner with
     * resetStatus true; startScanner returns early while it is set.
     */
    var isStartScanner: Boolean = false
    var scanCallBack: ((Pair<String, PodsBattery>) -> Unit)? = null // 耳机扫描回调
    /**
     * Taken from the adapter on every start, and stopScanner stops the scan registered on this
     * instance.
     */
    private var bluetoothScanner: BluetoothLeScanner? = null
    private var batteryStatus: PodsBattery = PodsBattery.DISCONNECTED
    var podsCallBack: PodsScanCallBack = PodsScanCallBack()
    /**
     * Gains a pair only after getBestPodsBattery has saved a reading for it; entries are dropped
     * on disconnect, and by updateConnectPodsModel when the cached battery model no longer
     * matches.
     */
    var lastCacheConnectedAirPods: ConcurrentHashMap<String, ConnectedPods> = ConcurrentHashMap()

    /**
     * Connection events run their PodsUtil checks and scanner calls on this IO scope, not on the
     * caller's thread.
     */
    val coroutineIO = CoroutineScope(Dispatchers.IO)

    init {
        // podsCallBack must already be the overriding object before the first startScanner or
        // stopScanner call passes it to the scanner.
        initPodsCallBack()
    }

    /**
     * 创建广播的回调：有 scanCallBack 时交给它处理，否则直接更新对应的耳机
     */
    private fun initPodsCallBack() {
        // Each call replaces the object, and stopScan only stops a scan registered with the same
        // instance, so startScanner stops the old scan before calling this.
        podsCallBack = object : PodsScanCallBack() {
            override fun onSuccessBattery(scanResult: ArrayList<ScanEntity>) {
                val bestPodsBattery = getBestPodsBattery(scanResult)
                if (bestPodsBattery != null) {
                    // scanCallBack is read for every result batch, so setBatteryScanCallBack takes
                    // effect without restarting the scan.
                    if (this@PodsManager.scanCallBack != null) {
                        this@PodsManager.scanCallBack?.invoke(bestPodsBattery)
                    } else {
                        // With no listener, the reading goes to the PodsEar cached under the
                        // matched MAC; if none is cached there, the reading stays only in the
                        // MacCachePodsManager save.
                        getAirpodsDevice(bestPodsBattery.first)?.run {
                            successUpdateAirPods(bestPodsBattery.second, bestPodsBattery.first)
                        }
                    }
                }
            }
        }
    }

    fun setBatteryScanCallBack(callBack: ((Pair<String, PodsBattery>) -> Unit)?) {
        scanCallBack = callBack
    }

    /**
     * 连接上耳机后再次扫描电量
     */
    @SuppressLint("MissingPermission")
    fun startScanAirpods(context: Context) {
        // With no connected pair getBestPodsBattery could never match a reading, so no scan is
        // started.
        if (hasNotConnectedAirpods()) {
            return
        }
        startScanner(context)
    }

    fun initAdapter(context: Context, adapter: BluetoothAdapter?) {
        this.adapter = adapter
    }

    fun onDestroy(context: Context) {
        stopScanner(context, true)
    }

    /**
     *  连接状态监听
     */
    fun onConnectStateChanged(context: Context, device: BluetoothDevice, state: Int, preState: Int) {
        // Only the fully connected and disconnected states are handled; other states are ignored.
        when (state) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                coroutineIO.launch {
                    if (PodsUtil.isSupportAirpods() && PodsUtil.checkPodsUUID(device)) {
                        // The pair is removed first; then the scan stops and its state resets,
                        // even when another pair is still in connectedAirPods.
                        connectedStatusChange(device, false)
                        stopScanner(context, true)
                    }
                }
            }
            BluetoothProfile.STATE_CONNECTED -> {
                coroutineIO.launch {
                    if (PodsUtil.isSupportAirpods() && PodsUtil.checkPodsUUID(device)) {
                        // The pair must be in connectedAirPods before startScanAirpods runs, since
                        // that returns without scanning on an empty map.
                        connectedStatusChange(device, true)
                        getAirpodsDevice(device.address)?.run {
                            updateCacheAirpodsData(device.address)
                        }
                        startScanAirpods(context)
                    }
                }
            }
        }
    }


    /**
     * add pods to or remove pods from connected set
     */
    @SuppressLint("MissingPermission")
    fun connectedStatusChange(device: BluetoothDevice, connected: Boolean) {
        // A device that fails either PodsUtil check leaves both maps unchanged.
        if (!PodsUtil.checkPodsUUID(device) || !PodsUtil.isSupportAirpods()) {
            return
        }
        if (connected) {
            // findBestAirpodsModel returns null for every device, so the stored model stays null
            // until updateConnectPodsModel sets one.
            val model = findBestAirpodsModel(device)
            val id = device.getDeviceName()
            // put replaces any earlier entry for this MAC, along with its lastScanEntity and
            // lastPodsBattery.
            connectedAirPods.put(device.address, ConnectedPods(id, device.address, model))
            Logger.i("connectedStatusChange $connected  $connectedAirPods  ")

        } else {
            connectedAirPods.remove(device.address)
            // Clearing both maps means a reconnect starts matching with no last scan entry.
            lastCacheConnectedAirPods.remove(device.address)
            Logger.i("connectedStatusChange $connected  $connectedAirPods  ")
        }
    }

    /**
     *  按型号名手动更新已连接耳机的型号，型号不一致时清掉缓存
     */
    fun updateConnectPodsModel(macAddress: String, modelName: String?) {
        // A name that matches no enum value changes nothing; a matching name with no connected
        // entry for macAddress still clears a cached entry whose battery model differs.
        AirPodsModel.values().forEach {
            if (modelName == it.modelName) {
                connectedAirPods[macAddress]?.modelName = it
                if (lastCacheConnectedAirPods[macAddress]?.lastPodsBattery?.airpods?.model?.modelName != modelName) {
                    lastCacheConnectedAirPods.remove(macAddress)
                }
                Logger.i("updateConnectPodsModel --> $modelName")
            }
        }
    }

    /**
     * 根据设备名查找model，找不到时返回 null
     */
    @SuppressLint("MissingPermission")
    fun findBestAirpodsModel(device: BluetoothDevice?): AirPodsModel? {
        if (device == null) {
            return null
        }
        val deviceName = device.getDeviceName()
        Logger.i("findBestAirpodsModel  --> $deviceName $device")
        // totalName only feeds the log line below.
        val totalName = deviceName.replace(" ", "").lowercase()

        Log.i("PodsBattery", " name can't find airpods ，totalName:  $totalName")
        return null
    }

    /**
     *  开始扫描 airpods 的广播
     */
    @SuppressLint("MissingPermission")
    fun startScanner(context: Context) {
        // Without permission the flag is cleared, so a later call checks again.
        if (!OsPermissionCheck.checkPermission(context)) {
            isStartScanner = false
            return
        }
        if (isStartScanner) {
            Logger.w("startScanner already start")
            return
        }
        isStartScanner = true
        try {
            adapter?.run {
                if (isEnabled) {
                    Log.i("PodsManager", "start scanning...")
                    // Runs before initPodsCallBack so the stop uses the callback the old scan was
                    // registered with; false keeps isStartScanner set.
                    stopScanner(context, false) //restart scan
                    bluetoothScanner = bluetoothLeScanner
                    initPodsCallBack()
                    // Only advertisements passing the single manufacturer-data filter reach
                    // podsCallBack, delivered with the settings from getScanSettings.
                    bluetoothScanner?.startScan(
                        getScanFilters(),
                        getScanSettings(),
                        podsCallBack,
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the adapter or scanner are logged and not rethrown.
            e.message?.let {
                Log.i("PodsManager", it)
            }
            e.printStackTrace()
        }
    }

    /**
     * 连接上的耳机会被缓存下来，例如同时连接一副以上的耳机
     */
    private fun hasNotConnectedAirpods(): Boolean {
        return connectedAirPods.isEmpty()
    }

    /**
     * 取出最合适的耳机 例如连上一副就找这一副，  连上两副 ，找宇当前连接的这一副
     */
    private fun getBestPodsBattery(scanEntityList: ArrayList<ScanEntity>): Pair<String, PodsBattery>? {
        var matchedBattery: PodsBattery? = null
        val connectedAirPods = connectedAirPods
        // Returns null at once when nothing is connected or the batch is empty, so no cache write
        // happens.
        if (connectedAirPods.isEmpty() || scanEntityList.isEmpty()) {
            Logger.w("connectedAirPods ： ${connectedAirPods.isEmpty()}  scanEntityList： ${scanEntityList.isEmpty()}")
            return null
        } else {
            val currentMacAddress = OsMemoryCache.currentMacAddress

            Log.i(
                "PodsManager",
                "connectedAirPods is $connectedAirPods,currentMacAddress:$currentMacAddress"
            )
            // With one connected pair it is always the target; with several, only the pair whose
            // MAC equals OsMemoryCache.currentMacAddress is read, and none if no MAC matches.
            val connectedOnePods = connectedAirPods.values.size == 1
            var connectPods: ConnectedPods? = null
            // Stays empty unless some pair was selected; the save below needs both this and a
            // battery.
            var matchedMacAddress = ""
            for (pods in connectedAirPods.values) {
                if (OsMemoryCache.currentMacAddress == pods.macAddress || connectedOnePods) {
                    Log.i("PodsManager", "connectedAirPods is $connectedAirPods")
                    matchedMacAddress = pods.macAddress
                    val cacheModel = pods.modelName?.modelName


                    // Cached data for this MAC; its modelId lets an advertisement from a different
                    // address still be accepted.
                    val cacheAirpodsPosition = MacCachePodsManager.getAirpods(pods.macAddress)

                    // Every valid entry overwrites pods.lastScanEntity, matchedBattery and
                    // connectPods. The last accepted entry in the list wins, so list order decides
                    // the result when several advertisements match.
                    for (current in scanEntityList) {
                        val battery = PodsBattery(current.data)
                        val isDisconnecting = battery.isDisconnecting
                        val leftConnected = if (battery.airpods?.leftPod?.isConnected() == true) true else false
                        val rightConnected = if (battery.airpods?.rightPod?.isConnected() == true) true else false
                        val caseConnected = if (battery.airpods?.casePod?.isConnected() == true) true else false
                        Logger.i(
                            "scanEntityList --> $battery  isDisconnecting: $isDisconnecting " +
                                    "leftConnected:$leftConnected  rightConnected:$rightConnected caseConnected:$caseConnected  $matchedMacAddress",
                        )


                        // Advertisements marked as disconnecting, or showing none of left, right
                        // or case connected, are skipped.
                        if (!isDisconnecting && (leftConnected || rightConnected || caseConnected)) {
                            val currentModelName = battery.airpods?.model?.modelName
                            // Once a pair has a last entry, a new one is accepted only from the
                            // same advertiser MAC or when its model equals the cached modelId; any
                            // other entry is skipped.
                            if (pods.lastScanEntity != null) {
                                if (pods.lastScanEntity?.mac == current.mac) {
                                    Logger.i("lastScan entity hit mac " + pods.lastScanEntity)
                                    pods.lastScanEntity = current
                                    pods.lastPodsBattery = battery
                                } else if (currentModelName != null && cacheAirpodsPosition?.modelId == currentModelName) { // mac 不同时，按缓存的 modelId 匹配
                                    pods.lastScanEntity = current
                                    pods.lastPodsBattery = battery
                                    Logger.i("lastScan entity hit model last: " + pods.lastScanEntity + " current:" + current + "  ")
                                } else {
                                    Logger.i("lastScan entity cant hit last: " + pods.lastScanEntity + " current:" + current + "  ")
                                    continue
                                }
                            } else if (currentModelName != null && cacheModel != null) {
                                if (cacheModel == currentModelName || cacheAirpodsPosition?.modelId == currentModelName) {
                                    pods.lastScanEntity = current
                                    pods.lastPodsBattery = battery
                                    Logger.i("refreshBattery -> $battery $current " + matchedMacAddress)
                                } else {
                                    Logger.i("ble model -> " + current + " cacheModel: " + cacheModel)
                                    pods.lastScanEntity = current
                                    pods.lastPodsBattery = battery
                                }
                            } else if (cacheModel.isNullOrEmpty()) {
                                Logger.i("modelName is null $battery $current $matchedMacAddress")
                                pods.lastScanEntity = current
                                pods.lastPodsBattery = battery
                            } else {
                                // A known cacheModel with an advertisement that gives no model
                                // name is skipped.
                                continue
                            }
                            // Only accepted entries reach here, so matchedBattery and connectPods
                            // always come from the same entry and pair.
                            matchedBattery = battery
                            connectPods = pods
                        }
                    }
                }
            }

            if (matchedMacAddress.isNotEmpty() && matchedBattery != null) {
                // The pair is returned and stored in lastCacheConnectedAirPods only when the save
                // reports success; a false result falls through to null.
                if (MacCachePodsManager.saveAirpods(matchedMacAddress, matchedBattery)) {
                    connectPods?.let { lastCacheConnectedAirPods.put(matchedMacAddress, it) }
                    return matchedMacAddress to matchedBattery
                }
            }
            Log.w("PodsManager", "currentMacAddress $matchedMacAddress ,lastPodsBattery $matchedBattery,can't update battery")
            return null
        }
    }

    /**
     * 停止扫描，resetStatus 为 true 时恢复为空闲状态
     */
    @SuppressLint("MissingPermission")
    fun stopScanner(context: Context, resetStatus: Boolean? = true) {
        try {
            adapter?.run {
                // An exception from isEnabled is ignored and the stop is still tried, while a
                // disabled adapter skips stopScan.
                try {
                    if (!isEnabled) {
                        return@run
                    }
                } catch (e: Exception) {
                }
                // Stops the scanner from the last start, using whatever object podsCallBack holds
                // now.
                if (OsPermissionCheck.checkPermission(context)) {
                    bluetoothScanner?.stopScan(podsCallBack)
                }
            }
        } catch (e: Exception) {
        }
        Log.i("PodsManager", "stopScanner ...")

        // A null resetStatus counts as false: the scan stops but isStartScanner stays set.
        if (resetStatus == true) {
            batteryStatus = PodsBattery.DISCONNECTED
            isStartScanner = false
        }
    }

    /**
     * 设置过滤 airpods的蓝牙广播
     */
    private fun getScanFilters(): List<ScanFilter> {
        // One filter with 27-byte data and mask for manufacturer id AIRPODS_MANUFACTURER. Mask bytes
        // 0 and 1 are 0xFF, so those two bytes must equal INDEX_7 and INDEX_25. All other bytes
        // have a zero mask and are ignored.
        val scanFilters: MutableList<ScanFilter> = java.util.ArrayList()
        val manufacturerData = ByteArray(PodsScanCallBack.AIRPODS_DATA_LENGTH)
        val manufacturerDataMask = ByteArray(PodsScanCallBack.AIRPODS_DATA_LENGTH)
        manufacturerData[0] = INDEX_7.toByte()
        manufacturerData[1] = INDEX_25.toByte()
        manufacturerDataMask[0] = INDEX__1.toByte()
        manufacturerDataMask[1] = INDEX__1.toByte()
        val builder = ScanFilter.Builder()
        // ScanFilter.Builder rejects a mask whose length differs from the data length, so both
        // arrays share AIRPODS_DATA_LENGTH.
        builder.setManufacturerData(
            PodsScanCallBack.AIRPODS_MANUFACTURER,
            manufacturerData,
            manufacturerDataMask
        )
        val filter: ScanFilter = builder.build()
        scanFilters.add(filter)
        return scanFilters
    }

    /**
     * 扫描设置：低延迟模式
     */
    private fun getScanSettings(): ScanSettings {
        // A report delay above zero asks the platform to batch results, where the controller
        // supports batching, instead of reporting each advertisement on its own.
        return ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(1L).build()
    }
}
