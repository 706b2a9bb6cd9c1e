package com.taltato.nt_ear

import com.taltato.caseble.NtCaseBleApi
import com.taltato.generate.NOSProfileInfo
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingDetail
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.taltato.base.util.Logger as BaseLogger

class NtEarPlugin: FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener, NtEarNativeApi {

    private var deviceDetail: INOSSettingDetail? = null

    private var ntCaseBleApi: NtCaseBleApi? = null

    //获取配对之后的FastPairId
    override fun getFastPairedIdByMac(
        realMac: String,
        callback: (Result<String?>) -> Unit
    ) {
        Logger.d(msg = "getFastPairedIdByMac realMac:$realMac ")
        XBluetoothManager.Companion.get().getIOScope().launch {
            // Gives up waiting for the id after two seconds
            val result = withTimeoutOrNull(2000L) { fastPairId(realMac) }
            // On timeout the result is null, so Flutter still receives a success carrying null
            // rather than a failure. The reply is posted on the main thread.
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    override fun forgetByOS(
        realMac: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        Logger.d(msg = "forgetByOS  $realMac")
        // An empty address answers false at once, and neither the case binding nor the OS device
        // is touched.
        if (realMac.isEmpty()) {
            callback(Result.success(false))
            return
        }

        // The case-side binding is cleared before the OS forget, and it is cleared even when
        // deviceDetail is null. The call runs on the caller's thread.
        ntCaseBleApi?.clearBindingForEar(macAddress = realMac, cmd = "forgetByOS")

        // With no deviceDetail the answer is false, not an error.
        val result = deviceDetail?.forgetByOS(realMac) ?: false
        callback(Result.success(result))
    }

    override fun disconnectByOS(
        realMac: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        Logger.d(msg = "disconnectByOS  $realMac")
        if (realMac.isEmpty()) {
            callback.invoke(Result.success(false))
            return
        }
        // Unlike forgetByOS, this goes through getDeviceDetail() rather than the field. The OS
        // call runs in the IO scope, and the callback is returned to the main thread.
        XBluetoothManager.Companion.get().getIOScope().launch {
            val result = getDeviceDetail()?.disconnectByOS(realMac) ?: false
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    override fun connectByOS(realMac: String, callback: (Result<Boolean>) -> Unit) {
        Logger.d(msg = "connectByOS  $realMac")
        if (realMac.isEmpty()) {
            callback(Result.success(false))
            return;
        }
        // Same threading as disconnectByOS: the OS call runs in the IO scope and the reply comes
        // back on main.
        XBluetoothManager.Companion.get().getIOScope().launch {
            val result = getDeviceDetail()?.connectByOS(realMac) ?: false
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    override fun getProfilesInfo(
        realMac: String,
        callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit
    ) {
        Logger.d(msg = "getProfileInfo realMac:$realMac")
        deviceDetail?.getProfileInfo(realMac)
    }

    override fun getAudioDeviceType(
        realMac: String,
        callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit
    ) {
        Logger.d(msg = "getAudioDeviceType realMac:$realMac")
        deviceDetail?.getAudioDeviceType(realMac)
    }

    override fun setAudioDeviceType(
        realMac: String,
        info: NOSProfileInfo?,
        callback: (Result<Boolean?>) -> Unit
    ) {
        Logger.d(msg = "setAudioDeviceType realMac:$realMac,info:${info?.key} enable:${info?.enable}")
        // A null info makes no OS call.
        info?.let { deviceDetail?.setAudioDeviceType(realMac, it) }
    }

    override fun getSpatialInfo(
        realMac: String,
        callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit
    ) {
        BaseLogger.d(msg = "getSpatialInfo mainSpatial is null:${deviceDetail==null}")
        deviceDetail?.getSpatialInfo(realMac)
        // The answer is always success(null), whatever getSpatialInfo does.
        callback(Result.success(null))
    }

    override fun setProfileInfo(
        realMac: String,
        info: NOSProfileInfo?,
        callback: (Result<Boolean?>) -> Unit
    ) {
        Logger.d(msg = "setProfileInfo realMac:$realMac,info:${info?.key} enable:${info?.enable}")
        // A null info makes no OS call.
        info?.let { deviceDetail?.setProfileInfo(realMac, it) }
    }
}
