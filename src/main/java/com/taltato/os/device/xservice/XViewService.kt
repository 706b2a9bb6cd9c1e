/*
 * Bound Android service whose binder answers view-info and text-info queries for Bluetooth devices
 * by handing them to XViewServiceImpl. Every query first turns away AirPods and calls made while
 * the app is not running; watches are also turned away for view info but get their own text path.
 * For earbuds, when IOTDeviceManager has no device for the address, it starts an asynchronous
 * modelId lookup through XServiceHelper and returns null, repeating the implementation call in the
 * callback. onCreate must run before any binder call, because mImpl and xServiceHost are lateinit;
 * onDestroy detaches the Flutter connect callback and unbinds the helper.
 */
package com.taltato.os.device.xservice

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.taltato.base.router.RouterFactory
import com.taltato.base.view.BaseApplication
import com.taltato.broadcase.ext.isClassicConnected
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.os.device.earpods.core.PodsUtil
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.IXViewService
import com.taltato.xservice.XViewInfo
import com.taltato.xservicecore.XDevice
import com.taltato.xservicesdk.XServiceManager
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Date

/**
 * 以INFO级别写入文件日志，调试时同时输出到logcat
 */
private inline fun logInfo(message: String) {
    val logger: Logger = com.taltato.base.util.Logger
    val tag = logger.TAG
    val depth = logger.depth
    // isCanLogger(true) gates both outputs, and empty messages are dropped entirely.
    if (logger.isCanLogger(true) && message.isNotEmpty()) {
        // getTrace(depth) yields a pair: traceTag is appended only to the logcat tag, while
        // traceInfo is appended to the message in both outputs.
        val (traceTag, traceInfo) = logger.getTrace(depth)
        // Level 4 here matches Log.INFO, which the logcat branch below uses.
        FileLog.print(4, logger.sdf.format(Date()), tag, "$message $traceInfo")
        if (logger.isDebug) {
            Log.i(tag + traceTag, "$message $traceInfo")
        }
    }
}

class XViewService : Service() {

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException, so binder calls
     * depend on onCreate having run.
     */
    lateinit var mImpl: XViewServiceImpl
    private lateinit var xServiceHost: XServiceHelper

    override fun onCreate() {
        super.onCreate()
        mImpl = XViewServiceImpl.getInstance(this)
        xServiceHost = XServiceHelper(this)
        // When the Flutter side reports a connection, an IOT device entry is created, with null
        // address or name turned into "", and a battery listener is registered on the
        // implementation.
        FlutterRouterManager.get().connectCallback = { address, name ->
            IOTDeviceManager.getAndCreateIOTDevice(address ?: "", name ?: "")
            mImpl.addBatterListner(address)
        }
    }

