/*
 * Extension helpers answer Bluetooth questions: whether a device is connected, bonded or unbonded,
 * what its name and alias are, and whether it is an ear device or a Nothing device. Most device
 * queries first call the private hasPermission, which reads runtime permissions through the
 * AppGlobals context. When that check fails they return false, an empty string or null instead of
 * calling the framework. Address-string lookups and classic-connection checks go through the
 * BluetoothBroadcast singleton. The hidden isConnected and getAlias methods are reached through
 * reflection.
 */
package com.taltato.broadcase.ext

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.NothingOSUtil
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.database.util.DatabaseUtils
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.link.utils.Logger
import com.taltato.link.utils.ext.isBonded
import com.taltato.xservicesdk.XServiceManager
import java.lang.reflect.Method
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * 获取当前设备是否已经连接成功了
 */
val BluetoothDevice.connectedState: Boolean
    get() {
        // Calls the hidden isConnected method reflectively, without a permission check; a missing
        // method or any thrown exception is printed and gives false.
        try {
            val m = this.javaClass.getDeclaredMethod("isConnected")
            m.isAccessible = true
            val ret = m.invoke(this)
            // The result is typed Any?, so only a Boolean true passes; null or any other value
            // falls through to false.
            if (ret == true) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

/**
 * 是否已经配对
 */
val BluetoothDevice.isBondedState: Boolean
    get() = hasPermission() && bondState == BluetoothDevice.BOND_BONDED

/**
 * 是否已经配对
 */
fun BluetoothDevice.isBondedStateWithTimeOut(): Boolean {
    // Because the && short-circuits, runBlocking runs only when permissions are granted, and it
    // blocks the calling thread while it waits.
    return hasPermission() && runBlocking { withTimeout(1500L) { bondState == BluetoothDevice.BOND_BONDED } }
}

/**
 * 是否没有配对
 */
fun BluetoothDevice.isUnBondedState(context: Context?): Boolean {
    if (context == null) return false
    val bluetoothManager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
    val adapter = bluetoothManager?.adapter
    // False when Bluetooth is off or absent, so a device is reported as unbonded only while the
    // adapter is enabled and isBonded says no.
    val unBonded = bluetoothManager != null && adapter != null && adapter.isEnabled && !isBonded(context)
    return hasPermission() && unBonded
}

/**
 * Devices without a Bluetooth service or adapter report false rather than throwing.
 */
fun Context.btEnable(): Boolean {
    val bluetoothManager = ContextCompat.getSystemService(this, BluetoothManager::class.java)
    val adapter = bluetoothManager?.adapter
    if (bluetoothManager != null && adapter != null) {
        return adapter.isEnabled
    }
    return false
}

/**
 * 传入多个权限，返回是否有权限
 */
fun Context.checkSelfPermissions(vararg permissions: String): Boolean {
    // Stops at the first permission that is not granted; an empty argument list returns true.
    for (p in permissions) {
        if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}


val BluetoothDevice.deviceName: String
    get() {
        return if (hasPermission()) {
            try {
                // The platform name can be null or throw, and both cases map to an empty string.
                this.name ?: ""
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

/**
 * Returns null when getAlias is not found, when invoke throws, or when it returns null.
 */
fun BluetoothDevice.getBluetoothAlias(): String? {
    try {
        val getAliasMethod: Method = this.javaClass.getMethod("getAlias")
        getAliasMethod.isAccessible = true
        val invoke = getAliasMethod.invoke(this)
        return invoke?.toString()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun BluetoothDevice.getDeviceAlias(): String {

    // The reflected alias comes first. If it is null and Bluetooth is off or permission is
    // missing, the name of the first stored record for this address is used, falling back to "".
    // Otherwise the system device name is used.
    return getBluetoothAlias() ?: if (!BluetoothBroadcast.getInstance().bluetoothEnable()
        || !BluetoothBroadcast.getInstance().hasPermission()
    ) {
        DatabaseUtils.getDeviceDao().getDeviceItem(this.address.orEmpty())?.firstOrNull()?.name ?: ""
    } else {
        this.deviceName
    }
}

fun String.getDeviceAlias(): String {
    // An address that resolves to no device yields an empty alias.
    val device = BluetoothBroadcast.getInstance().getBluetoothDevice(this) ?: return ""
    return device.getDeviceAlias() ?: ""
}

fun String.isClassicConnected(): Boolean {
    val device = BluetoothBroadcast.getInstance().getBluetoothDevice(this)
    return device != null && BluetoothBroadcast.getInstance().isClassicConnected(device)
}

fun BluetoothDevice.isClassicConnected(): Boolean {
    // Uses BleUtil's permission check rather than the private hasPermission used elsewhere here.
    return if (!BleUtil.checkBluetoothPermissions()) {
        false
    } else {
        BluetoothBroadcast.getInstance().isClassicConnected(this)
    }
}

fun String.toBluetoothDevice(): BluetoothDevice? {
    return if (!BleUtil.checkBluetoothPermissions()) {
        null
    } else {
        BluetoothBroadcast.getInstance().getBluetoothDevice(this)
    }
}

/**
 * Android 12 (S) and later needs both scan and connect; older versions need both fine and coarse
 * location. A null global context counts as denied.
 */
private fun hasPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        AppGlobals.get()?.checkSelfPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        ) ?: false
    } else {
        AppGlobals.get()?.checkSelfPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) ?: false
    }
}

fun Context.hasBluetoothPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this.checkSelfPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        this.checkSelfPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}

/**
 * Null instead of an empty set, so callers can tell a denied permission apart from having no
 * bonded devices.
 */
fun BluetoothAdapter.getSafeBondedDevices(): Set<BluetoothDevice>? {
    return if (hasPermission()) bondedDevices else null
}

val BluetoothDevice.isEarDevice: Boolean
    get() {
        if (!hasPermission()) {
            return false
        }

        val deviceClass = getDeviceClass(this)
        if (Logger.debug) Log.d(Logger.getLogTag(this), "isEarDevice:$deviceClass")

        // Only an exact wearable-headset class counts; other audio classes return false.
        return deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
    }


val BluetoothDevice.isNothingDevice: Boolean
    get() {
        if (!hasPermission()) {
            return false
        }

        // On Nothing OS the answer comes from the XService, and a null service or result means
        // false; elsewhere the MAC prefix list decides.
        return if (NothingOSUtil.isNothingOS()) {
            val isNothingDevice =
                XServiceManager.getXService(AppGlobals.get())?.isNothingDevice(this)
            isNothingDevice ?: false
        } else {
            this.address.isNothingAudioAddress()
        }
    }


/**
 * Uppercase, colon-separated prefixes; the list is public and mutable, so entries can be added at
 * runtime.
 */
val macPrefixCache = arrayListOf(
    "2C:BE:EB",
    "3C:B0:ED"
)

fun String?.isNothingAudioAddress(): Boolean {
    this ?: return false
    macPrefixCache.forEach {
        // The address is uppercased before matching, so lowercase input still matches, but
        // dash-separated addresses never do.
        if (this.uppercase().startsWith(it)) {
            return true
        }
    }
    return false
}

fun BluetoothDevice.deviceName(): String {
    return if (!hasPermission()) {
        ""
    } else {
        getRealDeviceName(this)
    }
}

private fun getRealDeviceName(bluetoothDevice: BluetoothDevice): String {
    return try {
        bluetoothDevice.name ?: ""
    } catch (e: Exception) {
        ""
    }
}

private fun getDeviceClass(bluetoothDevice: BluetoothDevice): Int {
    // A device with no class maps to UNCATEGORIZED, which never equals the wearable-headset value.
    return bluetoothDevice.bluetoothClass?.deviceClass ?: BluetoothClass.Device.Major.UNCATEGORIZED
}

fun BluetoothHeadset.getSafeConnectedDevices(): List<BluetoothDevice>? {
    // Null when permissions are missing, the same convention as getSafeBondedDevices.
    return if (hasPermission()) connectedDevices else null
}
