/*
 * Resolves a Bluetooth device's model id and earbud battery through a bound remote service,
 * falling back to SPP over a classic connection, and reports to per-address callbacks. Requests
 * wait in two address-keyed maps while the service is bound. Once it connects, this object
 * registers as the client callback and replays every waiting request. Model id replies arrive in
 * onDeviceInfoFetchResult, which normalises the id, maps it through the broadcast model table and
 * passes it to runCreateDevice to create and store the IoT device and complete the request.
 * Unbinding drops all waiting requests.
 */
package com.taltato.os.device.xservice

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.ext.firstUpper
import com.taltato.broadcase.ext.hasBluetoothPermission
import com.taltato.broadcase.ext.isBondedState
import com.taltato.broadcase.ext.isClassicConnected
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.broadcase.util.BleBroadcastParseUtil
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.xservicecore.ServiceBinderHost
import com.taltato.xservicecore.XDevice
import com.taltato.xservicesdk.XServiceManager
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XServiceHelper(context: Context) : ServiceBinderHost(context),
    XServiceManager.CallbackWithBatteryInfo2 {

    /**
     * Model id requests awaiting a final result, keyed by address. An entry is removed once its
     * action gets a final answer. A new request for the same address replaces the older one and
     * its action.
     */
    private val pendingModelIdRequest = ConcurrentHashMap<String, XViewRequestInfo>()
    /**
     * Battery requests keyed by address. Entries are not removed when a result arrives, so every
     * battery callback for that address reaches the same action until unbind clears the map.
     */
    private val pendingBatteryRequest = ConcurrentHashMap<String, XViewRequestInfo>()
    /**
     * IO scope handed to the unknown-device lookup in getModelIdBySpp.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private var mAction: ((Boolean, XDevice?) -> Unit)? = null

    override fun onServiceConnected() {
        super.onServiceConnected()
        logger("XServiceHelper onServiceConnected")
        // Set before the replay below so results of replayed requests are delivered to this
        // object's overrides.
        clientCallback = this

        // ConcurrentHashMap iteration is weakly consistent, so entries removed by callbacks during
        // the replay do not break the loop.
        pendingModelIdRequest.forEach { entry ->
            runPendingRequest(entry)
        }

        pendingBatteryRequest.forEach { entry ->
            runPendingBatteryRequest(entry)
        }
    }

    override fun onXServiceUnbind() {
        super.onXServiceUnbind()
        pendingModelIdRequest.clear()
        pendingBatteryRequest.clear()
    }

    fun getPodsBattery(
        device: BluetoothDevice?,
        action: (Boolean, XDevice?) -> Unit
    ) {
        logger("getPodsBattery device $device")
        // A null device is ignored and its action is never called.
        if (device == null) {
            return
        }

        // The request is only sent from onServiceConnected, and a repeat call for the same address
        // overwrites the earlier action.
        pendingBatteryRequest[device.address] = XViewRequestInfo(
            callingPackage = "",
            textType = "",
            address = device.address?:"",
            extras = null,
            action = action,
            device = device
        )
        bindService()
    }

    fun getPodsBattery(
        address: String?,
        action: (Boolean, XDevice?) -> Unit
    ) {
        logger("getPodsBattery device $address")
        if (address == null) {
            return
        }

        pendingBatteryRequest[address] = XViewRequestInfo(
            callingPackage = "",
            textType = "",
            address = address,
            extras = null,
            action = action
        )
        bindService()
    }

    private fun runPendingBatteryRequest(
        entry: Map.Entry<String, XViewRequestInfo>
    ) {
        logger("runPendingBatteryRequest $entry.value.device")

        // Only the address key and this app's package name go to the service. The stored action is
        // looked up again in onAirpodsBatteryChanged.
        getAirpodsBattery(
            context.packageName,
            entry.key,
        )
    }

    private fun runPendingRequest(
        entry: Map.Entry<String, XViewRequestInfo>
    ) {
        val address = entry.value.address
        // A cached device is answered at once through the same path as a service reply, with 0 as
        // modelInfo. Otherwise the service is asked to resolve it, and an address that yields no
        // BluetoothDevice is dropped without calling the action.
        val xDevice = getXDeviceFromCache(address)
        if (xDevice == null) {
            logger("XServiceHelper pendingModelIdRequest xDeviceFromCache is null")

            val device = address.toBluetoothDevice()
            device?.let {
                logger("XServiceHelper pendingModelIdRequest getXDeviceForOriginalBT")
                getXDeviceForOriginalBT(it, context.packageName)
            }
            return
        }
        logger("XServiceHelper pendingModelIdRequest xDeviceFromCache is $xDevice")
        onDeviceInfoFetchResult(xDevice, 0)
    }

    fun getModelId(address: String, action: (Boolean, XDevice?) -> Unit) {
        pendingModelIdRequest[address] = XViewRequestInfo(
            callingPackage = "",
            textType = "",
            address = address,
            extras = null,
            action = action
        )

        logger("XServiceHelper getModelId 0")
        getModelIdByRemote(address)
    }

    private fun getModelIdByRemote(address: String) {
        bindService()
        XBluetoothManager.get().ioScope.launch {
            // After one second on the Bluetooth manager's IO scope, SPP is tried only when no IoT
            // device exists for the address and classic Bluetooth is connected. Otherwise the
            // request waits for a service reply.
            delay(1000)
            val iot = IOTDeviceManager.getIOTDeviceByMacAddress(address)
            if (iot == null) {
                //如果不存在iot设备，且经典蓝牙已连接，执行spp连接
                val toBluetoothDevice = address.toBluetoothDevice()
                if (toBluetoothDevice != null && toBluetoothDevice.isClassicConnected()) {
                    logger("XServiceHelper $address isClassicConnected true ${pendingModelIdRequest[address]}")
                    val xDevice = XDevice(address)
                    pendingModelIdRequest[address]?.let {
                        getModelIdBySpp(
                            it,
                            toBluetoothDevice,
                            xDevice,
                            address,
                        )
                    }
                }
            }
        }
    }

    /**
     * The unknown-device handle is created once per request and cached on the request info, so a
     * later attempt for the same request reuses it. When it reports a model id, that id is written
     * into xDevice and passed to runCreateDevice as the real id. There, modelIdKey is only logged.
     */
    private fun getModelIdBySpp(
        it: XViewRequestInfo,
        toBluetoothDevice: BluetoothDevice,
        xDevice: XDevice,
        modelIdKey: String,
    ) {
        val unknownDevice = it.unknownDevice ?: run {
            logger("XServiceHelper getUnknownDevice unknownDevice is null")
            RouterFactory.earOneRouter.getUnknownDevice(
                device = toBluetoothDevice,
                coroutineScope = coroutineScope,
            ) { modelId ->
                logger("XServiceHelper getUnknownDevice with modelId $modelId")
                xDevice.modeId = modelId
                runCreateDevice(
                    modelIdKey = modelIdKey,
                    realModelId = modelId,
                    xDevice = xDevice
                )
            }.also { device -> it.unknownDevice = device }
        }

        // connect runs on every attempt, including when the handle was already cached.
        unknownDevice?.connect()
    }

    fun getModelId(
        address: String,
        callingPackage: String,
        textType: String?,
        extras: Bundle?,
        action: (Boolean, XDevice?) -> Unit
    ) {
        pendingModelIdRequest[address] = XViewRequestInfo(
            callingPackage = callingPackage,
            textType = textType,
            address = address,
            extras = extras,
            action = action
        )

        logger("XServiceHelper getModelId 1")
        getModelIdByRemote(address)
    }

    override fun onDeviceInfoFetchResult(xDevice: XDevice?, modelInfo: Int) {
        try {
            logger("XServiceHelper onDeviceInfoFetchResult $xDevice $mAction")
            // Builds the lookup key by uppercasing and stripping 0X, dashes, NULL and spaces. For
            // example, "0x1a-2b" becomes "1A-2B" and then "1A2B", and a raw "null" becomes empty.
            // A null device gives an empty key.
            val modelIdKey = xDevice?.modeId
                ?.uppercase()?.replace("0X", "")?.replace("-", "")
                ?.replace("NULL","")
                ?.replace(" ","")
                ?: ""
            if (isEmptyModelId(xDevice, modelIdKey)) {
                logger(
                    msg = "XServiceHelper address is ${xDevice?.address},but can't find model id",
                    level = Log.WARN
                )
                //model id 为空且经典蓝牙已连接时，执行spp连接获取
                val toBluetoothDevice = xDevice?.address?.let {
                    it.toBluetoothDevice()
                }
                if (toBluetoothDevice != null && toBluetoothDevice.isClassicConnected()) {
                    logger("XServiceHelper ${xDevice?.address} isClassicConnected true")
                    pendingModelIdRequest[xDevice!!.address]?.let {
                        getModelIdBySpp(
                            it,
                            toBluetoothDevice,
                            xDevice,
                            modelIdKey,
                        )
                    }
                } else {
                    // Without a classic connection the request fails: the pending entry is removed
                    // and its action receives false.
                    pendingModelIdRequest.remove(xDevice!!.address)
                        ?.action?.invoke(false, xDevice)
                    mAction?.invoke(true, xDevice)
                    logger("XServiceHelper ${xDevice.address} isClassicConnected false")
                }
            } else {
                // A key missing from deviceModelMap leaves the request pending without any
                // callback.
                val realModelId = BleBroadcastParseUtil.deviceModelMap[modelIdKey]
                if (realModelId != null) {
                    runCreateDevice(modelIdKey, realModelId, xDevice)
                }
            }
        } catch (e: Throwable) {
            // Any exception above is printed and swallowed, so pending actions may stay uncalled.
            e.printStackTrace()
        }
    }

    /**
     * True when the raw id is null or empty or the normalised key is empty, e.g. a raw id of "0x"
     * or "null".
     */
    private fun isEmptyModelId(
        xDevice: XDevice?,
        modelIdKey: String
    ) = xDevice?.modeId.isNullOrEmpty() || modelIdKey.isEmpty() || modelIdKey.equals("NULL",true)

    /**
     * Nothing happens when xDevice is null or no IoT device is returned, and in that case the
     * pending entry stays.
     */
    private fun runCreateDevice(
        modelIdKey: String,
        realModelId: String,
        xDevice: XDevice?
    ) {
        if (xDevice != null) {
            xDevice.modeId = realModelId

            logger("XServiceHelper realModelId $modelIdKey $realModelId")
            IOTDeviceManager.getAndCreateIOTDevice(xDevice.address, realModelId)
                ?.let { iotDevice ->
                    logger("XServiceHelper getAndCreateIOTDevice $realModelId")
                    val bt = if (hasBluetoothPermission(context)) {
                        xDevice.address.toBluetoothDevice()
                    } else {
                        null
                    }
                    // Outside a ComponentActivity the device is stored only with Bluetooth
                    // permission and a bonded device. Inside one it is always stored.
                    if (context !is ComponentActivity && (bt == null || !bt.isBondedState)) {
                        logger("current has no permission ,ignore insert to database ,$xDevice.address")
                    } else {
                        DatabaseUtils.deviceDao.insertDeviceItem(
                            DeviceItem(
                                name = iotDevice.deviceName.firstUpper(),
                                address = xDevice.address,
                                modelId = realModelId
                            )
                        )
                    }
                    mAction?.invoke(true, xDevice)
                    // The TWS link is only connected while classic Bluetooth is connected.
                    if (xDevice.address.isClassicConnected()) {
                        iotDevice.twsDevice?.connect()
                    }
                    logger("XServiceHelper pendingModelIdRequest ${pendingModelIdRequest.containsKey(xDevice.address)}")
                    // Removing before invoking means the action fires once per request, even if
                    // this runs again for the same address.
                    pendingModelIdRequest.remove(xDevice.address)?.action?.invoke(true, xDevice)
                }
        }
    }

    /**
     * No-op: command results are not used.
     */
    override fun onCommandExeResult(type: Int, code: Int, msg: String?) {

    }

    /**
     * No-op; battery results are taken from onAirpodsBatteryChanged.
     */
    override fun onDeviceBatteryChanged(address: String?, deviceBatteryInfo: String?) {

    }

    override fun onAirpodsBatteryChanged(
        device: XDevice?,
        batteryList: String?,
        isActiveCallBack: Boolean?
    ) {
        if (device != null) {
            // Only addresses with a registered battery request are answered. Success is true only
            // when isActiveCallBack is true, and null counts as false.
            pendingBatteryRequest[device.address]
                ?.action
                ?.invoke(isActiveCallBack == true, device)
        }
    }

    // 写入文件日志，调试模式下同时输出到 logcat
    private inline fun logger(msg: String, level: Int = Log.INFO) {
        val log: Logger = com.taltato.base.util.Logger
        val tag = log.TAG
        val depth = log.depth
        // Nothing is written when logging is disabled or the message is empty. In debug, WARN goes
        // to Log.w and every other level to Log.i.
        if (log.isCanLogger(true) && msg.isNotEmpty()) {
            // The caller trace is appended to the message, and the caller tag is appended to the
            // logcat tag.
            val (callerTag, trace) = log.getTrace(depth)
            FileLog.print(level, log.sdf.format(Date()), tag, "$msg $trace")
            if (log.isDebug) {
                if (level == Log.WARN) {
                    Log.w(tag + callerTag, "$msg $trace")
                } else {
                    Log.i(tag + callerTag, "$msg $trace")
                }
            }
        }
    }
}
