/*
 * Implements the IDeviceService binder by turning integer command codes plus a Bundle into calls
 * on device objects looked up in OsMemoryCache. It picks the getBaseEarDevice or getNothingDevice
 * object depending on PodsUtil.isSupportAirpods. The two set methods create and register a device
 * and then run the permission check. That check records the Bluetooth permission state, broadcasts
 * a 740 response to every registered client, and re-registers the device when permission flips
 * from denied to granted. The same callback list, main-looper handler and IO coroutine scope are
 * shared with every device created here, and onDestroy tears all three down.
 */
package com.taltato.os.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteCallbackList
import android.util.Log

import com.taltato.base.util.Logger
import com.taltato.ear.R
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.OsPermissionCheck
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.os.cache.ParseUtil
import com.taltato.os.device.earpods.core.PodsEar
import com.taltato.os.device.earpods.core.PodsManager
import com.taltato.os.device.earpods.core.PodsUtil

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * podsManager may be null; it is only passed on to each PodsEar built in initDeviceAndRegister.
 */
class DeviceServiceBinder(val context: Context, private val podsManager: PodsManager?) : IDeviceService.Stub() {
    /**
     * Main-looper handler: remoteBroadcast posts to it, so client callbacks are invoked on the
     * main thread; device objects receive the same handler.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Client callbacks registered with this binder as cookie; the list is also passed to every
     * device object, so devices reach the same clients.
     */
    private val callbacks = RemoteCallbackList<IInterface>()
    /**
     * Tri-state permission memory: -1 unknown, 0 denied, 1 granted; only responseCheckPermission
     * writes 0 or 1.
     */
    private var lastPermissionGranted = -1
    /**
     * Holds at most one entry, because each write is preceded by clear(); maps a MAC to the model
     * id (empty when null) and device, so the device can be rebuilt once permission arrives.
     */
    private val cacheNoPermissionDevice = ConcurrentHashMap<String, Pair<String, BluetoothDevice>>()
    /**
     * Cancelled in onDestroy and never recreated, so devices created afterwards would get a dead
     * scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * A null device is ignored; otherwise the device is registered with fromPage 1 and the default
     * autoConnect of true.
     */
    override fun setModelIdAndDevice(modelId: String?, device: BluetoothDevice?) {
        if (device == null) {
            return
        }
        val oldModelId = modelId
        initDeviceAndRegister(device, modelId, 1)
        // Resetting to -1 makes the check below record the current permission as the initial
        // state, so this call itself never triggers the re-init path.
        lastPermissionGranted = -1
        // Without permission, only this device is remembered for a later rebuild.
        if (!OsPermissionCheck.checkPermission(context)) {
            cacheNoPermissionDevice.clear()
            cacheNoPermissionDevice[device.address] = Pair(oldModelId ?: "", device)
        }
        responseCheckPermission(device.address)
    }

    /**
     * Same flow as setModelIdAndDevice, but with fromPage 0 and an autoConnect chosen by the
     * caller.
     */
    override fun setModelIdAndDeviceConnected(
        modelId: String?,
        device: BluetoothDevice?,
        autoConnect: Boolean
    ) {
        if (device == null) {
            return
        }
        initDeviceAndRegister(device, modelId, 0, autoConnect)
        lastPermissionGranted = -1
        if (!OsPermissionCheck.checkPermission(context)) {
            cacheNoPermissionDevice.clear()
            cacheNoPermissionDevice[device.address] = Pair(modelId ?: "", device)
        }
        responseCheckPermission(device.address)
    }

    /**
     * Codes 0 and 2 go to the getNothingDevice object; if there is none, return@with just skips
     * the call and nothing is reported.
     */
    override fun sendCommand(command: Int, extras: Bundle) {
        when (command) {
            0 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderConnected(command, extras)
                }
            }

