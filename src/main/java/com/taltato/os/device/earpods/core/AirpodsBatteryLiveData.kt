/*
 * Publishes, for one MAC address, a pair made of a parsed `BasePods` state and a `Bundle` built by
 * `PodsEar`. While the LiveData has active observers, it watches the "nt_airpods_switch" system
 * setting, listens to `BluetoothBroadcast` connection events and connects a `PodsManager` scan
 * callback. Each activation then seeds connection state from devices already connected, publishes
 * cached data and starts scanning, and `onInactive` reverses these registrations. All values go
 * through `postValue`, so they may come from any thread and only the latest one pending before
 * dispatch reaches observers.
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

class AirpodsBatteryLiveData(
    val context: Context,
    val macAddress: String
) : LiveData<Pair<BasePods?, Bundle?>>(), BluetoothConnectInterface {

    /**
     * Kept so `onInactive` can unregister the same observer it registered. It is replaced with a
     * new observer on each activation.
     */
    private var switchObserver: ListenerSwitchObserver? = null

    /**
     * One manager serves this LiveData across all activations. It is torn down with `onDestroy` on
     * each `onInactive` and set up again by the next `onActive`.
     */
    val podsManager: PodsManager = PodsManager()
    override fun onActive() {
        super.onActive()
        PodsUtil.readAirpodsSwitch()
        switchObserver = ListenerSwitchObserver(Handler(Looper.getMainLooper())).apply {
            // `notifyForDescendants` is false, so only changes to exactly this setting's URI
            // trigger the observer.
            context.contentResolver.registerContentObserver(Settings.System.getUriFor("nt_airpods_switch"),false,this)
        }
        BluetoothBroadcast.instance.register(this)

        podsManager.apply {
            // Scan results carry an address paired with the parsed data. Results for other
            // addresses are dropped, and a null result also fails the comparison, so nothing is
            // posted for it.
            setBatteryScanCallBack {
                Logger.i("setBatteryScanCallBack $it")
                if (macAddress == it?.first){
                    postValue(it?.second?.airpods to PodsEar.parsePodsBattery(it?.second?.airpods))
                }
            }
            // Cleared before re-seeding so entries left from a previous activation are not kept.
            connectedAirPods.clear()
            // Every device already connected is reported as connected. `currentMacAddress` is set
            // to this LiveData's address before each report. If the helper or its list is null,
            // the loop is skipped.
            BluetoothBroadcast.instance.helper?.connectedDevice?.forEach {
                OsMemoryCache.currentMacAddress = macAddress
                connectedStatusChange(it, true)
            }
            // The adapter is passed as null when no `BluetoothManager` service is available.
            initAdapter(context, ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter)
        }
        // Publishes cached data before scanning starts, so observers get a value without waiting
        // for a scan result.
        updateCacheAirpodsData(macAddress,true)
        podsManager.isStartScanner = false
        podsManager.startScanner(context)
    }

    /**
     * Looks first in the manager's in-memory `lastCacheConnectedAirPods`, and only when that has
     * nothing falls back to the persisted cache.
     */
    private fun updateCacheAirpodsData(address: String,isForce:Boolean=false) {
        val connectedPods = podsManager.lastCacheConnectedAirPods[address]
        if (connectedPods != null) {
            Log.i("PodsBattery", "lastCacheConnectedAirPods")
            PodsManager.getAirpodsDevice(connectedPods.macAddress)?.apply {
                successUpdateAirPods(connectedPods.lastPodsBattery, connectedPods.macAddress)
            }
            // `run` is called without a safe call here, so a missing battery still posts a pair
            // whose first value is null.
            connectedPods.lastPodsBattery?.airpods.run {
                postValue(this to PodsEar.parsePodsBattery(this))
            }
            // The address is registered in `connectedAirPods` only if it converts to a
            // `BluetoothDevice`.
            address.toBluetoothDevice()?.let {
                val connected = ConnectedPods(
                    it.getDeviceName(), address, connectedPods.modelName
                )
                podsManager.connectedAirPods[address] = connected
            }
        } else {
            // `getAirpodsBatteryFromCache` already posts a value itself, so this path can post
            // twice in a row.
            val macCacheEntity =
                getAirpodsBatteryFromCache(address)
            Log.i("PodsBattery", "getAirpodsBatteryFromCache $macCacheEntity")
            if (macCacheEntity != null) {
                AirPodsModel.values().forEach {
                    // The cached `modelId` is compared with each entry's `modelName`.
                    // `connectedAirPods` is updated only when it already holds an entry for this
                    // address.
                    if (macCacheEntity.modelId == it.modelName){
                        podsManager.connectedAirPods[macAddress]?.modelName = it
                        val bundle = PodsEar.parsePodsBattery(macCacheEntity)
                        postValue(PodsBattery.parseBatteryByModel(macCacheEntity.modelId) to bundle)
                    }
                }
            }
        }
    }

    /**
     * Returns null without posting for an empty address. When nothing is persisted, it posts a
     * placeholder built from the best-guess model, or the unknown model when there is no guess,
     * and returns null. Otherwise it posts the model and battery taken from the cached entity and
     * returns that entity.
     */
    private fun getAirpodsBatteryFromCache(macAddress: String): MacCacheEntity? {
        if (macAddress.isEmpty()) return null
        val unknown = AirPodsModel.MODEL_UNKNOWN
        val device = macAddress.toBluetoothDevice()
        val macCacheEntity = MacCachePodsManager.getAirpods(macAddress)
        if (macCacheEntity == null) {
            val findBestAirpodsModel = podsManager.findBestAirpodsModel(device)
            Log.i("PodsBattery", "getAirpodsBatteryFromCache only update bitmap : $findBestAirpodsModel ")
            val parseBattery =
                PodsBattery.parseBatteryByModel((findBestAirpodsModel ?: unknown).modelName)
            postValue(parseBattery  to PodsEar.parsePodsBattery(parseBattery))
            return null
        }
        Logger.i("getAirpodsBatteryFromCache update bitmap and battery : $macCacheEntity")
        val parsePodsPairBattery = PodsEar.parsePodsPairBattery(macCacheEntity)
        postValue(PodsBattery.parseBatteryByModel(parsePodsPairBattery.first.modelName) to parsePodsPairBattery.second )
        return macCacheEntity
    }

    override fun onBluetoothOpened() {}

    override fun onBluetoothClosed() {}

    override fun onConnectStateChanged(
        device: BluetoothDevice,
        state: Int,
        preState: Int
    ) {
        // Events for any other device are ignored.
        if (macAddress != device.address) return
        device.apply {
            if (state == BluetoothProfile.STATE_CONNECTED) {
                // Devices that pass the pods UUID check go to the manager only when support is
                // enabled. Other devices are tracked in `OsMemoryCache` for the slice-device
                // choice. In every case the cached data is published again.
                if (PodsUtil.checkPodsUUID(this)) {
                    if (PodsUtil.isSupportAirpods()) podsManager.onConnectStateChanged(context, this, state, preState)
                } else {
                    OsMemoryCache.cacheConnectedBluetoothDevice[address] = this
                    updateBestSliceMac()
                }
                updateCacheAirpodsData(macAddress, true)
                return
            }
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                if (PodsUtil.checkPodsUUID(this)) {
                    if (PodsUtil.isSupportAirpods()) podsManager.onConnectStateChanged(context, this, state, preState)
                } else{
                    OsMemoryCache.cacheConnectedBluetoothDevice.remove(address)
                    // When the last tracked device leaves, the stored best device is cleared to
                    // "". Otherwise it is chosen again from the remaining devices.
                    if (OsMemoryCache.cacheConnectedBluetoothDevice.isEmpty()) {
                        SpUtils.bestSliceDeviceMac = ""
                    } else {
                        OsMemoryCache.cacheConnectedBluetoothDevice.keys.forEach {
                            val nDevice = NothingDeviceManager.getDevice(it)
                            if (nDevice?.isSupportSliceOTA() == true) {
                                SpUtils.bestSliceDeviceMac = it
                                // `return@forEach` ends only the current iteration, so the loop
                                // keeps going and the last key whose device supports slice OTA is
                                // the one kept.
                                return@forEach
                            }
                        }
                    }
                }
                updateCacheAirpodsData(macAddress, true)
                return
            }
        }
    }


    override fun onNewDevice(device: BluetoothDevice) {}

    override fun onDeleteDevice(device: BluetoothDevice) {}

    /**
     * The stored best device changes only when it is no longer among the connected devices. The
     * same last-match rule applies, and if no device qualifies the old value stays.
     */
    private fun updateBestSliceMac() {
        val bestSliceDeviceMac = SpUtils.bestSliceDeviceMac
        if (!OsMemoryCache.cacheConnectedBluetoothDevice.containsKey(bestSliceDeviceMac)) {
            OsMemoryCache.cacheConnectedBluetoothDevice.keys.forEach {
                val nDevice = NothingDeviceManager.getDevice(it)
                if (nDevice?.isSupportSliceOTA() == true) {
                    SpUtils.bestSliceDeviceMac = it
                    return@forEach
                }
            }
        }
    }

    /**
     * Reverses what `onActive` set up, so observers resubscribing later trigger a full setup
     * again.
     */
    override fun onInactive() {
        super.onInactive()
        BluetoothBroadcast.instance.unregister(this)
        podsManager.onDestroy(context)
        switchObserver?.apply {  context?.contentResolver?.unregisterContentObserver(this) }
    }
}
