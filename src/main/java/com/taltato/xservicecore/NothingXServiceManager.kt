/*
 * Fetches a Bluetooth device's battery text from a bound service, passes it to the registered
 * client callback, and separately decides whether a device counts as an audio device. getBattery
 * rebinds the fetcher when the service is invalid or the fetcher has no callback, then requests
 * the "BATTERY" ability. A non-empty value goes to callbackBattery, which picks the callback
 * overload by the client's type. setBatteryCallbackInner hands the callback to the fetcher, and
 * onDestroy unbinds it.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.taltato.xhost.BindXServiceHandler
import com.taltato.xservicesdk.XServiceManager

class NothingXServiceManager(val context: Context) : BaseServiceManager() {

    private var mBatteryFetcher: DeviceBatteryFetcher? = null
    private var handler = Handler(Looper.getMainLooper())

    init {
        // The fetcher is created once per manager and shares BindXServiceHandler, whose
        // isServiceValid check getBattery consults before each query.
        mBatteryFetcher = DeviceBatteryFetcher(context, BindXServiceHandler)
    }

    companion object {
        private const val TAG = "NothingXServiceManager"
    }

    /**
     * Any throwable from unbinding is swallowed, so teardown never raises an error.
     */
    fun onDestroy() {
        try {
            mBatteryFetcher?.unBindService()
        } catch (e: Throwable) {
            // Failures while unbinding are ignored
        }
    }

    /**
     * Returns nothing: a result reaches the client only through callbackBattery, and any exception
     * is logged and dropped.
     */
    override fun getBattery(device: BluetoothDevice) {
        try {
            val macAddress = device.address
            XLog.d(
                TAG,
                "Nothing  mBatteryFetcher $macAddress  $mBatteryFetcher"
            )
            // Copying the mutable field to a local keeps the null check valid for every call that
            // follows.
            val callBack = mBatteryFetcher

            if (null != callBack) {
                val hasCallback = callBack.hasCallback()
                val isServiceValid = BindXServiceHandler.isServiceValid()

                XLog.i(
                    TAG,
                    "Nothing   $macAddress  $isServiceValid $hasCallback"
                )
                // Either condition alone forces a rebind; for example, a valid service with no
                // callback still rebinds before the query runs.
                if (!isServiceValid || !hasCallback) {
                    callBack.bindService()
                }

                val abilityId = "BATTERY"
                val extra: Bundle = Bundle()
                val result = callBack.getTextInfo(abilityId, macAddress, extra)
                XLog.i("NothingXServiceManager", "Nothing get battery $result")

                // A null bundle, a missing key or an empty string each end the call without
                // notifying the client.
                result ?: return
                val value = result.getString("BATTERY") ?: return

                if (value.isEmpty()) {
                    return
                }
                XLog.i(
                    TAG,
                    "Nothing get battery callback battery:$value macAddress:$macAddress $clientCallback"
                )

                callbackBattery(macAddress, result)
            }
        } catch (e: Throwable) {
            XLog.e(TAG, "getBattery error ${e.message}")
        }

    }

    /**
     * Clients implementing CallbackWithBatteryInfo3 also receive the whole result bundle; other
     * clients get only the battery string and address.
     */
    private fun callbackBattery(macAddress: String, result: Bundle) {
        val resultTextInfo = result
        val battery = resultTextInfo.getString("BATTERY")
        clientCallback?.let {
            if (it is XServiceManager.CallbackWithBatteryInfo3) {
                it.onDeviceBatteryChanged(battery, result, macAddress)
            } else {
                it.onDeviceBatteryChanged(battery, macAddress)
            }
        }
    }

    override fun setBatteryCallbackInner(callback: XServiceManager.CallbackWithBatteryInfo) {
        mBatteryFetcher?.setupCallback(callback)
    }
    
    /**
     * Checks run in order: null or not isNothingDevice gives false, a UUID match gives true, then
     * the Bluetooth class decides.
     */
    fun isAudioDevice(device: BluetoothDevice?): Boolean {
        device ?: return false
        if (!BluetoothDeviceExt.isNothingDevice(device)) {
            XLog.i("${device.address} isAudioDevice false ,is not nothing device")
            return false
        }
        if (BluetoothDeviceExt.isSpecifyUUID(device, nothingAudioUuids)) {
            XLog.i("${device.address} isAudioDevice true ,hit nothing uuid")
            return true
        }
        val btClass = device.bluetoothClass
        if (null == btClass) {
            XLog.i("${device.address} isAudioDevice false ,btClass is null")
            return false
        }
        val majorClass = btClass.majorDeviceClass
        val deviceClass = btClass.deviceClass
        XLog.i("${device.address} is audio device BluetoothClass:$btClass,majorClass:$majorClass,deviceClass:$deviceClass")
        // For an uncategorized class, API 33 (TIRAMISU) and above accept a headset or A2DP profile
        // match, while older versions always give false.
        return when (majorClass) {
            BluetoothClass.Device.Major.UNCATEGORIZED -> {
                XLog.i("${device.address} isAudioDevice UNCATEGORIZED ")
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && btClass.doesClassMatch(
                        BluetoothClass.PROFILE_HEADSET
                    ) -> {
                        XLog.i("${device.address} isAudioDevice true ,doesClassMatch PROFILE_HEADSET")
                        true
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        btClass.doesClassMatch(BluetoothClass.PROFILE_A2DP).also {
                            XLog.i("${device.address} isAudioDevice $it ,doesClassMatch PROFILE_A2DP")
                        }

                    else -> {
                        XLog.i("${device.address} isAudioDevice false ")
                        false
                    }
                }
            }

            // Within the audio/video major class, only headphones and wearable headsets count;
            // every other device class gives false.
            BluetoothClass.Device.Major.AUDIO_VIDEO -> {
                when (deviceClass) {
                    BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> true
                    BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> true
                    else -> false
                }.also {
                    XLog.i("${device.address} isAudioDevice $it ,majorClass is $majorClass")
                }
            }

            else -> {
                XLog.i("${device.address} isAudioDevice false ")
                false
            }
        }
    }

}