            2 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderDisconnected(command, extras)
                }
            }

            else -> {
                //jump other activity
                extras.putBoolean("removeTask", true)
                if (PodsUtil.isSupportAirpods()) {
                    val baseDevice = OsMemoryCache.getBaseEarDevice(extras)
                    baseDevice?.run {
                        routerJumpToActivity(command, extras)
                    }
                } else {
                    val nothingEar = OsMemoryCache.getNothingDevice(extras)
                    nothingEar?.run {
                        routerJumpToActivity(command, extras)
                    }
                }
            }
        }
    }

    /**
     * Codes not listed here are silently ignored.
     */
    override fun setCommand(command: Int, extras: Bundle) {
        when (command) {
            //设置设备mac地址
            8 -> {
                val macAddress = extras.getString("device_address")
                // A missing or empty address skips the cache update and device call, yet the
                // permission response below still goes out, with "" as the address.
                if (macAddress?.isNotEmpty() == true) {
                    OsMemoryCache.currentMacAddress = macAddress
                    Logger.i { "DeviceConstant.SET_MAC_ADDRESS $macAddress" }
                    if (PodsUtil.isSupportAirpods()) {
                        val baseDevice = OsMemoryCache.getBaseEarDevice(extras)
                        baseDevice?.run {
                            orderSetMacAddress(command, extras)
                        }
                    } else {
                        val nothingEar = OsMemoryCache.getNothingDevice(extras)
                        nothingEar?.run {
                            orderSetMacAddress(command, extras)
                        }
                    }
                }
                // Unlike the set methods, this path does not reset lastPermissionGranted, so it is
                // the one that can see a 0 to 1 change and re-register the device.
                responseCheckPermission(macAddress ?: "")
            }
            // The remaining codes only forward to the getNothingDevice object; with no object for
            // the address, no reply is sent.
            610 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetAnc(command, extras)
                }
            }
            710 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetInEarDetection(command, extras)
                }
            }
            713 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetPersonalisedAnc(command, extras)
                }
            }
            716 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetPersonalisedSound(command, extras)
                }
            }
            1330 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetAutoUpdate(command, extras)
                }
            }
            715 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    if (this == null) {
                        return@with
                    }
                    orderSetLowLatency(command, extras)
                }
            }
        }
    }


    /**
     * Example: the state is 0 and permission is now granted. needReInit becomes true, the state
     * becomes 1, 740 is broadcast with true, and the device is re-registered. If the state is
     * already 1 and permission is granted, it returns before broadcasting anything. While
     * permission is denied, every call broadcasts false.
     */
    private fun responseCheckPermission(macAddress: String) {
        val permission = OsPermissionCheck.checkPermission(context)
        var needReInit = false
        if (permission) {
            if (lastPermissionGranted == 1) {
                //if already granted do not need check change
                Log.i("CheckPermission", "permission already granted!!")
                return
            } else {
                Log.i("CheckPermission", "reInit")
                needReInit = lastPermissionGranted == 0
            }
        }
        // Only -1, a change, or an unchanged denied state reach here; an unchanged granted state
        // returned above.
        if (lastPermissionGranted == -1) {
            lastPermissionGranted = if (permission) 1 else 0
            Log.i("CheckPermission", "permission init $permission ,current:$lastPermissionGranted")
        } else if (lastPermissionGranted != if (permission) 1 else 0) {
            lastPermissionGranted = if (permission) 1 else 0
            Log.i("CheckPermission", "permission has change $permission ,current:$lastPermissionGranted")
        } else {
            Logger.w { "CheckPermission not change,don't need to update!!! $permission ,current:$lastPermissionGranted" }
        }
        Log.i("CheckPermission", "permission  $permission ,current:$lastPermissionGranted")


        // The item and the boolean travel together in the 740 response, so clients get display
        // text with the permission result.
        val permissionItem = DeviceFunctionItem(
            7,
            context.getString(R.string.bluetooth_permission_title),
            context.getString(R.string.bluetooth_permission_summary),
            740,
            0,
            ArrayList<DeviceFunctionItem>()
        )
        // The bundle is read later on the handler thread, when the posted broadcast runs.
        Bundle().apply {
            putString("device_address", macAddress)
            putBoolean("KEY_VALUE_BOOLEAN", permission)
            putParcelable("KEY_FUNCTION_ITEM", permissionItem)
            Logger.i { "Response:ORDER_NO_PERMISSION ,$this" }
            remoteBroadcast {
                it.onSuccess(740, this)
            }
        }
        // Only a denied-to-granted transition continues into reconnecting.
        if (!needReInit) {
            return
        }
        Log.i("CheckPermission", "autoConnect")
        //re connected device
        val param = Bundle().apply {
            putString("device_address", macAddress)
        }
        val cache = OsMemoryCache.getBaseEarDevice(param)
        //No objects in memory need to retrieve basic information
        if (cache == null) {
            val pair = cacheNoPermissionDevice[macAddress]
            if (pair == null) {
                return
            }
            val bluetoothDevice = pair.second
            if (bluetoothDevice == null) {
                return
            }
            initDeviceAndRegister(
                bluetoothDevice, pair.first, 1
            )
            return
        }
        // An existing object is registered again with autoConnect true and fromPage 0, matching
        // register's (autoConnect, fromPage) order used in initDeviceAndRegister.
        cache.register(true, 0)
    }

    /**
     *  通过APP读取当前状态
     */
    override fun getCommand(command: Int, extras: Bundle) {
        // Each branch uses this ?: return, which leaves getCommand entirely when no device exists;
        // nothing follows the when, so the effect equals skipping the branch.
        when (command) {
            //获取ANC
            610 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetAnc(command, extras)
                }
            }

            //获取 EQ
            620 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetEqualizer(command, extras)
                }
            }

            //获取电量
            4 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetBattery(command, extras)
                }
            }

            //获取设备名称
            5 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetNTDeviceName(command, extras)
                }
            }

            //获取序列号
            1300 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetSerialNumber(command, extras)
                }
            }

            //获取耳机图片
            3 -> {
                // The bitmap request is the only read that also goes through getBaseEarDevice when
                // PodsUtil.isSupportAirpods is true.
                if (PodsUtil.isSupportAirpods()) {
                    val baseDevice = OsMemoryCache.getBaseEarDevice(extras)
                    baseDevice?.run {
                        orderGetEarBitmap(command, extras)
                    }
                } else {
                    val nothingEar = OsMemoryCache.getNothingDevice(extras)
                    nothingEar?.run {
                        orderGetEarBitmap(command, extras)
                    }
                }
            }

            6 -> {
                // The device lookup runs twice here for logging and once more for the call.
                Logger.i { "DeviceConstant.GET_ANC_LEVEL " + OsMemoryCache.getNothingDevice(extras) }
                Logger.i { "DeviceConstant.GET_ANC_LEVEL " }
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetAncLevel(command, extras)
                }
            }

            //获取固件升级
            1310 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetFirmwareUpdate(command, extras)
                }
            }

            //获取auto升级
            1330 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetAutomaticUpdate(command, extras)
                }
            }

            //获取低延迟
            715 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetLowLatency(command, extras)
                }
            }

            //获取入耳检测
            710 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetInEarDetection(command, extras)
                }
            }

            //获取个性化ANC
            713 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetPersonalisedAnc(command, extras)
                }
            }

            //获取个性化音效
            716 -> {
                with(OsMemoryCache.getNothingDevice(extras)) {
                    this ?: return
                    orderGetPersonalisedSound(command, extras)
                }
            }

            7 -> {
                // Parses a ScanResult from the extras rather than asking a device.
                getModelIdAndMacAddress(extras, command)
            }

            1 -> {
                val macAddress = extras.getString("device_address")
                val isAirpod = extras.getBoolean("KEY_IS_AIRPODS", false)
                // A PodsManager device is used only when support is on and the caller flags the
                // address with KEY_IS_AIRPODS; otherwise the other path runs.
                if (PodsUtil.isSupportAirpods() && isAirpod) {
                    val airpodsEar = PodsManager.getAirpodsDevice(macAddress)
                    airpodsEar?.orderGetFunctionList(command, extras)
                } else {
                    val undefineEar = MacCacheManager.getNothingEar(macAddress)
                    // A cached entry marked isUndefine stops the request with no reply.
                    if (undefineEar != null && undefineEar.isUndefine) {
                        Log.i("DeviceServiceBinder", "GET_FUNCTION_LIST : $macAddress is undefine")
                        return
                    }
                    val nothingEar = OsMemoryCache.getNothingDevice(extras)

                    // With no device object, the request tries to create and connect one instead
                    // of returning a list, using the model id from MacCacheManager and the device
                    // from cacheMacAndDeviceWithNoModelId. A missing value at any step ends
                    // silently.
                    if (nothingEar == null) {
                        val modelId = undefineEar?.modelId
                        Log.i(
                            "DeviceServiceBinder",
                            "[GET_FUNCTION_LIST] $macAddress tws can't create,modelId =" +
                                    "$modelId ,now create tws and try connected!"
                        )

                        if (modelId == null || modelId.isEmpty()) {
                            return
                        }
                        // This local shadows the outer nothingEar and holds a cache pair, not a
                        // device object.
                        val nothingEar = OsMemoryCache.cacheMacAndDeviceWithNoModelId[macAddress]
                        val device = nothingEar?.second
                        if (device == null) {
                            return
                        }
                        // Uses the defaults, fromPage 0 and autoConnect true; the function list is
                        // not fetched in this call.
                        initDeviceAndRegister(device, modelId)
                        return
                    }

                    // The device is looked up again rather than reusing the non-null nothingEar
                    // checked above.
                    OsMemoryCache.getNothingDevice(extras)?.orderGetFunctionList(command, extras)
                }
            }

            // Code 12 asks the getNothingDevice object to refresh its system UI bitmap.
            12 -> {
                val nothingEar = OsMemoryCache.getNothingDevice(extras)
                nothingEar?.run {
                    updateSystemUIBitmap(command, extras)
                }
            }

            11 -> {
                val macAddress = extras.getString("device_address")
                // When the caller sends no version or an empty one, the version cached by
                // MacCacheManager for that address is used.
                var fwVersion = extras.getString("KEY_VALUE_STRING")
                if (macAddress == null) {
                    return
                }
                if (fwVersion.isNullOrEmpty()) {
                    fwVersion = MacCacheManager.getFirmVersion(macAddress)
                }
                val nothingEar = OsMemoryCache.getNothingDevice(extras)
                nothingEar?.run {
                    checkAutoUpdateItem(macAddress, fwVersion)
                }
            }

            10 -> {
                // Code 10 is only logged; no reply is sent.
                Logger.i { "PARSE_AIR_PODS:" + extras }
            }
        }
    }

    /**
     * Devices matching PodsUtil.checkPodsUUID become a PodsEar stored in OsMemoryCache, but only
     * when support is enabled, and are not registered here. All others go through
     * createNothingDevice with "" for a null model id and are then registered. A null result from
     * creation does nothing.
     */
    private fun initDeviceAndRegister(
        device: BluetoothDevice,
        modelId: String?,
        fromPage: Int = 0,
        autoConnect: Boolean = true
    ) {
        if (PodsUtil.checkPodsUUID(device)) {
            Logger.i { "isAirpods $device , support:" + PodsUtil.isSupportAirpods() }
            if (PodsUtil.isSupportAirpods()) {
                Logger.i { "create airpods device $device" }
                val ear = PodsEar(device, callbacks, handler, coroutineScope, podsManager)
                OsMemoryCache.updateAirPodsDevice(device, ear)
            }
        } else {
            val nothingEar =
                OsMemoryCache.createNothingDevice(device, modelId ?: "", callbacks, handler, coroutineScope)
            nothingEar?.run {
                register(autoConnect, fromPage)
            }
        }
    }

    /**
     * ParseUtil.parseData yields a triple. Only a third value of 0 with a non-empty first value
     * (the address) leads to a broadcast of the address and model id; every other outcome sends
     * nothing.
     */
    private fun getModelIdAndMacAddress(param: Bundle, order: Int) {
        val scanResult: ScanResult? = param.getParcelable("KEY_SCAN_RESULT")
        val longCode = ParseUtil.parseData(scanResult)
        if (longCode != null) {
            if (longCode.third == 0) {
                if (longCode.first.isEmpty()) {
                    return
                }
                Bundle().apply {
                    putString("device_address", longCode.first)
                    putString("KEY_MODEL_ID", longCode.second)
                    remoteBroadcast {
                        it.onSuccess(order, this)
                    }
                }
            }
        }
    }

    /**
     * Kills the callback list first, so any broadcast still queued on the handler finds no
     * clients, and then clears the shared cache and cancels the scope.
     */
    fun onDestroy() {
        callbacks.kill()
        OsMemoryCache.onDestroy()
        coroutineScope.cancel()
        Logger.e { "onDestroy clear all cache and unregister" }
    }

    /**
     * 客户端调用此方法注册一个服务端提供的回调接口。
     * @param  callback    客户端提供的回调接口。
     */
    override fun registerCallBack(callback: IDeviceServiceCallBack?) {
        // The binder itself is stored as the cookie. Without permission, onFail(2, -1) is
        // broadcast to all registered clients, not only the new one, and it is posted to the
        // handler.
        callback?.run {
            callbacks.register(callback, this@DeviceServiceBinder)
            val permission = OsPermissionCheck.checkPermission(context)
            Logger.i { "registerCallBack permission =$permission,callback = $callback DeviceServiceBinder = ${this@DeviceServiceBinder}" }
            if (!permission) {
                remoteBroadcast {
                    it.onFail(2, -1)
                }
            }
        }
    }

    /**
     * 客户端调用此方法注销一个服务端提供的回调接口。
     * @param  callback 客户端提供的回调接口。
     */
    override fun unRegisterCallBack(callback: IDeviceServiceCallBack?) {
        Logger.i { "unRegisterCallBack  callback = $callback DeviceServiceBinder = $this" }
        // Logged before removal, so the log line appears even for a callback that was never
        // registered.
        callbacks.unregister(callback)
    }

    /**
     * Returns a new empty Bundle whatever the command, so synchronous queries get no data.
     */
    override fun syncCommand(command: Int, extras: Bundle?): Bundle = Bundle()

    /**
     * Held for the whole beginBroadcast to finishBroadcast span, so only one broadcast uses the
     * list at a time.
     */
    val mLock = ReentrantLock()
    private fun remoteBroadcast(run: (IDeviceServiceCallBack) -> Unit) {
        handler.post {
            // RemoteCallbackList allows only one broadcast at a time
            mLock.lock()
            try {
                // beginBroadcast returns the number of live callbacks and must be paired with
                // finishBroadcast before the next broadcast begins.
                val broadcastNum = callbacks.beginBroadcast()
                Logger.i { "callbacks count is $broadcastNum" }
                for (i in 0 until broadcastNum) {
                    // Each client is handled inside its own try, so an exception from one client
                    // is printed and does not stop delivery to the rest.
                    try {
                        // Items added through registerCallBack are IDeviceServiceCallBack; a
                        // failed cast lands in the per-item catch.
                        val broadcastItem = callbacks.getBroadcastItem(i) as IDeviceServiceCallBack
                        run(broadcastItem)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                callbacks.finishBroadcast()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mLock.unlock()
            }
        }
    }
}
