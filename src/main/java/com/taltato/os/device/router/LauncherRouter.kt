/*
 * Routes a launch to a Bluetooth device's settings detail page, to the Bluetooth settings list, or
 * to the app store. startDeviceDetail and startToSettings pick a MAC address from one of these
 * sources: the saved selection, the launch intent, the broadcast helper's connected devices, or
 * OsMemoryCache. When none is found, they query the headset profile proxy on a background
 * coroutine with a 1200 ms timeout, then jump on the main thread. A MAC whose cache entry is
 * marked isUndefine goes to the app store instead, and jumpToSettingActivity finishes and removes
 * the calling activity's task after starting its target.
 */
package com.taltato.os.device.router

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.ext.startToSettingDetail
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.ext.deviceName
import com.taltato.broadcase.ext.safeBondedDevices
import com.taltato.database.util.SpUtils
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.os.cache.ParseUtil
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

private const val TIME_OUT = 1200L

object LauncherRouter {

    // Writes to the file log and, in debug builds, to logcat with the caller's trace appended
    private inline fun printLog(priority: Int = Log.INFO, message: () -> String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val msg = message()
            if (msg.isNotEmpty()) {
                val (className, trace) = logger.getTrace(depth)
                FileLog.print(priority, logger.sdf.format(Date()), tag, "$msg $trace")
                if (logger.isDebug) {
                    if (priority == Log.ERROR) {
                        Log.e(tag + className, "$msg $trace")
                    } else {
                        Log.i(tag + className, "$msg $trace")
                    }
                }
            }
        }
    }

    /**
     * An Activity context is finished after asking the global router to open the store, so it does
     * not stay on screen; other contexts are left as they are.
     */
    private fun jumpToAppstore(context: Context) {
        RouterFactory.getGlobalRouter().jumpToAppStore(context, null)
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Resolves the MAC in this order: the BluetoothDevice extra of the launch intent, then the
     * single connected device reported by the broadcast helper (skipped when zero or several are
     * connected), then OsMemoryCache. The literal "null" in any case is treated like an empty
     * value, and the result is "" when no step yields a usable address.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentMac(context: ComponentActivity): String {
        // A missing extra, or one that is not a BluetoothDevice, yields an empty string rather
        // than null.
        var currentMacAddress = context.intent.extras?.get(BluetoothDevice.EXTRA_DEVICE).let {
            if (it is BluetoothDevice) {
                it.address
            } else {
                ""
            }
        }
        if (currentMacAddress.isEmpty() || currentMacAddress.equals("null", true)) {
            BluetoothBroadcast.instance.helper?.connectedDevice?.let {
                if (it.size == 1) currentMacAddress = it[0].address
            }
        }
        if (currentMacAddress.isEmpty() || currentMacAddress.equals("null", true)) {
            currentMacAddress = OsMemoryCache.currentMacAddress
        }else{
            // Only a MAC found from the intent or the helper is stored; reading it back from
            // OsMemoryCache does not rewrite it.
            OsMemoryCache.currentMacAddress = currentMacAddress
        }
        if (currentMacAddress.isEmpty() || currentMacAddress.equals("null", true)) {
            return ""
        }
        return currentMacAddress
    }

    /**
     * Reads the private mReferrer field of Activity by reflection to learn which package launched
     * this activity. A null field or any exception returns "No referrer", which matches neither
     * package compared in startToSettings.
     */
    private fun reflectGetReferrer(activity: ComponentActivity): String {
        try {
            val clsActivity = Class.forName("android.app.Activity")
            val refer = clsActivity.getDeclaredField("mReferrer")
            refer.isAccessible = true
             return  refer.get(activity)?.let {
                it as String
            } ?: "No referrer"
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "No referrer"
    }

    /**
     * With a saved selected MAC it jumps at once, or goes to the store when that MAC is cached as
     * undefine. Without one it looks up a device on a background coroutine and jumps on the main
     * thread, where a null result from the timeout opens the Bluetooth settings list. It returns
     * true in every case, even before the asynchronous jump has happened.
     */
    fun startDeviceDetail(context: Context, action: (() -> Unit)? = null): Boolean {
        val macAddress = SpUtils.getSelectDeviceMac()
        if (macAddress.isNotEmpty()) {
            if (isUndefineDevice(macAddress)) {
                printLog(Log.ERROR) { "$macAddress is undefine , jump to google play" }
                jumpToAppstore(context)
            } else {
                jumpToSettingActivity(macAddress, context, action)
            }
        } else {
            // This scope is not tied to any lifecycle, so the jump can run after the caller has
            // already moved on.
            CoroutineScope(Dispatchers.Default).launch {
                val targetMac = getActiveDeviceOrSavedService(context)
                withContext(Dispatchers.Main) {
                    jumpToSettingActivity(targetMac, context, action)
                }
            }
        }
        return true
    }

    /**
     * Returns false to leave the launch to the caller and true when this router took over. It
     * declines in three cases: the referrer is the launcher package string; the referrer is
     * settings and isCantOpenApp is false; or isCantOpenApp is false and the MAC is defined or
     * absent. Only an undefine MAC redirects to the store whatever isCantOpenApp says.
     */
    @SuppressLint("MissingPermission")
    fun startToSettings(context: ComponentActivity, action: (() -> Unit)? = null): Boolean {

        val callingPackage = reflectGetReferrer(context)
        printLog { "callingPackage reflectGetReferrer:$callingPackage" }
        if (callingPackage == "com.taltato.launcher") {
            return false
        }
        val isCantOpenApp = NothingOSUtil.isCantOpenApp()
        if (!isCantOpenApp && callingPackage == "com.android.settings") {
            return false
        }

        val currentMacAddress: String = getCurrentMac(context)
        if (currentMacAddress.isEmpty()) {
            if (isCantOpenApp) {
                CoroutineScope(Dispatchers.Default).launch {
                    val targetMac = getActiveDeviceOrSavedService(context)
                    withContext(Dispatchers.Main) {
                        jumpToSettingActivity(targetMac, context, action)
                    }
                }
            } else {
                return false
            }
        } else {
            if (isUndefineDevice(currentMacAddress)) {
                printLog(Log.ERROR) { "$currentMacAddress is undefine , jump to google play" }
                jumpToAppstore(context)
                return true
            } else {
                // Marks that the device opened here differs from the saved selection; the flag is
                // set even when the method then returns false.
                if (SpUtils.getSelectDeviceMac() != currentMacAddress) {
                    SpUtils.setSettChangeDevice(true)
                }
                if (isCantOpenApp) {
                    jumpToSettingActivity(currentMacAddress, context, action)
                } else {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns a MAC found through the headset profile, or null when no adapter exists or the proxy
     * does not connect within 1200 ms, because the continuation is then never resumed and the
     * timeout cancels it. The active device is chosen only when it passes isNothingDevice and has
     * a defined cache entry; otherwise findBestMacAddress picks from connected and bonded devices.
     */
    @SuppressLint("MissingPermission")
    internal suspend fun getActiveDeviceOrSavedService(context: Context): String? =
        withTimeoutOrNull(1200L) {
            suspendCancellableCoroutine { cont ->
                val bluetoothManager =
                    ContextCompat.getSystemService(context, BluetoothManager::class.java)
                val adapter = bluetoothManager?.adapter

                adapter?.getProfileProxy(
                    context,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(
                            profile: Int,
                            proxy: BluetoothProfile
                        ) {
                            // A callback arriving after the timeout only closes the proxy it was
                            // given.
                            if (!cont.isActive) {
                                adapter?.closeProfileProxy(profile, proxy)
                                return
                            }
                            try {
                                printLog { "Reflect getActiveDevice proxy = $proxy" }
                                if (proxy is BluetoothHeadset) {
                                    var activeDevice: Any? = null
                                    try {
                                        // getActiveDevice is reached by reflection; any failure is
                                        // logged and falls through to findBestMacAddress.
                                        activeDevice =
                                            Class.forName("android.bluetooth.BluetoothHeadset")
                                                .getMethod("getActiveDevice")
                                                .invoke(proxy)
                                        printLog { "Reflect getActiveDevice $activeDevice" }
                                        if (activeDevice is BluetoothDevice && isNothingDevice(
                                                activeDevice
                                            )
                                        ) {
                                            val cacheNothingEar =
                                                MacCacheManager.getNothingEar(activeDevice.address)
                                            if (cacheNothingEar != null && !cacheNothingEar.isUndefine) {
                                                printLog { "getActiveDevice Nothing ear :$activeDevice" }
                                                cont.resume(activeDevice.address)
                                                return
                                            }else{
                                                printLog { "Reflect getActiveDevice $cacheNothingEar" }
                                            }
                                        }else{
                                            printLog { "Reflect getActiveDevice isNothingDevice false" }
                                        }
                                    } catch (e: Exception) {
                                        printLog(Log.ERROR) { "Reflect getActiveDevice Failed" }
                                    }
                                }
                                // Reached when the active device is missing or not accepted; an
                                // exception thrown by resume is caught and ignored.
                                try {
                                    cont.resume(findBestMacAddress(context, proxy))
                                } catch (e: Exception) {
                                }
                            } catch (e: Exception) {
                            } finally {
                                // Closes the proxy on every path, including the early return after
                                // resuming with the active device.
                                adapter?.closeProfileProxy(profile, proxy)
                            }
                        }

                        override fun onServiceDisconnected(profile: Int) {
                        }
                    },
                    BluetoothProfile.HEADSET
                )

                // The profile proxy is closed by the listener, and cancellation needs no cleanup.
                cont.invokeOnCancellation { }
            }
        }

    /**
     * Scans the connected devices that pass isNothingDevice in reversed order. The first seeds the
     * result, and any later one with a defined cache entry replaces it. Example: [A undefined, B
     * defined, C uncached] gives B, while [A, C] with no defined entries gives A. Bonded devices
     * are scanned the same way, without reversal, only when no connected candidate exists; the
     * result is "" when neither list has one.
     */
    @SuppressLint("MissingPermission")
    internal fun findBestMacAddress(context: Context, proxy: BluetoothProfile): String {
        val connectedDevices = proxy.connectedDevices
        printLog { "findBestMacAddress connectedDevices before : $connectedDevices" }

        val bestMac =
            connectedDevices
                .filter { isNothingDevice(it) }
                .reversed().let { it ->
                var connectedMac: String? = ""
                it.forEach {
                    if (connectedMac?.isEmpty() == true) {
                        connectedMac = it.address
                    }
                    printLog { "findBestMacAddress connectedDevices after : $it" }
                    val cacheNothingEar = MacCacheManager.getNothingEar(it.address)
                    if (cacheNothingEar != null && !cacheNothingEar.isUndefine) {
                        connectedMac = it.address
                    }
                }
               return@let connectedMac
            } ?: "";

        var bondedMac = ""
        if (bestMac.isEmpty()) {
            val bondedDevices = ContextCompat.getSystemService(context, BluetoothManager::class.java)
                ?.adapter
                ?.safeBondedDevices
            printLog { "findBestMacAddress bondedDevices before : $bondedDevices" }
            bondedDevices?.filter { isNothingDevice(it) }?.forEach {
                if (bondedMac.isEmpty()) {
                    bondedMac = it.address
                    printLog { "findBestMacAddress bondedDevices after init : ${it} " }
                }
                val cacheNothingEar = MacCacheManager.getNothingEar(it.address)
                if (cacheNothingEar != null && !cacheNothingEar.isUndefine) {
                    bondedMac = it.address
                    printLog { "findBestMacAddress bondedDevices after isDefine : $it " }
                }
            }
        }
        val result = bestMac.ifEmpty { bondedMac }
        printLog { "findBestMacAddress result : $result " }
        return result
    }

    /**
     * A device counts when it has any cache entry, defined or undefine, or when ParseUtil accepts
     * its address and name; a null device passes nulls to ParseUtil.
     */
    @SuppressLint("MissingPermission")
    internal fun isNothingDevice(device: BluetoothDevice?): Boolean {
        val cacheNothingEar = device?.address?.let { MacCacheManager.getNothingEar(it) }
        return cacheNothingEar != null || ParseUtil.isNothingDevice(
            device?.address,
            device?.deviceName
        )
    }

    /**
     * A non-empty MAC opens that device's detail page; null or empty opens the system Bluetooth
     * settings list in a new task. The task is then finished and removed, and action runs, only
     * for an Activity context, so a non-Activity caller never gets its callback. An exception from
     * starting the activity is printed and also skips the finish and the action.
     */
    internal fun jumpToSettingActivity(
        macAddress: String?,
        context: Context,
        action: (() -> Unit)?
    ) {
        try {
            if (!macAddress.isNullOrEmpty() && macAddress.length > 0) {
                printLog { "start to Device details page  $macAddress" }
                context.startToSettingDetail(macAddress)
            } else {
                printLog { "start to ACTION_BLUETOOTH_SETTINGS  page" }
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            if (context is Activity) {
                context.finishAndRemoveTask()
                action?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the cached isUndefine flag. An empty MAC, or one without a cache entry, counts as
     * defined, so callers jump to settings rather than to the store.
     */
    private fun isUndefineDevice(macAddress: String): Boolean { // mac地址不为空
        if (macAddress.isNotEmpty()) {
            printLog { "isUndefineDevice --> ${MacCacheManager.getNothingEar(macAddress)}" }
            MacCacheManager.getNothingEar(macAddress)?.run {
                return isUndefine
            }
        }
        return false
    }
}
