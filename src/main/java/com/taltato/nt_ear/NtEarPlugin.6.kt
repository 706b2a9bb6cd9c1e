package com.taltato.nt_ear

import android.app.Activity
import android.content.Context
import android.util.Log
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.NothingOSUtil
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NOSHeaderInfo
import com.taltato.generate.NtEarDeviceData
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarMimiData
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.NtEvent
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.magicbutton.MagicButtonApiManager
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingDetail
import com.taltato.os.INOSSettingSpatial
import com.taltato.ota.OTANetHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware,
        PluginRegistry.ActivityResultListener, PreviewListener {
    private var flutterApi: NtEarFlutterApi? = null
    private var context: Context? = null
    private var activityBinding: ActivityPluginBinding? = null
    private var deviceDetail: INOSSettingDetail? = null
    private var mainSpatial: INOSSettingSpatial? = null
    private var magicButtonApi = MagicButtonApiManager()
    private val mutex = Mutex()
    private fun onAttachSettingsInterface(activity: Activity) {
        // The activity must be both a settings interface and a FlutterActivity, since the
        // observers use it as their lifecycle owner and stop with it.
        if (activity is INOSSettingDetail && activity is FlutterActivity) {
            deviceDetail = activity
            deviceDetail?.profileInfoLiveData?.observe(activity) { info ->
                if (info == null || info.address.isEmpty()) return@observe
                flutterApi?.updateProfilesInfo(info.address, info.profileList) {}
            }
            deviceDetail?.audioTypeInfoLiveData?.observe(activity) { info ->
                if (info == null || info.address.isEmpty()) return@observe
                flutterApi?.updateAudioDeviceType(info.address, info.profileList) {
                    logd { "updateAudioDeviceType ${info.address} $info" }
                }
            }
            // Unlike the two observers above, this one does not check for a null entity before
            // reading its address.
            deviceDetail?.headerInfoLiveData?.observe(activity) { entity ->
                if (entity.address.isEmpty()) return@observe
                // A header that does not claim to be connected passes through as is; only a
                // claimed connection is checked against the live connected-device map.
                var isConnected = true
                if (entity.connected == true) {
                    isConnected = XBluetoothManager.get().connectedDevice?.get(entity.address) != null
                }
                logd { "updateSettingsHeaderInfo1  ${entity.connected == true}, $isConnected" }
                flutterApi?.updateSettingsHeaderInfo(
                    entity.address,
                    NOSHeaderInfo(
                        entity.title,
                        entity.summary,
                        entity.connected == true && isConnected,
                        entity.isBusy,
                        entity.battery.toLong(),
                    )
                ) {
                    logd { "updateSettingsHeaderInfo  ${entity.address} ${entity.title}" }
                }
            }
        }
        if (activity is INOSSettingSpatial && activity is FlutterActivity) {
            mainSpatial = activity
        }
    }

    /**
     * Prunes stored devices whose address is no longer in the bound list; the mutex keeps
     * overlapping calls from removing the same devices twice.
     */
    private suspend fun syncAddress() {
        mutex.withLock {
            // A null bound-device list ends the sync without touching storage, so an unavailable
            // adapter never wipes every saved device.
            val deviceAddressList = XBluetoothManager.get().boundDevice?.map { it.address }
                ?: return@withLock
            DatabaseUtils.deviceDao.getAllDeviceItem().mapNotNull {
                if (!deviceAddressList.contains(it.address)) {
                    it.address
                } else {
                    null
                }
            }.forEach {
                IOTDeviceManager.removeMacAddressDevice(it)
            }
        }
    }

    /**
     * Configuration changes reuse the full detach and attach paths, so every listener and
     * reference is dropped and set up again against the new activity.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    /**
     * Clears everything tied to the activity so nothing outlives it; passing null to the router
     * removes the ear interceptor.
     */
    override fun onDetachedFromActivity() {
        deviceDetail = null
        mainSpatial = null
        magicButtonApi.onDetachedFromActivity()
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
        FlutterRouterManager.get().addEarInterceptor(null)
    }

    override fun getEarDeviceData(callback: (Result<List<NtEarDeviceData?>>) -> Unit) {
        // With no context stored, the call returns without ever invoking the callback, so the
        // Flutter side gets no reply.
        val context = context?.applicationContext ?: return
        XBluetoothManager.get().getIOScope().launch { loadEarDeviceData(context, callback) }
    }

    override fun getMimiData(
        realMac: String?, modelId: String?, callback: (Result<NtEarMimiData?>) -> Unit
    ) {
        XBluetoothManager.get().getIOScope().launch { loadMimiData(realMac, modelId, this@NtEarPlugin, callback) }
    }

    override fun getDeviceUniqueId(callback: (Result<String?>) -> Unit) {
        callback(Result.success(OTANetHelper.onlyID))
    }

    override fun isSupportGPT(mac: String, callback: (Result<Boolean>) -> Unit) {
        VoiceAssistantUtil.initParameters(mac)
        // Any failure while checking the feature answers false rather than an error, so Flutter
        // always gets a boolean.
        runCatching {
            val isSupportGpt = if (NothingOSUtil.isNothingOS()) {
                NothingOSUtil.isSupportFeatureOfNothing("NTF_BT_GPT")
            } else {
                false
            }
            callback(Result.success(isSupportGpt))
        }.onFailure { e ->
            callback(Result.success(false))
        }
    }

    override fun isVoiceAssistantInstalled(callback: (Result<Boolean>) -> Unit) {
        val installed = VoiceAssistantUtil.isInstall()
        callback(Result.success(installed))
    }

    override fun isVoiceAssistantSupported(callback: (Result<Boolean>) -> Unit) {
        val supported = VoiceAssistantUtil.isVersionSupport()
        callback(Result.success(supported))
    }

    override fun isShowVoiceAssistantTips(callback: (Result<Boolean>) -> Unit) {
        val isShow = VoiceAssistantUtil.isShowDeviceTips()
        callback(Result.success(isShow))
    }

    override fun isSGPTSelected(mac: String, callback: (Result<Boolean>) -> Unit) {
        val isSelect = VoiceAssistantUtil.isSelectChatGpt()
        // Reports selected only when the saved choice is set and the GPT option is enabled as
        // well.
        callback(Result.success(isSelect && VoiceAssistantUtil.isGptEnable()))
    }

    override fun hasNewsWidget(callback: (Result<Boolean>) -> Unit) {
        val context = AppGlobals.get()
        val hasNews = if (context != null) {
            RouterFactory.getWidgetRouter().hasNothingAiNews(context)
        } else false
        callback(Result.success(hasNews))
    }

    override fun isSupportNews(callback: (Result<Boolean>) -> Unit) {
        val isNews = NothingOSUtil.isSupportNews(AppGlobals.get())
        callback(Result.success(isNews))
    }


    override fun updateGptSelected(address: String, chatGpt: Boolean, showTips: Boolean, callback: (Result<Boolean>) -> Unit) {
        VoiceAssistantUtil.setSelectChatGpt(chatGpt)
        // The provider entry is written only while a context is held; the selection flag and the
        // report happen either way.
        context?.let {
            GptProviderHelper.insertOrUpdate(it, address, chatGpt, showTips)
        }
        // The event value is sent as "1" or "0" and typed as an int.
        val desc = if (chatGpt) "1" else "0"
        AppBuriedPointUtils.reportData(EventParams("change_control_gpt", desc, "int"))
        callback(Result.success(true))
    }

    override fun writeEventTrack(event: NtEvent, callback: (Result<Boolean>) -> Unit) {
        // Success is returned at once, before the background write has run, so it does not mean
        // the event was stored.
        XBluetoothManager.get().getIOScope().launch(Dispatchers.IO) {
            writeEventTrackData(event)
        }
        callback(Result.success(true))
    }

    override fun setMiniEnable(
        enable: Boolean, realMac: String?, callback: (Result<Boolean>) -> Unit
    ) {
        // Same fire-and-forget pattern: success is reported before the enable state is applied.
        XBluetoothManager.get().getIOScope().launch {
            applyMiniEnable(enable, this@NtEarPlugin)
        }
        callback(Result.success(true))
    }

    // Writes a non-empty message to the file log, and to logcat when debugging is on.
    private inline fun logd(message: () -> String) {
        val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The message lambda is evaluated only when logging is allowed, so costly strings are not
        // built otherwise.
        if (logger.isCanLogger(true)) {
            val text = message()
            if (text.isNotEmpty()) {
                val (className, trace) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                // Level 3 is passed to the file log.
                FileLog.print(3, time, tag, "$text $trace")
                if (logger.isDebug) {
                    Log.i(tag + className, "$text $trace")
                }
            }
        }
    }
}
