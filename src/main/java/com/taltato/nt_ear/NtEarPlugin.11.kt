package com.taltato.nt_ear

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.taltato.base.util.PhoneUtil
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.generate.BatteryInfo
import com.taltato.generate.NOSProfileInfo
import com.taltato.generate.NtDeviceInfo
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.network.core.ApiResult
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.ListNOSProfileInfo
import com.taltato.os.device.xservice.XViewServiceImpl
import com.taltato.ota.OTAHelper
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xservice.ProfileItemInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.launch

class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener {

    private var action: ((ApiResult<ServerFirmware>) -> Unit)? = null

    var context: Context? = null
        private set

    var flutterApi: NtEarFlutterApi? = null
        private set

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.context = flutterPluginBinding.applicationContext
        // The provider is replaced here, so the default provider only throws if it is used before
        // the engine attaches.
        this.messengerProvider = { flutterPluginBinding.binaryMessenger }
        // 显式使用自定义通道设置 API
        NtEarNativeApi.setUp(messengerProvider.invoke(), this, "nt_ear_channel.plugin")
        flutterApi = NtEarFlutterApi(flutterPluginBinding.binaryMessenger)

        CaseOTACallback.registerOTACallback(this)
    }

    var messengerProvider: () -> BinaryMessenger = {
        throw Exception("No Flutter Messenger defined!")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = null
        flutterApi = null
        // Passing null as the handler removes this plugin from the custom channel, so no calls
        // reach a detached plugin.
        NtEarNativeApi.setUp(binding.binaryMessenger, null, "nt_ear_channel.plugin")

        // The OTA callback is dropped along with the engine, so it no longer refers to this plugin
        // after detach.
        CaseOTACallback.unregisterOTACallback()
    }

    fun hasDevices(callback: (Boolean) -> Unit) {
        // A success carrying null counts as false, and a failed reply also reports false, so
        // callback runs once per reply.
        flutterApi?.hasDevices { result ->
            if (result.isSuccess) {
                callback(result.getOrNull() == true)
            }
            if (result.exceptionOrNull() != null) {
                callback(false)
            }
        }
    }

    fun updatePhoneSpatial(realMac: String, status: Int) {
        flutterApi?.updatePhoneSpatialAudio(realMac, status.toLong()) { }
    }

    fun profileItemInfos(bundle: Bundle?): ArrayList<ProfileItemInfo>? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val spatialAndHeadTrack = bundle?.getBoolean("spatial_and_head_track") ?: false
            Logger.i("profileItemInfos spatial_and_head_track:$spatialAndHeadTrack")
            SpUtils.setNewInterfaceSpatial(spatialAndHeadTrack)
            // On Tiramisu and later the typed lookup can return null, and that null is passed on;
            // older versions fall back to an empty list.
            return bundle?.getParcelableArrayList("AUDIO_LIST", ProfileItemInfo::class.java)
        } else {
            return bundle?.getParcelableArrayList("AUDIO_LIST") ?: ArrayList()
        }
    }

    fun parserProfileList(address: String, profilesInfo: Bundle?) {
        if (address.isEmpty()) return
        if (profilesInfo == null) return
        // The class loader is set before reading so that the parcelled ProfileItemInfo entries can
        // be unparcelled.
        profilesInfo.classLoader = javaClass.classLoader
        val profileInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            profilesInfo.getParcelableArrayList("PROFILE_LIST", ProfileItemInfo::class.java)
        } else {
            profilesInfo.getParcelableArrayList("PROFILE_LIST") ?: ArrayList()
        }

        val list = mutableListOf<NOSProfileInfo>()
        profileInfoList?.forEach { item ->
            item?.let {
                list.add(
                    NOSProfileInfo(
                        checked = it.checked,
                        enable = it.enable,
                        extras = emptyMap(),
                        groupTitle = it.groupTitle,
                        ieTitle = "",
                        hasDialog = it.hasDialog,
                        key = it.key,
                        ordinal = it.ordinal?.toLong(),
                        title = it.title,
                        visible = it.visible
                    )
                )
            }
        }
        val newProfiles = ListNOSProfileInfo(
            address,
            list
        )
        // The Flutter call is posted on the main scope because platform channel messages go out
        // from the main thread.
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.updateProfilesInfo(newProfiles.address, newProfiles.profileList) {
                Logger.i("updateProfilesInfo  ${newProfiles.address}")
            }
        }
    }

    fun checkOTA(
        mac: String,
        modelId: String,
        version: String,
        action: (ApiResult<ServerFirmware>) -> Unit
    ) {
        // With no engine attached, checkOTA returns without calling action, so the caller gets no
        // reply at all.
        flutterApi?.let {
            // Colons are stripped, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
            val realMac = mac.replace(":", "")
            // An unknown model id sends an empty product id instead of skipping the request.
            val pid = IOTDeviceManager.getProductByModelId(modelId)?.productId ?: ""
            it.checkOta(
                macAddress = realMac,
                productId = pid,
                version = version
            ) {
                // On success with a non-empty map a Success is sent; a null or empty map gives a
                // Failure, so the action runs exactly once per reply.
                if (it.isSuccess) {
                    val map = it.getOrNull()
                    if (map.isNullOrEmpty()) {
                        action(ApiResult.Failure(-1, msg = "request fail"))
                    } else {
                        // Inside the isSuccess branch this check is always false, so this Failure
                        // is never reached.
                        if (!it.isSuccess) {
                            action(ApiResult.Failure(-1, msg = "request fail"))
                        } else {
                            val serverFirmware = ServerFirmware(
                                needUpdate = map["needUpdate"]?.toInt() ?: 0,
                                otaUrl = map["otaUrl"].toString(),
                                version = map["version"].toString(),
                                description = map["description"].toString(),
                                fileSize = map["fileSize"].toString(),
                                sha256 = map["sha256"].toString()
                            )
                            action(ApiResult.Success(serverFirmware))
                        }
                    }
                }
                // A channel error sets the exception and not isSuccess, so this Failure never runs
                // in addition to the one above.
                if (it.exceptionOrNull() != null) {
                    action(ApiResult.Failure(-1, msg = "channal fail"))
                }
            }
        }
    }

    fun getWatchBattery(address: String) {
        Logger.i("get WatchBatteryInfo from flutter $address")
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.getWatchBatteryInfo(address) {
                if (it.isSuccess) {
                    val batteryInfo = it.getOrNull()
                    // When no context is set, the battery reply is logged nowhere and dropped.
                    context?.let {context->
                        Logger.i("get watch battery from flutter battery:${batteryInfo?.battery} ,charging:${batteryInfo?.charging}")
                        XViewServiceImpl.getInstance(context).callbackWatchBattery(batteryInfo)
                    }
                }
            }
        }
    }

    override fun notifyWatchBattery(
        info: BatteryInfo,
        callback: (Result<Boolean>) -> Unit
    ) {
        Logger.i("receive WatchBatteryInfo ${context != null} ," +
                "${info.address},battery:${info.battery},charging:${info.charging},modelId:${info.modelId}," +
                "fastPairId:${info.fastPairId},colorId:${info.colorId}")
        context?.let {
            XViewServiceImpl.getInstance(it).callbackWatchBattery(info)
        }
        // Success is always returned, even when no context is set and the info is not forwarded.
        callback(Result.success(true))
    }

    override fun getDeviceInfo(callback: (Result<NtDeviceInfo>) -> Unit) {
        val info = NtDeviceInfo(
            osVersion = PhoneUtil.getOsVersion(),
            deviceType = PhoneUtil.getCategory(),
            brand = PhoneUtil.getBrandName(),
            model = PhoneUtil.getModelName(),
            system = "",
            hardWareModel = PhoneUtil.getHardWareModel(),
            platform = "Android",
            osv = PhoneUtil.getOperatingVersion(),
            deviceId = PhoneUtil.generateUniqueDeviceId(),
            language = PhoneUtil.getLanguage(),
            availableStorage = PhoneUtil.getRamSize(),
            simOperator = "",
        )
        callback(Result.success(info))
    }

    override fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit) {
        callback(
            Result.success(Settings.Secure.getInt(context?.contentResolver,
            "theme_extra_darkmode", 0
        ) == 1)
        )
    }

    override fun updateCaseOTAProgress(
        progress: Long,
        isSuccess: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        // The reply goes back to Flutter before the notification is updated, so a slow
        // notification update does not hold it up.
        callback(Result.success(Unit))
        Logger.i("OTA_Progress progress:${progress},isInvite:$isSuccess")
        // The progress value is narrowed from Long to Int for the notification.
        OTAHelper.setOTANotificationProgress(progress.toInt(), isSuccess)
    }
}
