/*
 * Decides whether a Bluetooth device counts as a watch, and fetches its battery text through a
 * DeviceBatteryFetcher bound via BindWatchXServiceHandler. The inherited setBatteryCallback stores
 * the client callback and passes it to the fetcher through setBatteryCallbackInner. getBattery
 * then rebinds if needed, asks the fetcher for a Bundle and forwards the battery string to the
 * stored callback. onDestroy unbinds the fetcher. Watch detection requires the address check to
 * pass and rejects any device with a UUID from nothingAudioUuids. It then accepts either a
 * wearable wrist-watch class or a device that has the hands-free UUID without the A2DP sink UUID.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.taltato.xhost.BindWatchXServiceHandler
import com.taltato.xservicesdk.R
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo3
import java.text.NumberFormat

class CMFWatchServiceManager(val context: Context) : BaseServiceManager() {

    private var mBatteryFetcher: DeviceBatteryFetcher? = DeviceBatteryFetcher(context = context, bindWatchXServiceHandler = BindWatchXServiceHandler)

    private var handler = Handler(Looper.getMainLooper())

    fun onDestroy() {
        runCatching {
            mBatteryFetcher?.unBindService()
        }
    }

    override fun getBattery(device: BluetoothDevice) {
        // Every failure, including one from binding or from the fetcher, is caught and logged.
        // Results reach the caller only through clientCallback, never as a return value.
        runCatching {
            val macAddress = device.address
            XLog.d(TAG, "Watch  mBatteryFetcher $macAddress  $mBatteryFetcher")
            if (!BindWatchXServiceHandler.isSupportWatchBattery(context)) {
                XLog.w(TAG, "not support watch battery")
                return@runCatching
            }
            if (null == mBatteryFetcher) {
                return@runCatching
            }

            val hasCallback: Boolean = mBatteryFetcher!!.hasCallback()
            val validService = BindWatchXServiceHandler.isServiceValid()
            XLog.i(TAG, "Watch   $macAddress  $validService $hasCallback")
            // Rebinds when the service is reported invalid or the fetcher has no callback, and
            // then queries in the same call without waiting.
            if (!validService || !hasCallback) {
                mBatteryFetcher?.bindService()
            }

            val bundle = mBatteryFetcher?.getTextInfo(
                "BATTERY",
                macAddress,
                Bundle()
            )
            XLog.i(TAG, "Watch get battery $bundle")
            if (null == bundle) return@runCatching
            val battery = bundle.getString("BATTERY")
            // A null bundle, a missing key or an empty string ends the call without notifying the
            // client.
            if (null == battery || battery.isEmpty()) return@runCatching
            XLog.i(TAG, "Watch get battery callback battery:$battery macAddress:$macAddress $clientCallback")
            callbackBattery(macAddress, bundle)
        }.onFailure {
            XLog.e("Watch getBattery error ${it.message}")
        }
    }

    /**
     * Both branches pass the BATTERY string read before any rewrite. Only a
     * CallbackWithBatteryInfo3 also receives the bundle, whose BATTERY entry may have been
     * rewritten from WATCH_BATTERY.
     */
    private fun callbackBattery(
        address: String,
        resultBundle: Bundle
    ) {
        val battery = resultBundle.getString("BATTERY")
        if (clientCallback is CallbackWithBatteryInfo3) {
            val watchBattery =
                resultBundle.getInt("WATCH_BATTERY", -1)

            // WATCH_BATTERY is an integer percent. For example, 85 becomes 0.85, the
            // default-locale percent formatter turns it into "85%", and that text fills the
            // xservice_battery string. The value -1, which is also the default when the key is
            // absent, leaves BATTERY unchanged.
            if (watchBattery != -1) {
                resultBundle.putString(
                    "BATTERY",
                    context.getString(
                        R.string.xservice_battery,
                        NumberFormat.getPercentInstance().format(watchBattery / 100.0)
                    )
                )
            }

            (clientCallback as CallbackWithBatteryInfo3)
                .onDeviceBatteryChanged(battery, resultBundle, address)
        } else {
            // Plain CallbackWithBatteryInfo clients receive only the string and the address;
            // nothing is sent when no callback is stored.
            clientCallback
                ?.onDeviceBatteryChanged(
                    battery,
                    address
                )
        }
    }

    override fun setBatteryCallbackInner(callback: CallbackWithBatteryInfo) {
        mBatteryFetcher?.setupCallback(callback)
    }

    fun isWatch(targetDevice: BluetoothDevice?): Boolean {
        targetDevice ?: return false
        // The rejections come first, so a device that fails the address/class check or matches an
        // audio UUID is never accepted by the class or profile tests below.
        if (!BluetoothDeviceExt.isNothingDevice(targetDevice)) {
            XLog.i(TAG, "${targetDevice.address} isWatch false ,is not nothing device")
            return false
        }
        if (BluetoothDeviceExt.isSpecifyUUID(targetDevice, nothingAudioUuids)) {
            XLog.i(TAG, "${targetDevice.address} isWatch false ,hit audio uuids ${targetDevice.uuids.contentToString()}")
            return false
        }
        val watchByCOD = isWatchByCOD(targetDevice)
        val hfpDeviceOnly = isHfpDeviceOnly(targetDevice)
        if (watchByCOD || hfpDeviceOnly) {
            XLog.i(TAG, "${targetDevice.address} isWatch true, isWatchByCOD=$watchByCOD, isHfpDeviceOnly=$hfpDeviceOnly")
            return true
        }
        XLog.i(TAG, "${targetDevice.address} isWatch false , default value ")
        return false
    }

    private fun isWatchByCOD(targetDevice: BluetoothDevice): Boolean {
        val btClass = targetDevice.bluetoothClass
        if (btClass == null) {
            XLog.i(TAG, "${targetDevice.address} isWatch false ,btClass is null")
            return false
        }
        val majorClass = btClass.majorDeviceClass
        val deviceClass = btClass.deviceClass
        val uuids = targetDevice.uuids.contentToString()
        XLog.i(TAG, "${targetDevice.address}, name=${targetDevice.name}, isWatch BluetoothClass:$btClass,majorClass:$majorClass," + "deviceClass:$deviceClass,uuids=$uuids")
        var isWatch = false
        // Only the wearable major class combined with the wrist-watch device class gives true;
        // every other class gives false.
        if (majorClass == BluetoothClass.Device.Major.WEARABLE) {
            isWatch = BluetoothClass.Device.WEARABLE_WRIST_WATCH == btClass.deviceClass
            XLog.i(TAG, "${targetDevice.address} isWatch $isWatch ,majorClass is $majorClass")
        }
        return isWatch
    }

    private fun isHfpDeviceOnly(targetDevice: BluetoothDevice): Boolean {
        val isContainA2DP = BluetoothDeviceExt.isSpecifyUUID(targetDevice, arrayListOf(A2DP_SINK))
        val isContainHFP = BluetoothDeviceExt.isSpecifyUUID(targetDevice, arrayListOf(HFP))
        XLog.i(TAG, "${targetDevice.address} isContainA2DP:$isContainA2DP, isContainHFP:$isContainHFP")
        // True only when the device lists the hands-free UUID and lacks the A2DP sink UUID. A
        // device with no cached UUIDs fails both checks and so gives false.
        return !isContainA2DP && isContainHFP
    }

    companion object {
        //不同蓝牙IC Bluetooth SDK中，蓝牙COD中的Service数据无法统一，所以使用UUID来是否是耳机设备
        private val A2DP_SINK = ParcelUuid.fromString("0000110B-0000-1000-8000-00805F9B34FB") //高质量音频输出
        private val HFP = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB") //免提电话接听、电话打出、通话等功能，通常滴答表、蓝牙游戏手柄都会有此UUID
        private const val TAG = "CMFWatchServiceManager"
    }
}
