/*
 * Keeps process-wide caches of earbud objects keyed by MAC address and decides which device is
 * selected. createNothingDevice confirms the address belongs to a Nothing device and resolves its
 * model id from the argument, MacCacheManager or the device database. It then asks the
 * IOTDeviceManager product for that id to build the device, stores the result in cacheDevice or
 * rebinds an existing entry, and updates the selection in SpUtils. When no device can be built, a
 * connected device is probed through the router to learn its model id, and creation is retried
 * once with needRetry false. The other lookups read the address from a Bundle's device_address key
 * and return typed entries from cacheDevice.
 */
package com.taltato.earbase.os

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import android.util.Log
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.os.IUnknownDevice
import com.taltato.broadcase.ext.getConnectedState
import com.taltato.broadcase.ext.getDeviceName
import com.taltato.broadcase.ext.isNothingAudioAddress
import com.taltato.broadcase.ext.isNothingDevice
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.os.base.BaseEar
import com.taltato.earbase.os.base.BaseEarPods
import com.taltato.earbase.os.base.BaseNothingEarImpl
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.feedback.LogFeedback
import com.taltato.protocol.device.TWSDevice
import com.taltato.xservicecore.DeviceParser
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object OsMemoryCache {
    /**
     * Keyed by BluetoothDevice.address and holds both pods and Nothing devices; a
     * ConcurrentHashMap, so binder and coroutine threads can read and write it without extra
     * locking.
     */
    val cacheDevice = ConcurrentHashMap<String, BaseEar>()
    val cacheConnectedBluetoothDevice = ConcurrentHashMap<String, BluetoothDevice>()


    /**
     * One router probe per address, used to read the model id from a connected device; a stored
     * entry is reused by later attempts for the same address.
     */
    private val cacheUnknownDevice = ConcurrentHashMap<String, IUnknownDevice?>()
    var currentMacAddress = ""

    /**
     * Address to (uppercased model id, device) for Nothing addresses whose model id produced no
     * BaseNothingEarImpl; only onDestroy clears it.
     */
    var cacheMacAndDeviceWithNoModelId = ConcurrentHashMap<String, Pair<String, BluetoothDevice>>()

    /**
     * A missing key yields "", which every caller treats as no device.
     */
    fun getMacAddress(extras: Bundle): String {
        return extras.getString("device_address") ?: ""
    }

    /**
     * Replaces whatever entry the address had, including a Nothing device.
     */
    fun updateAirPodsDevice(device: BluetoothDevice, podsEar: BaseEar) {
        logInfo("create airpods device $device")
        cacheDevice[device.address] = podsEar
    }

    fun createNothingDevice(
        device: BluetoothDevice,
        newModelId: String,
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        needRetry: Boolean = true
    ): BaseEar? {
        // Any one of the three checks is enough; for a device that passes none, nothing is cached
        // and null is returned.
        val isNothingDevice = device.address.isNothingAudioAddress()
                || DeviceParser.isNothingDevice(device.address)
                || device.isNothingDevice
        if (!isNothingDevice) {
            return null
        }
        var earDevice: BaseEar? = null
        try {
            val modelId = tryGetModelId(device.address, newModelId)
            val productByModelId = IOTDeviceManager.getProductByModelId(modelId)
            // A model id with no product gives null here, which falls into the else branch like
            // any non-BaseNothingEarImpl result.
            val nothingDevice = productByModelId?.createOsDevice(callbacks, handler, coroutineScope, modelId, device.address)
            if (nothingDevice is BaseNothingEarImpl) {
                logInfo("create os ear from router $nothingDevice")
                // If cacheDevice already holds an entry for this address, the block is not
                // invoked; the existing instance is kept and rebound instead of the one just
                // built.
                earDevice = createOrUpdateFunc(
                    device.address,
                    callbacks,
                    handler,
                    coroutineScope,
                    device
                ) {
                    nothingDevice
                }
            } else {
                logError("create os ear from router $nothingDevice failed , $modelId")
                // tryGetModelId returns uppercase, so this matches "UNDEFINE". An empty model id
                // does not match and takes the other branch.
                if (modelId.equals("undefine", ignoreCase = true)) {
                    logInfo("can't support modelId[${modelId.uppercase()}],address:${device.address} ")
                    if (needRetry) {
                        tryGetModelIdFromTws(device, callbacks, handler, coroutineScope, true)
                    }
                } else {
                    // Both branches probe the device when retries are allowed; the flag passed
                    // only changes what the probe logs.
                    if (needRetry) {
                        tryGetModelIdFromTws(device, callbacks, handler, coroutineScope, false)
                    }
                    tryToParseDeviceName(modelId, device.address, device)
                }
            }
        } catch (throwable: Throwable) {
            // failures are ignored; whatever was created so far is returned
        }
        return earDevice
    }


    private fun tryToParseDeviceName(
        modelId: String, address: String, device: BluetoothDevice
    ) {
        logInfo("can't support modelId[${modelId.uppercase()}],address:${address} ,name:${device.getDeviceName()}")
        val bluetoothDevice = address.toBluetoothDevice()
        // The same three tests as createNothingDevice, but the device object is looked up again
        // from the address; only a match records the pair.
        val isSupportMarAddress = address.isNothingAudioAddress()
                || DeviceParser.isNothingDevice(address)
                || (bluetoothDevice != null && bluetoothDevice.isNothingDevice)
        if (isSupportMarAddress) {
            cacheMacAndDeviceWithNoModelId[address] = modelId.uppercase() to device
        }
    }

    private fun createOrUpdateFunc(
        macAddress: String,
        callback: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        device: BluetoothDevice,
        block: () -> BaseNothingEarImpl
    ): BaseEar {
        // Looks the address up first, so repeated creation for one MAC keeps a single cached
        // instance and only swaps in the new scope, callbacks and handler.
        val noBaseEar = getNothingDevice(macAddress)
        val baseEar = if (noBaseEar == null) {
            val result = block.invoke()
            cacheDevice[macAddress] = result
            logInfo("create nothing device   $device ,$result")
            result
        } else {
            noBaseEar.coroutineScope = coroutineScope
            noBaseEar.callbacks = callback
            noBaseEar.handler = handler
            noBaseEar
        }
        // Runs on both paths, so creating or reusing a device always tries to make it the selected
        // one.
        updateSelectedMacAddressAndModelId(macAddress)
        return baseEar
    }


    private fun tryGetModelIdFromTws(
        device: BluetoothDevice,
        callback: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        isUndefine: Boolean
    ) {
        // Disconnected devices are skipped, so no probe and no feedback point is recorded for
        // them.
        if (device.getConnectedState()) {
            logInfo("tryGetModelIdFromTws  $device $isUndefine")
            if (cacheUnknownDevice[device.address] == null) {
                cacheUnknownDevice[device.address] = RouterFactory.earOneRouter
                    .getUnknownDevice(device, coroutineScope) {
                        // The retried createNothingDevice call passes needRetry false, so a failed
                        // second attempt cannot start another probe and loop.
                        logInfo("recreate Nothing Device with modelId $it ,$isUndefine")
                        if (it.isNotEmpty()) {
                            createNothingDevice(
                                device,
                                it,
                                callback,
                                handler,
                                coroutineScope,
                                false
                            )
                            logInfo("remove cacheUnknownDevice  $it,$device")
                        } else {
                            logWarning("it real unknown device")
                        }
                        // The probe is destroyed once a model id, or none, has arrived; its map
                        // entry remains, so later calls take the else branch and only call connect
                        // on it again.
                        cacheUnknownDevice[device.address]?.onDestroy()
                    }
                cacheUnknownDevice[device.address]?.connect()
            } else {
                cacheUnknownDevice[device.address]?.connect()
                logInfo("cacheUnknownDevice has already cache? $device")
            }
            LogFeedback.addPoint(
                mac = device.address.orEmpty(),
                key = "Try connected get modelId",
                value = "OS_TRY_CONNECTED_GET_MODEL",
            )
        }
    }

    /**
     * Precedence: a nonempty newModelId, then the MacCacheManager value, then the modelId of the
     * first database row for the address. A value is saved back to MacCacheManager only when the
     * cache was empty. For example, newModelId "abc" with an empty cache saves "abc" and returns
     * "ABC", while a nonempty newModelId never overwrites a different cached id.
     */
    private fun tryGetModelId(address: String, newModelId: String): String {
        val cacheModelId = MacCacheManager.getNothingEar(address)?.modelId ?: ""

        logInfo("tryGetModelId,old:$cacheModelId,newModelId:$newModelId")
        var currentModelId = if (newModelId.isEmpty()) {
            cacheModelId
        } else {
            newModelId
        }
        if (currentModelId.isEmpty()) {
            val device = DatabaseUtils.deviceDao
                .getDeviceItem(address)
            currentModelId = device?.firstOrNull()?.modelId ?: ""
            if (currentModelId.isNotEmpty()) {
                MacCacheManager.saveNothingRevers(address, currentModelId)
            }
        } else if (cacheModelId.isEmpty()) {
            MacCacheManager.saveNothingRevers(address, currentModelId)
        }
        return currentModelId.uppercase()
    }

    /**
     * Does nothing unless the cached device has a nonempty modelId.
     */
    private fun updateSelectedMacAddressAndModelId(macAddress: String) {
        val modelId = cacheDevice[macAddress]?.modelId
        if (modelId?.isNotEmpty() == true) {
            // The comparison must run before selectDeviceMac is overwritten, or the change flag
            // could never be set.
            if (SpUtils.selectDeviceMac != macAddress) {
                SpUtils.settChangeDevice = true
            }
            SpUtils.selectDeviceMac = macAddress
            SpUtils.currentModel = modelId
            // Reads the values back from SpUtils, so the IOT device is created for what was just
            // stored.
            IOTDeviceManager.getAndCreateIOTDevice(SpUtils.selectDeviceMac, SpUtils.currentModel)
            logInfo("updateSelectedMacAddressAndModelId($macAddress,$modelId)")
        }

    }

    fun updateSelectedMacAddressAndModelId(extras: Bundle) {
        val macAddress = getMacAddress(extras)
        if (macAddress.isNotEmpty()) {
            updateSelectedMacAddressAndModelId(macAddress)
        }
    }

    fun getTwsDevice(extras: Bundle): TWSDevice? {
        val macAddress = getMacAddress(extras)
        if (macAddress.isEmpty()) {
            return null
        }
        return getTwsDevice(macAddress)
    }

    /**
     * Only Nothing entries carry a TWSDevice; pods or absent entries give null.
     */
    private fun getTwsDevice(macAddress: String): TWSDevice? {
        val nothingEar = cacheDevice[macAddress] as? BaseNothingEarImpl ?: return null

        return nothingEar.twsDevice
    }


    fun getBaseEarDevice(extras: Bundle): BaseEar? {
        val macAddress = getMacAddress(extras)
        if (macAddress.isEmpty()) {
            return null
        }
        val result = cacheDevice[macAddress]
        // Only pods and Nothing entries are returned; an absent entry or any other BaseEar
        // subclass gives null with a warning.
        when (result) {
            is BaseEarPods -> {
                logInfo("getBaseEarDevice get pods device $extras")
            }

            is BaseNothingEarImpl -> {
                logInfo("getBaseEarDevice get_nothing device $extras")
            }

            else -> {
                logWarning("getBaseEarDevice get none device $extras")
                return null
            }
        }
        return result
    }

    fun getNothingDevice(extras: Bundle): BaseNothingEarImpl? {
        val macAddress = getMacAddress(extras)
        if (macAddress.isEmpty()) {
            return null
        }
        return getNothingDevice(macAddress)
    }

    fun getNothingDevice(address: String): BaseNothingEarImpl? {
        return cacheDevice[address] as? BaseNothingEarImpl
    }

    /**
     * Each cached device is told to destroy itself, but cacheDevice and cacheUnknownDevice keep
     * their entries; only the no-model-id map is emptied.
     */
    fun onDestroy() {
        cacheDevice.forEach {
            it.value.onDestroy()
        }
        cacheMacAndDeviceWithNoModelId.clear()
    }

    private inline fun logInfo(message: String) {
        printLog(Log.INFO, message)
    }

    private inline fun logWarning(message: String) {
        printLog(Log.WARN, message)
    }

    private inline fun logError(message: String) {
        printLog(Log.ERROR, message)
    }

    // writes to the file log and, in debug builds, to logcat
    private inline fun printLog(priority: Int, message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Empty messages are dropped. getTrace supplies the class name that is appended to the
        // logcat tag and a trace suffix used in both outputs.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (className, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(priority, time, tag, "$message $trace")
            if (logger.isDebug) {
                when (priority) {
                    Log.ERROR -> Log.e(tag + className, "$message $trace")
                    Log.WARN -> Log.w(tag + className, "$message $trace")
                    else -> Log.i(tag + className, "$message $trace")
                }
            }
        }
    }

}

private const val UNDEFINE_MODEL_ID = "undefine"
