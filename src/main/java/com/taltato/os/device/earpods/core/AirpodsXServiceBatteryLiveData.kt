/*
 * A LiveData that publishes, for one MAC address, a pair of pods battery model and a Bundle parsed
 * from it by PodsEar. While it has observers, it watches the "nt_airpods_switch" system setting,
 * listens to Bluetooth broadcasts, seeds PodsManager with already connected devices and starts a
 * scan whose callback posts only results for this MAC. Before the scan starts, it posts cached
 * data from the first source that has it: PodsManager's in-memory cache, then MacCachePodsManager,
 * then a model-only default. Connection changes for this MAC either go to PodsManager or update
 * the shared connected-device cache, and then cached battery is posted again.
 */
package com.taltato.os.device.earpods.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.taltato.base.util.Logger
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.callback.BluetoothConnectInterface
import com.taltato.broadcase.ext.getDeviceName
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.database.util.SpUtils
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.cache.entity.MacCacheEntity
import com.taltato.os.device.cache.MacCachePodsManager
import com.taltato.os.device.earpods.data.BasePods

class AirpodsXServiceBatteryLiveData(
    val context: Context,
    val macAddress: String
) :
    LiveData<Pair<BasePods?, Bundle?>>(), BluetoothConnectInterface {

    /**
     * Created once per instance, so its maps outlive active/inactive cycles even though onDestroy
     * is called on each deactivation.
     */
    val podsManager = PodsManager()
    /**
     * Kept so onInactive can unregister the same instance; a new observer is made on every
     * activation.
     */
    private var switchObserver: ListenerSwitchObserver? = null

    override fun onActive() {
        super.onActive()
        // Read once up front because the observer only reacts to later changes.
        PodsUtil.readAirpodsSwitch()

        // The main-looper Handler makes onChange run on the main thread.
        switchObserver = ListenerSwitchObserver(Handler(Looper.getMainLooper()))
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(
                "nt_airpods_switch"
            ), false, switchObserver!!
        )

        BluetoothBroadcast.getInstance().register(this)
        // postValue is used because it may be called from any thread.
        podsManager.setBatteryScanCallBack { battery: Pair<String, PodsBattery?>? ->
            Logger.i("setBatteryScanCallBack $battery")
            if (battery?.first == macAddress) {
                val podsBattery = battery?.second?.airpods
                postValue(podsBattery to PodsEar.parsePodsBattery(podsBattery))
            }
        }
        // Cleared before re-seeding so entries from an earlier activation do not linger.
        podsManager.connectedAirPods.clear()
        BluetoothBroadcast.getInstance().helper?.connectedDevice?.forEach {
            // Set only when at least one device is connected.
            OsMemoryCache.currentMacAddress = macAddress
            podsManager.connectedStatusChange(it, true)
        }
        podsManager.initAdapter(
            context,
            ContextCompat.getSystemService(
                context,
                BluetoothManager::class.java
            )?.adapter
        )

        // Posts cached data first, so observers have a value before any scan result arrives.
        updateCacheAirpodsData(macAddress, force = true)
        podsManager.isStartScanner = false
        podsManager.startScanner(context)
    }

    /**
     * 1.后台扫描如果搜索到了,传递
     *
     * 2.后台扫描未搜索到,读取上次的
     */
    private fun updateCacheAirpodsData(bluetoothMacAddress: String, force: Boolean = false) {
        // In-memory hit: the cached battery is pushed to the device, posted, and the device is
        // re-registered with its cached model.
        podsManager.lastCacheConnectedAirPods[bluetoothMacAddress]?.also {
            Log.i("PodsBattery", "lastCacheConnectedAirPods")
            PodsManager.getAirpodsDevice(it.macAddress)?.successUpdateAirPods(
                it.lastPodsBattery,
                it.macAddress
            )
            postValue(
                it.lastPodsBattery?.airpods to PodsEar.parsePodsBattery(
                    it.lastPodsBattery?.airpods
                )
            )
            bluetoothMacAddress.toBluetoothDevice()?.let { device ->
                podsManager.connectedAirPods.put(bluetoothMacAddress, ConnectedPods(device.getDeviceName(), bluetoothMacAddress, it.modelName)
                )
            }


        } ?: run {
            // Fallback when PodsManager holds no entry for this MAC.
            val airpodsModelEntity = getAirpodsBatteryFromCache(bluetoothMacAddress)
            Log.i("PodsBattery", "getAirpodsBatteryFromCache $airpodsModelEntity")
            airpodsModelEntity?.let { airpodsModelEntity ->
                AirPodsModel.values().forEach { airpodsModel ->
                    if (airpodsModelEntity.modelId == airpodsModel.modelName) {
                        // Updates the model only if connectedAirPods already has an entry for this
                        // MAC; nothing is added here.
                        podsManager.connectedAirPods[macAddress]?.modelName = airpodsModel
                        val podsPairBattery = PodsEar.parsePodsBattery(airpodsModelEntity)
                        postValue(
                            PodsBattery.parseBatteryByModel(
                                airpodsModelEntity.modelId
                            ) to podsPairBattery
                        )
                    }
                }
            }
        }
    }

    /**
     * 直接读取上次配对的数据
     */
    private fun getAirpodsBatteryFromCache(macAddress: String): MacCacheEntity? {
        // An empty MAC returns null without posting anything.
        if (macAddress.isEmpty()) {
            return null
        }
        var bestAirpodsModel = AirPodsModel.MODEL_UNKNOWN
        val remoteDevice = macAddress.toBluetoothDevice()
        val airpods = MacCachePodsManager.getAirpods(macAddress)
        // With no stored entity, the model is guessed from the device and falls back to
        // MODEL_UNKNOWN, so only a model-based battery is posted.
        if (airpods == null) {
            bestAirpodsModel = podsManager.findBestAirpodsModel(remoteDevice) ?: bestAirpodsModel
            Log.i(
                "PodsBattery",
                "getAirpodsBatteryFromCache only update bitmap : $bestAirpodsModel "
            )
            val podsBatteryFromCache = PodsBattery.parseBatteryByModel(
                bestAirpodsModel.modelName
            )

            postValue(
                podsBatteryFromCache to PodsEar.parsePodsBattery(
                    podsBatteryFromCache
                )
            )
        } else {
            Logger.i("getAirpodsBatteryFromCache update bitmap and battery : $airpods")
            // The pair holds the model, used to build the battery, and the parsed Bundle, which is
            // posted as is.
            val parsePodsPairBattery = PodsEar.parsePodsPairBattery(airpods)
            postValue(
                PodsBattery.parseBatteryByModel(
                    parsePodsPairBattery.first.modelName
                ) to parsePodsPairBattery.second
            )
        }
        // A non-null return makes the caller post again for the matching model, so a stored entity
        // yields two posts.
        return airpods
    }

    override fun onDeleteDevice(device: BluetoothDevice) {

    }

    override fun onNewDevice(device: BluetoothDevice) {

    }

    override fun onConnectStateChanged(
        device: BluetoothDevice,
        state: Int,
        preState: Int
    ) {
        // Events for other devices are ignored.
        if (macAddress != device.address) {
            return
        }
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // Pods devices go to PodsManager only when pods support is enabled.
            if (PodsUtil.checkPodsUUID(device)) {
                //如果连接空间音频耳机
                if (PodsUtil.isSupportAirpods()) {
                    podsManager.onConnectStateChanged(context, device, state, preState)
                }
            } else {
                // For other devices, the device is dropped from the shared cache and a new slice
                // MAC is chosen. When several connected devices support slice OTA, the last one in
                // iteration order wins, because each match overwrites the stored value.
                OsMemoryCache.cacheConnectedBluetoothDevice.remove(device.address)
                if (OsMemoryCache.cacheConnectedBluetoothDevice.isEmpty()) {
                    SpUtils.bestSliceDeviceMac = ""
                } else {
                    OsMemoryCache.cacheConnectedBluetoothDevice.forEach {
                        NothingDeviceManager.getDevice(it.key)?.let { nothingDevice ->
                            if (nothingDevice.isSupportSliceOTA()) {
                                SpUtils.bestSliceDeviceMac = it.key
                            }
                        }
                    }
                }
            }
            //更新电量
            updateCacheAirpodsData(macAddress, true)
        } else if (state == BluetoothProfile.STATE_CONNECTED) {
            if (PodsUtil.checkPodsUUID(device)) {
                //如果连接空间音频耳机
                if (PodsUtil.isSupportAirpods()) {
                    podsManager.onConnectStateChanged(context, device, state, preState)
                }
            } else {
                // The device is recorded as connected before the best slice MAC is re-evaluated.
                OsMemoryCache.cacheConnectedBluetoothDevice.put(device.address, device)
                updateBestSliceMac()
            }
            //更新电量
            updateCacheAirpodsData(macAddress, true)
        }
    }

    /**
     * Keeps the stored slice MAC while that device is still connected. Otherwise it picks the last
     * connected device that supports slice OTA, and leaves the stored value unchanged if none
     * does.
     */
    private fun updateBestSliceMac() {
        val bestSliceDeviceMac: String = SpUtils.bestSliceDeviceMac
        if (!OsMemoryCache.cacheConnectedBluetoothDevice.contains(bestSliceDeviceMac)) {
            OsMemoryCache.cacheConnectedBluetoothDevice.forEach { (key, _) ->
                NothingDeviceManager.getDevice(key)?.let { device ->
                    if (device.isSupportSliceOTA()) {
                        SpUtils.bestSliceDeviceMac = key
                    }
                }
            }

        }
    }

    /**
     * Undoes the registrations made in onActive, so a later activation can register them again.
     */
    override fun onInactive() {
        super.onInactive()
        BluetoothBroadcast.getInstance().unregister(this)
        podsManager.onDestroy(context)
        switchObserver?.let {
            context.contentResolver?.unregisterContentObserver(it)
        }
    }

    override fun onBluetoothClosed() {
    }

    override fun onBluetoothOpened() {
    }
}