    /**
     * 如果内存中没有该地址的IOT设备，则通过XServiceHelper获取modelId，获取成功后回调action
     * 返回true表示已发起获取，调用方此时不应直接取信息
     */
    internal fun ensureIOTADeviceCreate(
        address: String,
        callingPackage: String,
        textType: String?,
        extras: Bundle?,
        action: (Boolean,XDevice) -> Unit,
    ): Boolean {
        RouterFactory.initDeviceRouter()
        if (IOTDeviceManager.getIOTDeviceByMacAddress(address) == null) {
            logInfo("XServiceHelper getModelId 1 ensureIOTADeviceCreate")
            xServiceHost.getModelId(address, callingPackage, textType, extras) { success, device ->
                //如果已经完成xservice连接,那么再次触发一次getTextInfo的方法获取最新信息
                logInfo(
                    "XServiceHelper get modelId callback ${device?.modeId}   $address $textType $callingPackage"
                )
                // action runs only for a non-empty modeId, so a failed or empty lookup never calls
                // it, and the success flag it receives is always true.
                if (device?.modeId?.isNotEmpty() == true) {
                    action.invoke(true, XDevice(address))
                }
            }
            logInfo("ensureIOTADeviceCreate getModelId $address $textType $callingPackage")
            // True is returned as soon as the lookup is started; the callback may fire later or
            // never.
            return true

        } else {
            // The device already exists, so the caller reads the info directly.
            return false
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        logInfo("Service onBind, intent = $intent")
        return mBinder
    }

    /**
     * Incoming binder calls run on the binder thread pool, not on the main thread.
     */
    private val mBinder = object : IXViewService.Stub() {
        override fun startListening(callingPackage: String?, callback: IXViewCallBack?): Boolean {
            logInfo("call startListening, pkg:$callingPackage")
            // A null package is registered under the empty-string key; unregister maps null the
            // same way.
            return mImpl.registerCallBack(callingPackage ?: "", callback)
        }

        override fun stopListening(callingPackage: String?, callback: IXViewCallBack?): Boolean {
            logInfo("call stopListening, pkg:$callingPackage")
            return mImpl.unregisterCallBack(callingPackage ?: "", callback)
        }

        override fun getViewInfo(
            callingPackage: String,
            viewType: String?,
            address: String,
            extras: Bundle?,
        ): XViewInfo? {
            // For view info, AirPods and watches both return null before the app-running check.
            if (with(PodsUtil) { address.isAirpods() }) return null
            val isLeo = XServiceManager.getXService(this@XViewService).isWatch(
                address.toBluetoothDevice()
            )
            if (isLeo) return null

            if (!BaseApplication.isAppRunning()){
                BaseApplication.log("getViewInfo error,because app is not running!!")
                return null
            }
            logInfo(
                "call getViewInfo,callingPackage:$callingPackage viewType:$viewType, address = $address, extras = $extras"
            )
            // Example: the first call for an address unknown to IOTDeviceManager returns null and
            // starts the lookup; once the device exists, a repeat call falls through to
            // getEarViewInfo.
            var ensureDone = ensureIOTADeviceCreate(address, callingPackage, viewType, extras) { success, xDevice ->
                mImpl.getEarViewInfo(callingPackage, viewType, address, extras)
            }
            if (ensureDone) {
                return null
            }
            return mImpl.getEarViewInfo(callingPackage, viewType, address, extras)
        }

        override fun getTextInfo(
            callingPackage: String,
            textType: String,
            address: String,
            extras: Bundle?,
        ): Bundle? {
            if (with(PodsUtil) { address.isAirpods() }) return null

            if (!BaseApplication.isAppRunning()){
                BaseApplication.log("getTextInfo error,because app is not running!!")
                return null
            }

            // Unlike getViewInfo, watches are served here through getWatchTextInfo rather than
            // rejected.
            val isLeo = XServiceManager.getXService(this@XViewService).isWatch(
                address.toBluetoothDevice()
            )
            if (isLeo) {
                logInfo(
                    "call WatchBatteryInfo getTextInfo,callingPackage:$callingPackage textType:$textType, address = $address, extras = $extras"
                )
                return mImpl.getWatchTextInfo(callingPackage, textType, address, extras)
            }
            logInfo(
                "call ear getTextInfo,callingPackage:$callingPackage textType:$textType, address = $address, extras = $extras"
            )
            // A null BluetoothDevice makes this comparison true too, so unresolvable addresses
            // return null.
            if(address.toBluetoothDevice()?.isClassicConnected() != true){
                logInfo("call ear getTextInfo skip, classic not connected callingPackage:$callingPackage textType:$textType address=$address")
                return null
            }
            // BATTERY requests never start a modelId lookup; they are only answered once the IOT
            // device already exists, for example after the connect callback set in onCreate has
            // run.
            if (textType == "BATTERY" && IOTDeviceManager.getIOTDeviceByMacAddress(address) == null){
                logInfo("call ear getTextInfo skip BATTERY, no IOT device callingPackage:$callingPackage address=$address")
                return null
            }
            var ensureDone = ensureIOTADeviceCreate(address, callingPackage, textType, extras) { success, xDevice ->
                mImpl.getTextInfo(callingPackage, textType, address, extras)
            }
            if (ensureDone) {
                return null
            }
            return mImpl.getTextInfo(callingPackage, textType, address, extras)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logInfo("Service onStartCommand, intent = $intent, flags = $flags, startId = $startId")
        // The default start mode from Service is kept; this override only logs.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logInfo("Service onUnbind, intent = $intent")
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        logInfo("Service onRebind, intent = $intent")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops later Flutter connections from calling into this destroyed
        // service's mImpl.
        FlutterRouterManager.get().connectCallback = null
        // Any exception from unbinding is discarded, so the destroy log below still runs.
        runCatching {
            xServiceHost.unBindService()
        }
        logInfo("Service onDestroy")
    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        // Only the default dump output is written; nothing service-specific goes to writer.
        super.dump(fd, writer, args)
        logInfo("Begin dump info.")
    }
}
