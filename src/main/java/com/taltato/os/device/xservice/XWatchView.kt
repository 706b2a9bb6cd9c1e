/*
 * Reports a watch's battery state as a Bundle for the XView host. getTextInfo first asks the
 * NtEarPlugin registered on the Flutter engine cached under "main" to fetch the battery for this
 * address, logging through the SDK logger when that plugin is absent. It then logs whether a
 * cached value exists and hands watchBatteryInfo, as it stands at that moment, to XViewServiceImpl
 * for conversion. The result of getWatchBattery is not captured here, so the returned bundle
 * depends only on whatever has been assigned to watchBatteryInfo by the time the method returns.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.taltato.generate.BatteryInfo
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.Date

class XWatchView(
    host: AppHost,
    viewType: String?,
    address: String,
    context: Context
) : XView(host,viewType,address,context){
    /**
     * Cached battery state read by getTextInfo; it is null until something assigns it, and a null
     * is passed on to getWatchBatteryStatus unchanged.
     */
    var watchBatteryInfo: BatteryInfo? = null

    override fun getTextInfo(extras: Bundle?,autoConnect: Boolean): Bundle? {

        // Safe calls make a missing engine or a missing plugin both fall through to the else
        // branch.
        val engine = FlutterEngineCache.getInstance().get("main")
        val earPlugin = engine?.plugins?.get(NtEarPlugin::class.java)
        if(earPlugin is NtEarPlugin){
            earPlugin.getWatchBattery(address)
        } else {
            val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
            val tag = logger.TAG
            val depth = logger.depth
            val msg = "WatchBatteryInfo earPlugin is null "
            // Writes to the file log at level 3 whenever the logger allows it, and also to logcat
            // only when debug is on.
            if (logger.isCanLogger(true) && msg.isNotEmpty()) {
                val (tagSuffix, location) = logger.getTrace(depth)
                FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $location")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $location")
                }
            }
        }

        val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Same gating as above: file log when allowed, logcat only in debug builds of the logger.
        if (logger.isCanLogger(true)) {
            val msg = "WatchBatteryInfo has cache ${watchBatteryInfo != null} "
            if (msg.isNotEmpty()) {
                val (tagSuffix, location) = logger.getTrace(depth)
                FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $location")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $location")
                }
            }
        }
        //返回watch缓存信息
        return XViewServiceImpl.getInstance(context).getWatchBatteryStatus(watchBatteryInfo)
    }
}
