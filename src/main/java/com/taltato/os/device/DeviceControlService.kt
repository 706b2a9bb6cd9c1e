/*
 * Runs a background Android service that, unless the device reports Android 14 or later with
 * NothingOSUtil.isNothingOS() true, listens for Bluetooth connection events, watches the
 * "nt_airpods_switch" system setting, builds a PodsManager and registers a screen receiver.
 * Connection events are split by PodsUtil.checkPodsUUID: matching devices go to PodsManager when
 * airpods support is on, and other devices are kept in
 * OsMemoryCache.cacheConnectedBluetoothDevice. SpUtils.bestSliceDeviceMac is chosen from that
 * cache among devices that support slice OTA. The screen receiver's onStop uses this value to
 * decide whether to start OTASliceManager. onBind hands out one cached binder, and onDestroy
 * undoes the registrations.
 */
package com.taltato.os.device

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat

import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.callback.BluetoothConnectInterface
import com.taltato.database.util.SpUtils
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.OsPermissionCheck
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.ota.slice.OTASliceManager
import com.taltato.os.device.earpods.core.ListenerSwitchObserver
import com.taltato.os.device.earpods.core.PodsManager
import com.taltato.os.device.earpods.core.PodsUtil
import com.taltato.os.device.receiver.ScreenReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceControlService : Service(), BluetoothConnectInterface {

    private var screenReceiver: ScreenReceiver? = null
    /**
     * Shared IO scope for the screen-off work and the disconnect handling, so that cache and
     * preference updates run off the main thread.
     */
    private val coroutineIO = CoroutineScope(Dispatchers.IO)
    /**
     * Stays null when onCreate returns early, and onBind passes this possibly-null value to the
     * binder.
     */
    var podsManager: PodsManager? = null
    private var deviceServiceBinder: DeviceServiceBinder? = null
    private var switchObserver: ListenerSwitchObserver? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i(" onStartCommand ${intent?.extras}")
        // START_STICKY asks the system to recreate the service after it is killed, and it then
        // calls this method with a null intent.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // Android 14 及以上的 NothingOS 不在此初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && NothingOSUtil.isNothingOS()) {
            return
        }
        // Registration runs asynchronously, so connection callbacks may start only after onCreate
        // has returned.
        CoroutineScope(Dispatchers.IO).launch {
            BluetoothBroadcast.instance.register(this@DeviceControlService)
        }
        switchObserver = ListenerSwitchObserver(Handler(Looper.getMainLooper()))
        // Called before the observer is registered; later changes to the setting reach
        // switchObserver on the main looper.
        PodsUtil.readAirpodsSwitch()
        // With false, only changes to this exact setting URI are reported, not changes to
        // descendant URIs.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(
                "nt_airpods_switch"
            ), false,
            switchObserver!!
        )

        // If BluetoothManager is unavailable, the adapter passed to initAdapter is null.
        podsManager = PodsManager().apply {
            initAdapter(
                applicationContext,
                ContextCompat.getSystemService(this@DeviceControlService, BluetoothManager::class.java)?.adapter
            )
        }
        screenReceiver = object : ScreenReceiver() {
            override fun onStart() {
                Logger.i("screenReceive onStart")
                if (PodsUtil.isSupportAirpods()) {
                    podsManager?.startScanAirpods(this@DeviceControlService)
                }
            }

            override fun onStop() {
                // Stopping the scan, refreshing the cache and the OTA decision all run on the IO
                // scope rather than the receiver's thread.
                coroutineIO.launch {
                    if (PodsUtil.isSupportAirpods()) {
                        podsManager?.stopScanner(this@DeviceControlService)
                    }
                    Logger.i("screenReceive onStop")
                    // Without the permission, the scanner is still stopped, but the cache refresh
                    // and the OTA check are skipped.
                    if (!OsPermissionCheck.checkPermission(this@DeviceControlService)) return@launch
                    // updateBestSliceMac runs after each device is added, but it only changes the
                    // value while the current best address is not in the cache.
                    BluetoothBroadcast.instance.helper?.connectedDevice?.forEach {
                        OsMemoryCache.cacheConnectedBluetoothDevice[it.address] = it
                        updateBestSliceMac()
                    }
                    val device = MacCacheManager.getNothingEar(SpUtils.bestSliceDeviceMac)
                    // OTA starts only when the stored best address resolves to a cached device
                    // whose autoUpdate is exactly 1.
                    if (device != null && device.autoUpdate == 1) {
                        Log.i("DeviceControlService", "${SpUtils.bestSliceDeviceMac} ready to start slice ota")
                        OTASliceManager.startService()
                    } else {
                        Log.w("DeviceControlService", "${SpUtils.bestSliceDeviceMac} is can't support auto update")
                    }
                }
            }
        }
        // The receiver is registered on applicationContext, which is why onDestroy unregisters it
        // through applicationContext as well.
        applicationContext.registerReceiver(screenReceiver, screenReceiver!!.builderFilter())
    }

    /**
     * The null check and reset mean a repeated call does nothing instead of unregistering twice.
     */
    private fun unRegisterScreenReceiver(context: Context) {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver)
            screenReceiver = null
        }
    }

    override fun onConnectStateChanged(
        device: BluetoothDevice,
        state: Int,
        preState: Int
    ) {
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                // Non-pods devices are cached and returned early, so they never reach PodsManager,
                // and pods devices never enter the cache.
                if (!PodsUtil.checkPodsUUID(device)) {
                    OsMemoryCache.cacheConnectedBluetoothDevice[device.address] = device
                    updateBestSliceMac()
                    return
                }
                if (PodsUtil.isSupportAirpods()) {
                    podsManager?.onConnectStateChanged(
                        this,
                        device,
                        state,
                        preState
                    )
                }
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                // Disconnects are handled asynchronously, so the cache removal can complete after
                // this callback has returned.
                coroutineIO.launch {
                    if (PodsUtil.checkPodsUUID(device)) {
                        if (PodsUtil.isSupportAirpods()) {
                            podsManager?.onConnectStateChanged(
                                this@DeviceControlService,
                                device,
                                state,
                                preState
                            )
                        }
                    } else {
                        OsMemoryCache.cacheConnectedBluetoothDevice.remove(device.address)
                        // For example, with cache {A, B} and best A, disconnecting A leaves {B}:
                        // if B supports slice OTA the best address becomes B, otherwise the old
                        // value A stays.
                        if (OsMemoryCache.cacheConnectedBluetoothDevice.isEmpty()) {
                            SpUtils.bestSliceDeviceMac = ""
                        } else {
                            // Every supporting address overwrites the preference, so the last
                            // supporting entry in iteration order wins.
                            OsMemoryCache.cacheConnectedBluetoothDevice.forEach { (address, _) ->
                                NothingDeviceManager.getDevice(address)?.isSupportSliceOTA()?.let { supportsSliceOta ->
                                    if (supportsSliceOta) SpUtils.bestSliceDeviceMac = address
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rescans only when the stored best address is not connected, for example while it is empty.
     * The last supporting device found wins, and if none supports slice OTA the stored value is
     * left unchanged.
     */
    private fun updateBestSliceMac() {
        if (!OsMemoryCache.cacheConnectedBluetoothDevice.containsKey(SpUtils.bestSliceDeviceMac)) {
            OsMemoryCache.cacheConnectedBluetoothDevice.forEach { (address, _) ->
                NothingDeviceManager.getDevice(address)?.isSupportSliceOTA()?.let { supportsSliceOta ->
                    if (supportsSliceOta) SpUtils.bestSliceDeviceMac = address
                }
            }
        }
    }

    override fun onNewDevice(device: BluetoothDevice) {
        // no op
    }

    override fun onDeleteDevice(device: BluetoothDevice) {
        // no op
    }

    override fun onBluetoothOpened() {
        // no op
    }

    override fun onBluetoothClosed() {
        // no op
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The null-intent case is handled first, and it returns no binder.
        if (intent == null) return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && NothingOSUtil.isNothingOS()) {
            return null
        }
        when (intent.action) {
            "com.taltato.os.device.intent.action.BIND_DEVICE_SERVICE" -> {
                // One binder is created on the first matching bind and reused afterwards, keeping
                // the podsManager reference from that moment.
                if (deviceServiceBinder == null) {
                    Logger.i(" onBind  ${intent.action} create Binder")
                    deviceServiceBinder = DeviceServiceBinder(this, podsManager)
                } else {
                    Logger.i(" onBind  ${intent.action} cache")
                }
                return deviceServiceBinder
            }
        }
        // Any other action receives no binder.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the onCreate check, since nothing was registered in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && NothingOSUtil.isNothingOS()) {
            return
        }
        Logger.i(" onDestroy $this")
        unRegisterScreenReceiver(applicationContext)
        BluetoothBroadcast.instance.unregister(this)
        podsManager?.onDestroy(applicationContext)
        deviceServiceBinder?.onDestroy()
        // Cleared so that the next matching onBind creates a new binder instead of returning the
        // destroyed one.
        deviceServiceBinder = null
        switchObserver?.let {
            contentResolver?.unregisterContentObserver(it)
        }
    }
}
