/*
 * Bridges the Flutter earbud screens to native Android services. Engine attach stores the
 * application context and messenger, registers NtEarNativeApi under two channel names, opens plain
 * method channels for audio focus, SIM country, image saving and ringtones, and then creates the
 * feature APIs on the main scope. Activity attach feeds settings LiveData from a qualifying
 * activity into flutterApi pushes and installs a route interceptor that registers a device before
 * opening native screens. context, flutterApi, activityBinding, deviceDetail and mainSpatial are
 * shared nullable state cleared on detach. OTA needs transferCallback registered before startOTA,
 * and teardown cancels, releases, then unregisters.
 */
package com.taltato.nt_ear

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.BtWidgetRefreshGate
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.ext.toMD5
import com.taltato.base.view.BaseApplication
import com.taltato.base.view.NTCrashHandler
import com.taltato.caseble.NtCaseBleApi
import com.taltato.caseble.NtPeerLinkBleApi
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.essential.fenbeno.FenbeNoUtil
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.UnknownProjectInfo
import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.BigDataControl
import com.taltato.event.log.database.EventDatabase
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.BatteryInfo
import com.taltato.generate.NOSHeaderInfo
import com.taltato.generate.NOSProfileInfo
import com.taltato.generate.NewsFlutterApi
import com.taltato.generate.NewsHostApi
import com.taltato.generate.NoiseLevelFlutterApi
import com.taltato.generate.NoiseLevelHostApi
import com.taltato.generate.NtAppCommonNativeApi
import com.taltato.generate.NtCaseBleFlutterApi
import com.taltato.generate.NtCaseBleHostApi
import com.taltato.generate.NtDeviceInfo
import com.taltato.generate.NtDeviceParams
import com.taltato.generate.NtEarDeviceData
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarMimiData
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.NtEvent
import com.taltato.generate.NtMediaSessionNativeApi
import com.taltato.generate.NtPeerLinkFlutterApi
import com.taltato.generate.NtPeerLinkHostApi
import com.taltato.generate.NtSuperMicWalkTalkApi
import com.taltato.generate.NtSuperMicWalkTalkFlutterApi
import com.taltato.generate.RemoteRateInfo
import com.taltato.generate.SpotifyHostApi
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaHostApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import com.taltato.link.bluetooth.sdk.device.BoundListener
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.bluetooth.sdk.util.Logger as BluetoothLogger
import com.taltato.link.bluetooth.sdk.util.Logger as BtLogger
import com.taltato.link.bluetooth.sdk.util.Logger as SdkLogger
import com.taltato.link.bluetooth.sdk.util.NTPluginCallHandler
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.log.FileLog
import com.taltato.magicbutton.MagicButtonApiManager
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import com.taltato.news.NewsApi
import com.taltato.noiselevel.NoiseLevelApi
import com.taltato.nt_ear.audio.CallPlaybackAudioController
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_route.NtBleOTAStatusChange
import com.taltato.nt_route.NtEarOTAInterface
import com.taltato.nt_route.NtEarOTARouterManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.nt_system_runtime.utils.PreviewUtils
import com.taltato.os.INOSSettingDetail
import com.taltato.os.INOSSettingSpatial
import com.taltato.os.ListNOSProfileInfo
import com.taltato.os.device.xservice.XViewServiceImpl
import com.taltato.ota.OTAHelper
import com.taltato.ota.OTANetHelper
import com.taltato.ota.callback.TransferInterface
import com.taltato.smart.widgets.config.EarNewWidgetTWSDeviceManager
import com.taltato.smart.widgets.nothing.NothingWidgetTWSDeviceManager
import com.taltato.supermic.NtSupperMicApi
import com.taltato.telvaza.TelvazaApi
import com.taltato.telvaza.view.AspenInit
import com.taltato.walktalk.WalkieTalkieHelper
import com.taltato.xhost.cardparser.ext.getStringOrNull
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xservice.ProfileItemInfo
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.Result
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import unnamed.NativeRoute

/**
 * State has two lifetimes: context, flutterApi and the stored channels live from
 * onAttachedToEngine to onDetachedFromEngine, while activityBinding, deviceDetail and mainSpatial
 * live only between activity attach and detach. Methods called from Flutter therefore treat every
 * one of them as possibly null.
 */
class NtEarPlugin : FlutterPlugin, NtEarNativeApi, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener {

    /**
     * Assigned synchronously in onAttachedToEngine and set to null on engine detach; every
     * outbound call goes through ?. so pushes made after detach are dropped without error.
     */
    var flutterApi: NtEarFlutterApi? = null
        private set
    /**
     * These feature API fields are filled inside the mainScope coroutine launched at engine
     * attach, not during the attach call itself, so code that runs right after attach, such as
     * forgetByOS reading ntCaseBleApi, can still see null.
     */
    var telvazaApi: TelvazaHostApi? = null
    var newsApi: NewsHostApi? = null
    var superMicApi: NtSupperMicApi? = null
    var ntCaseBleApi: NtCaseBleApi? = null
    var ntPeerLinkBleApi: NtPeerLinkBleApi? = null
    var noiseLevelApi: NoiseLevelHostApi? = null
    /**
     * Set only when the attached activity implements INOSSettingDetail and is a FlutterActivity;
     * the profile, header, audio-type and OS connect, disconnect and forget calls do nothing or
     * answer false while it is null.
     */
    var deviceDetail: INOSSettingDetail? = null
    /**
     * Set only when the attached activity implements INOSSettingSpatial and is a FlutterActivity;
     * getPhoneSpatialAudio, setPhoneSpatialAudio and forgetDevice depend on it and cleared again
     * in onDetachedFromActivity.
     */
    var mainSpatial: INOSSettingSpatial? = null
    /**
     * Used only by checkUpdateTime to format the install, update and current times for its debug
     * log line.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    var protocol: EarTwoSppProtocol = EarTwoSppProtocol()

    /**
     * Holds the application context from the engine binding; set to null on engine detach, after
     * which context-dependent work such as widget refresh, news play and watch battery forwarding
     * is skipped.
     */
    var context: Context? = null
        private set
    /**
     * Kept so onDetachedFromActivity can remove the activity result listener, and so the ringtone,
     * rate dialog and consent withdrawal paths can reach the current activity; null when no
     * activity is attached.
     */
    var activityBinding: ActivityPluginBinding? = null
    var magicButtonApi: MagicButtonApiManager = MagicButtonApiManager()
        private set
    /**
     * Registered with XBluetoothManager under the key "NtEarPlugin" at engine attach and
     * unregistered under the same key on detach, so the key must stay identical in both places.
     */
    var boundListener: BoundListener = object : BoundListener {
        override fun removeBind(address: String, isRemove: Boolean) {
            // Both branches perform the same cleanup: the first stored DeviceItem, every profile
            // row for the address, the in-memory IOT device and the GPT provider entry. When
            // isRemove is true it runs synchronously on the caller's thread through reboundDevice;
            // otherwise it runs on the IO scope.
            if (isRemove) {
                BtLogger.i("NtEarPlugin removeBind $address $isRemove")
                reboundDevice(address)
            } else {
                XBluetoothManager.get().ioScope.launch {
                    // When the bond is not removed, only the first entry for the address is
                    // deleted (DeviceItem keeps one row per address).
                    val deviceItem = DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
                    deviceItem?.let { DatabaseUtils.deviceDao.deleteDeviceItem(deviceItem) }
                    DatabaseUtils.profileDao.deleteAll(address)
                    IOTDeviceManager.removeMacAddressDevice(address)
                    // AppGlobals.get() can return null, in which case only the GPT provider entry
                    // is left in place and the database and IOT device cleanup above still
                    // happens.
                    AppGlobals.get()?.let { GptProviderHelper.delete(it, address) }
                }
            }
        }
    }

    /**
     * 清除该设备在数据库中的记录
     */
    internal fun reboundDevice(address: String) {
        // Only the first stored item for the address is deleted.
        val deviceItem =
            DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
        // Runs on whatever thread calls it; steps go from database rows to the in-memory device in
        // IOTDeviceManager and last to the GPT provider entry, which is skipped when AppGlobals
        // has no context.
        deviceItem?.let { DatabaseUtils.deviceDao.deleteDeviceItem(deviceItem) }
        DatabaseUtils.profileDao.deleteAll(address)
        IOTDeviceManager.removeMacAddressDevice(address)
        AppGlobals.get()?.let { GptProviderHelper.delete(it, address) }
    }

    /**
     * Only these two channels are kept in fields, so onDetachedFromEngine can clear their method
     * call handlers; both are reset to null there.
     */
    private var simCountryChannel: MethodChannel? = null
    private var audioSessionChannel: MethodChannel? = null
    /**
     * Added to NTPluginManager at the end of the attach coroutine and removed in
     * onDetachedFromEngine; the same instance must be used for both calls.
     */
    private var callHandler: NTPluginCallHandler = NtEarPluginCallHandler()
    /**
     * Created in onAttachedToEngine from the application context and released, then set to null,
     * on engine detach; the audio_session channel handlers call it through ?. so they tolerate
     * null.
     */
    private var callPlaybackAudioController: CallPlaybackAudioController? = null
    /**
     * Registered with NtEarOTARouterManager as the BLE OTA callback at engine attach and removed
     * with the same instance on detach.
     */
    private var otaStatusChange: NtBleOTAStatusChange = OtaStatusChangeListener()
    /**
     * Registered with NtEarOTARouterManager at engine attach; its startOTA, stopOTA, unBindDevice
     * and freshEarWidget are driven from outside this class.
     */
    private var earOTACallback: NtEarOTAInterface = object : NtEarOTAInterface {
        override fun startOTA(
            address: String,
            fastPairId: String,
            filePath: String,
            firmwareVersion: String,
            productId: String,
            colorId: String
        ) {
            // Steps run in order: mark the device as selected, make sure a device object exists
            // for the fast pair id, record the firmware version in the database, then register the
            // transfer callback and start the upgrade.
            BaseLogger.i("ota test earOTACallback startOTA,mac:$address,fastPairId:$fastPairId,path:$filePath")

            // Stores the address and fast pair id as the current selection in SpUtils before any
            // device object is created.
            SpUtils.setSelectDeviceMac(address)
            SpUtils.setCurrentModel(fastPairId)

            // 创建对应的设备
            createUnknownDevice(fastPairId, productId, address, colorId, null)
            // createUnknownDevice, called just before, adds an entry for the fast pair id only
            // when it is missing from allFastPairMap and no argument is blank; its return value is
            // ignored here.
            IOTDeviceManager.getAndCreateIOTDevice(address, fastPairId)

            // 保存当前设备的版本号
            val deviceItem = DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
            // With no stored row a new DeviceItem with an empty name is inserted; with an existing
            // row only a non-empty firmwareVersion overwrites the stored version, so passing ""
            // leaves the old version untouched.
            if (deviceItem == null) {
                BtLogger.i("getFirmwareVersion deviceItem is null  $firmwareVersion")
                val item = DeviceItem(
                    name = "",
                    address = address,
                    deviceVersion = firmwareVersion,
                    modelId = fastPairId
                )
                DatabaseUtils.deviceDao.insertDeviceItem(item)
            } else {
                if (firmwareVersion.isNotEmpty()) {
                    deviceItem.deviceVersion = firmwareVersion
                    DatabaseUtils.deviceDao.updateDeviceItem(deviceItem)
                }
            }

            // 开始升级
            OTAHelper.registerTransfer(transferCallback)
            // transferCallback was registered just before, so progress reported by startOTA
            // reaches it; stopOTA and onDetachedFromEngine unregister this same instance.
            OTAHelper.initFirmwarmItem(address, filePath, firmwareVersion)
            OTAHelper.startOTA()
        }

        // Cancels, releases and unregisters in that order, the same sequence used on engine
        // detach; the address argument is not used.
        override fun stopOTA(address: String) {
            BaseLogger.i("ota test earOTACallback stopOTA")
            OTAHelper.cancelOTA()
            OTAHelper.release()
            OTAHelper.unregisterTransfer(transferCallback)
        }

        // Picks the widget manager by NothingOSUtil.isNothingOS(); context is passed as it is and
        // can be null after engine detach.
        override fun unBindDevice(address: String) {
            if (NothingOSUtil.isNothingOS()) {
                NothingWidgetTWSDeviceManager.deleteWidget(context, address)
            } else {
                EarNewWidgetTWSDeviceManager.deleteWidgetDevice(
                    context,
                    address
                )
            }
        }

        override fun freshEarWidget() {
            // The refresh goes through BtWidgetRefreshGate with a caller tag and is skipped when
            // context is null.
            context?.let { BtWidgetRefreshGate.requestFreshWidget(it, "NtEarPlugin.freshEarWidget") }
        }

    }
    /**
     * A single instance is shared by registerTransfer and unregisterTransfer so the unregister
     * call matches the registration.
     */
    private var transferCallback = TransferCallback()
    private var action: ((ApiResult<ServerFirmware>) -> Unit)? = null
    /**
     * Not re-entrant and created unlocked; it serializes syncAddress runs so two removals from
     * IOTDeviceManager do not interleave.
     */
    private val mutex = Mutex(false)
    /**
     * 1 × 60 × 60 × 24 × 1000 = 86,400,000 ms, one day; checkUpdateTime requires both install and
     * last update to be older than this.
     */
    private val INSTALL_MIN_TIME = 1L * 60 * 60 * 24 * 1000

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        AspenInit.initAsync(flutterPluginBinding.applicationContext)

        context = flutterPluginBinding.applicationContext
        // Replaces the default provider, which throws, so later messengerProvider.invoke() calls
        // return this engine's messenger.
        this.messengerProvider = { flutterPluginBinding.binaryMessenger }
        // Writes the SDK logger's debug flag into NetWorkConstant.URL_MAP under "DEBUG" as the
        // string "true" or "false".
        NetWorkConstant.URL_MAP["DEBUG"] = Logger.isDebug.toString()
        RouterFactory.initDeviceRouter()
        RouterFactory.initNativeRouter()
        RouterFactory.getGlobalRouter().initUrl(true)

        flutterApi = NtEarFlutterApi(flutterPluginBinding.binaryMessenger)
        // The host API is set up twice, on the default channel names and with the
        // "nt_ear_channel.plugin" suffix, so Dart can reach this instance through either;
        // onDetachedFromEngine clears both registrations.
        NtEarNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
        // 显式使用自定义通道设置 API
        NtEarNativeApi.setUp(messengerProvider.invoke(), this, "nt_ear_channel.plugin")
        callPlaybackAudioController = CallPlaybackAudioController(flutterPluginBinding.applicationContext)
        // Each audio-session method wraps the controller call in try/catch and replies false or
        // null on any Throwable, so Dart never gets an error from this channel; unknown method
        // names get notImplemented.
        audioSessionChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/audio_session").also { ch ->
            ch.setMethodCallHandler { call, result ->
                when (call.method) {
                    "prepareInCallPlayback" -> {
                        // Comparing with true makes a null controller, a null result and a thrown
                        // error all reply false.
                        val ok = try { callPlaybackAudioController?.prepareInCallPlayback() == true } catch (_: Throwable) { false }
                        result.success(ok)
                    }
                    "requestMediaFocusTransient" -> {
                        val ok = try { callPlaybackAudioController?.requestMediaFocusTransient() == true } catch (_: Throwable) { false }
                        result.success(ok)
                    }
                    "releaseInCallPlayback" -> {
                        try { callPlaybackAudioController?.releaseInCallPlayback() } catch (_: Throwable) { }
                        result.success(null)
                    }
                    "abandonMediaFocus" -> {
                        try { callPlaybackAudioController?.abandonMediaFocus() } catch (_: Throwable) { }
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
        }
        // Answers two queries: the SIM country code and the call-recording policy; unknown method
        // names get notImplemented.
        simCountryChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/sim_country").also { ch ->
            ch.setMethodCallHandler { call, result ->
                when (call.method) {
                    "getSimCountryCode" -> {
                        val code = try {
                            val subscriptionManager = flutterPluginBinding.applicationContext
                                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
                            val telephonyManager = flutterPluginBinding.applicationContext
                                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                            // The country comes from the first active subscription whose ISO is
                            // non-empty after trimming, else from the TelephonyManager SIM ISO,
                            // both upper-cased. Example: subscriptions with ISO " " and "de" give
                            // "DE", because firstNotNullOfOrNull skips the blank one.
                            val fromSub = if (subscriptionManager == null) {
                                null
                            } else {
                                // A failure reading subscriptions falls back to the SIM country
                                try {
                                    // Reading the active subscriptions can throw, for example
                                    // without the phone-state permission; the inner catch returns
                                    // null for this source only.
                                    val subs = subscriptionManager.activeSubscriptionInfoList
                                    subs?.firstNotNullOfOrNull { info ->
                                        val iso = info.countryIso?.trim()?.uppercase()
                                        if (!iso.isNullOrEmpty()) iso else null
                                    }
                                } catch (_: Throwable) {
                                    null
                                }
                            }
                            val fromTelephony = telephonyManager?.simCountryIso?.trim()?.uppercase()
                                ?.takeIf { it.isNotEmpty() }
                            // When neither source yields a non-empty code, resolved is null and
                            // Dart receives null rather than an empty string.
                            val resolved = fromSub ?: fromTelephony
                            Logger.i(
                                "getSimCountryCode subCountry=$fromSub telephonyCountry=$fromTelephony resolved=$resolved"
                            )
                            resolved
                        } catch (_: Throwable) {
                            null
                        }
                        // Any Throwable in the outer block, including a failed getSystemService
                        // cast, also produces a null reply instead of an error.
                        result.success(code)
                    }
                    "getCallRecordingPolicy" -> {
                        // Call-recording policy for the Dart layer. `forceRefresh=true` refreshes
                        // the policy through the global router before replying.
                        if (call.argument<Boolean>("forceRefresh") == true) {
                            // The reply is sent from the refresh callback, so the Dart call
                            // completes only when refreshCallRecordingPolicy invokes that
                            // callback.
                            RouterFactory.getGlobalRouter().refreshCallRecordingPolicy { policy ->
                                result.success(policy)
                            }
                        } else {
                            // Without forceRefresh the cached policy stored in SpUtils is returned
                            // at once.
                            result.success(SpUtils.getCallRecordingPolicy())
                        }
                    }
                    else -> result.notImplemented()
                }
            }
        }
        // A null or empty path replies false without calling GalleryImageSaveUtil; name may be
        // null and is passed on unchanged.
        MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/save_image_to_album")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "saveImageToAlbum" -> {
                        val path = call.argument<String>("path")
                        val name = call.argument<String>("name")
                        if (path.isNullOrEmpty()) {
                            result.success(false)
                        } else {
                            result.success(
                                GalleryImageSaveUtil.saveImageFileToGallery(
                                    flutterPluginBinding.applicationContext,
                                    path,
                                    name
                                )
                            )
                        }
                    }
                    else -> result.notImplemented()
                }
            }
        // Set as Ringtone channel
        MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/set_ringtone")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "setAsRingtone" -> {
                        // A null or empty path replies with status "failed"; otherwise the result
                        // of setAsDefaultRingtone is mapped to a status string.
                        val path = call.argument<String>("path")
                        val name = call.argument<String>("name")
                        if (path.isNullOrEmpty()) {
                            result.success(mapOf("status" to "failed"))
                        } else {
                            // activityBinding?.activity is null when no activity is attached and
                            // is passed on as null.
                            val status = RingtoneSaveUtil.setAsDefaultRingtone(
                                flutterPluginBinding.applicationContext,
                                path,
                                name,
                                activityBinding?.activity
                            )
                            // The when covers all three SetRingtoneResult values, so adding a
                            // value to that enum makes this expression fail to compile until it is
                            // mapped.
                            result.success(
                                mapOf(
                                    "status" to when (status) {
                                        SetRingtoneResult.SUCCESS -> "success"
                                        SetRingtoneResult.NEED_WRITE_SETTINGS -> "need_write_settings"
                                        SetRingtoneResult.FAILED -> "failed"
                                    }
                                )
                            )
                        }
                    }
                    else -> result.notImplemented()
                }
            }
        // Registers for preview-mode changes; onChange then initializes Bluetooth, media and
        // widgets each time preview turns off.
        PreviewUtils.addListener(this)
        // The key "NtEarPlugin" must match the one passed to unRegisterBoundListener in
        // onDetachedFromEngine.
        XBluetoothManager.get().registerBoundListener("NtEarPlugin", boundListener);
        // Everything in this block runs later on the main scope, after onAttachedToEngine has
        // returned, so the feature API fields and their host channels are not ready immediately
        // after attach.
        XBluetoothManager.get().mainScope.launch {
            // 主要是为了初始化数据库
            val database =
                EventDatabase.getInstance(AppGlobals.get()!!)
            database.getEventDao()

            magicButtonApi.onAttachedToEngine(flutterPluginBinding)
            telvazaApi = TelvazaApi(
                flutterPluginBinding.applicationContext,
                TelvazaFlutterApi(
                    flutterPluginBinding.binaryMessenger
                )
            )
            newsApi = NewsApi(
                flutterPluginBinding.applicationContext,
                NewsFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            superMicApi = NtSupperMicApi(
                flutterPluginBinding.applicationContext,
                NtSuperMicWalkTalkFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            noiseLevelApi = NoiseLevelApi(
                flutterPluginBinding.applicationContext,
                NoiseLevelFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            ntCaseBleApi = NtCaseBleApi(
                NtCaseBleFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            // Each feature API is assigned before its host setUp, so the handler passed in is the
            // new instance and not null.
            NtCaseBleHostApi.setUp(flutterPluginBinding.binaryMessenger, ntCaseBleApi)
            ntPeerLinkBleApi = NtPeerLinkBleApi(
                NtPeerLinkFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            NtPeerLinkHostApi.setUp(flutterPluginBinding.binaryMessenger, ntPeerLinkBleApi)
            WalkieTalkieHelper.init(superMicApi)
            NtSuperMicWalkTalkApi.setUp(flutterPluginBinding.binaryMessenger, superMicApi)
            TelvazaHostApi.setUp(
                flutterPluginBinding.binaryMessenger, telvazaApi
            )
            NewsHostApi.setUp(
                flutterPluginBinding.binaryMessenger, newsApi
            )
            NoiseLevelHostApi.setUp(
                flutterPluginBinding.binaryMessenger, noiseLevelApi
            )
            // Bound here with a progress listener and paired with BigDataControl.onDestroy in
            // onDetachedFromEngine.
            BigDataControl.bindService(
                flutterPluginBinding.applicationContext,
                BigDataProgressListener()
            )
            // connectFenbeNo depends on flutterApi, which was assigned synchronously earlier in
            // this method, before this coroutine started.
            connectFenbeNo(flutterPluginBinding.applicationContext)
            RouterFactory.getGlobalRouter().initGoogleScore(flutterPluginBinding.applicationContext)
            // The plugin call handler is added last, after all feature APIs and host channels
            // exist.
            NTPluginManager.get().addHandler(callHandler)
        }

        // The OTA callbacks are registered synchronously, outside the coroutine, so OTA requests
        // can arrive before the feature APIs are created.
        NtEarOTARouterManager.get().registerEarOTACallback(earOTACallback)
        NtEarOTARouterManager.get().registerBleOTACallback(otaStatusChange)
        RouterFactory.getGlobalRouter().getRemoteConfig()
        // Registered with this plugin instance and paired with unregisterOTACallback on engine
        // detach.
        CaseOTACallback.registerOTACallback(this)
        Logger.i("NtEarPlugin  onAttachedToEngine end")
    }

    /**
     * The stored user info is cleared synchronously, the zero-argument logout() runs on the IO
     * scope, and Flutter gets true before that background work finishes; email is not used.
     */
    override fun logout(email: String, callback: (Result<Boolean>) -> Unit) {
        NtFlutterSharedPreference.setUserInfo("")
        XBluetoothManager.get().ioScope.launch {
            logout()
        }
        callback(Result.success(true))
    }

    /**
     * Stores the raw userInfo string and always replies true.
     */
    override fun login(userInfo: String, callback: (Result<Boolean>) -> Unit) {
        NtFlutterSharedPreference.setUserInfo(userInfo)
        callback(Result.success(true))
    }

    /**
     * preview false means the user agreed, so the dialog-agree flag is stored as the inverse of
     * preview.
     */
    override fun setPreviewMode(preview: Boolean, callback: (Result<Boolean>) -> Unit) {
        PreviewUtils.setChangePreviewMode(preview)
        SpUtils.setStartFragmentDialogAgree(!preview)
        // initMiMiSDK runs only when leaving preview in China; the else branch also runs when
        // preview is off outside China, so the SDK is not initialized from here in that case even
        // though the log text mentions preview mode.
        if (!preview && NothingOSUtil.isChina(context)) {
            BaseLogger.i("[NtMimiPrivacy] setPreviewMode: privacy accepted \u2192 initMiMiSDK()")
            RouterFactory.getEarTwoRouter().initMiMiSDK()
        } else {
            BaseLogger.i("[NtMimiPrivacy] setPreviewMode: preview mode on \u2192 Mimi deferred")
        }
        callback(Result.success(true))
    }

    /**
     * Teardown goes roughly in reverse of attach: audio and channel handlers first, then context,
     * listeners, host API registrations, OTA callbacks and the OTA session, and finally the plugin
     * handler, preview listener and case OTA callback.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        try {
            // Errors from releasing or unhooking the audio-session resources are swallowed so the
            // rest of teardown still runs.
            callPlaybackAudioController?.releaseInCallPlayback()
        } catch (_: Throwable) {
        }
        try {
            audioSessionChannel?.setMethodCallHandler(null)
        } catch (_: Throwable) {
        }
        audioSessionChannel = null
        callPlaybackAudioController = null
        flutterApi = null
        try {
            simCountryChannel?.setMethodCallHandler(null)
        } catch (_: Throwable) {
        }
        simCountryChannel = null
        // Pairs with BigDataControl.bindService from the attach coroutine.
        BigDataControl.onDestroy(binding.applicationContext)
        magicButtonApi.onDetachedFromEngine(binding)
        // From here on context-dependent callbacks, such as widget refresh and watch battery
        // forwarding, skip their work.
        context = null
        XBluetoothManager.get().unRegisterBoundListener("NtEarPlugin")
        NtAppCommonNativeApi.setUp(binding.binaryMessenger, null)
        NtEarNativeApi.setUp(binding.binaryMessenger, null)
        // Clears the suffixed registration made in onAttachedToEngine; both NtEarNativeApi
        // registrations must be cleared.
        NtEarNativeApi.setUp(binding.binaryMessenger, null, "nt_ear_channel.plugin")
        SpotifyHostApi.setUp(binding.binaryMessenger, null)
        TelvazaHostApi.setUp(binding.binaryMessenger, null)
        NtCaseBleHostApi.setUp(binding.binaryMessenger, null)
        NtPeerLinkHostApi.setUp(binding.binaryMessenger, null)
        ntPeerLinkBleApi = null
        NtMediaSessionNativeApi.setUp(binding.binaryMessenger, null)
        NtEarOTARouterManager.get().removeEarOTACallback(earOTACallback)
        NtEarOTARouterManager.get().removeBleOTACallback(otaStatusChange)
        // Same cancel, release, unregister sequence as stopOTA, so an upgrade in progress is
        // stopped when the engine goes away.
        OTAHelper.cancelOTA()
        OTAHelper.release()
        OTAHelper.unregisterTransfer(transferCallback)
        // superMicApi can still be null if the attach coroutine never ran, hence the safe call.
        superMicApi?.destroy()
        BluetoothLogger.d("NtEarPlugin  onDetachedFromEngine ")
        NTPluginManager.get().removeHandler(callHandler)
        PreviewUtils.removeListener(this)
        CaseOTACallback.unregisterOTACallback()
    }

    /**
     * Also called from onReattachedToActivityForConfigChanges, so observers and the interceptor
     * are rebuilt for the new activity after every configuration change.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        BaseLogger.d("NtEarPlugin---onAttachedToActivity ")
        // Removes old crash files using the activity's application context each time an activity
        // attaches.
        NTCrashHandler.cleanupOldCrashFiles(binding.activity.applicationContext)
        val activity = binding.activity
        onAttachSettingsInterface(activity)
        // Any Exception while installing the route interceptor is swallowed so the rest of
        // activity attach still runs.
        try {
            addRouterInterceptor(activity, binding)
        } catch (_: Exception) {
        }
        // Magic button attach runs on the main scope, after this method has returned.
        XBluetoothManager.get().mainScope.launch {
            magicButtonApi.onAttachedToActivity(binding)
        }
    }

    /**
     * Installs the ear route interceptor for this activity and registers the plugin for activity
     * results, which onActivityResult forwards to magicButtonApi.
     */
    private fun addRouterInterceptor(
        activity: Activity,
        binding: ActivityPluginBinding
    ) {
        BaseLogger.d("NtEarPlugin---addRouterInterceptor ")
        FlutterRouterManager.get().also {
            // The lambda captures this activity; onDetachedFromActivity replaces the interceptor
            // with null so the old activity is not used after detach.
            it.addEarInterceptor { route, params ->
                handleEarRouter(activity, this, route, params)
            }
        }
        binding.addActivityResultListener(this)
    }

    /**
     * Returns true when the route was handled natively. With no args only NEWS_REPORT_ANDROID is
     * handled; with a "device" entry the device is registered first and then the route is matched;
     * with other args only NEWS_REPORT_ANDROID is handled.
     */
    private fun handleEarRouter(
        activity: Activity,
        plugin: NtEarPlugin,
        route: NativeRoute,
        args: Map<String, Any?>?
    ): Boolean {
        Logger.i("NtEarMessagesPlugin  $route $args")
        if (args == null || args.isEmpty()) {
            if (route == NativeRoute.NEWS_REPORT_ANDROID) {
                RouterFactory.getWidgetRouter().startNewsConfig(activity)
                return true
            }
        } else if (args.containsKey("device")) {
            // Product loading is launched on the IO scope without waiting, so the rest of this
            // method runs on the caller's thread and can finish before it completes.
            XBluetoothManager.get().ioScope.launch {
                //加载数据
                IOTDeviceManager.initProductDevices()
            }

            // args["device"] is turned into text and parsed as a JSON object; text that is not a
            // JSON object makes the constructor throw.
            val jsonObject = JSONObject(args["device"].toString())
            val firmwareVersion = args["firmwareVersion"].toString()
            val source = args["source"].toString()
            val realMac = jsonObject.getStringOrNull("realMac") ?: ""
            val fastPairID = jsonObject.getStringOrNull("fastPairID") ?: ""
            val productId = jsonObject.getStringOrNull("modelId") ?: ""
            //处理白名单
            val colorId = jsonObject.getStringOrNull("colorId") ?: ""
            val name = jsonObject.getStringOrNull("name") ?: ""
            Logger.i("white_list_android productId:$productId,colorId:$colorId,name:$name")
            // Missing realMac or fastPairID consumes the route by returning true without
            // registering a device or opening a screen.
            if (realMac.isEmpty() || fastPairID.isEmpty()) {
                return true
            }
            // The selection is stored in SpUtils before device creation, and GPT_GESTURE below
            // reads it back.
            SpUtils.selectDeviceMac = realMac
            val modelId = fastPairID
            SpUtils.currentModel = modelId
            plugin.createUnknownDevice(modelId, productId, realMac, colorId, name)
            val device = IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)
            device?.twsDevice?.version = firmwareVersion
            val list = DatabaseUtils.deviceDao.getDeviceItem(realMac)
            val item = list?.firstOrNull()

            // Same rule as in startOTA: insert a new row when none exists, otherwise overwrite the
            // stored version only with a non-empty value.
            if (item == null) {
                Logger.i("getFirmwareVersion deviceItem is null  $firmwareVersion")
                val newDeviceItem = DeviceItem(
                    "",
                    realMac,
                    false,
                    firmwareVersion,
                    modelId
                )
                DatabaseUtils.deviceDao.insertDeviceItem(newDeviceItem)
            } else {
                if (firmwareVersion.isNotEmpty()) {
                    item.deviceVersion = firmwareVersion
                    DatabaseUtils.deviceDao.updateDeviceItem(item)
                }
            }

            // productAction is null when no product matches modelId; the OTA, EQUALIZER, GESTURE
            // and GPT_GESTURE routes then return true without opening a screen.
            val productDevice = IOTDeviceManager.getProductByModelId(modelId)
            val productAction = productDevice?.action

            when (route) {
                // The debug screen is looked up by class name at run time; when the class or
                // activity is missing the failure is logged and the route still counts as handled.
                NativeRoute.DEBUG -> {
                    try {
                        val intent = Intent(
                            activity,
                            Class.forName("com.taltato.debug.tools.EarDebugToolActivity")
                        )
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // 处理异常
                        Logger.w("Can't start EarDebugToolActivity ${e.message}")
                    }
                    return true
                }

                NativeRoute.OTA -> {
                    productAction?.startFirmwareActivity(activity)
                    return true
                }

                NativeRoute.EQUALIZER -> {
                    productAction?.startEqualizerActivity(activity)
                    return true
                }

                // One new ImageView fills all three slots of the Triple; source "dialog" opens the
                // case control screen, any other source opens the control screen with true.
                NativeRoute.GESTURE -> {
                    val imageView = ImageView(activity)
                    val deviceViews: Triple<View, View, View> =
                        Triple(imageView, imageView, imageView)
                    if (source == "dialog") {
                        productAction?.startCaseControlActivity(activity, deviceViews)
                    } else {
                        productAction?.startControlActivity(activity, deviceViews, true)
                    }
                    return true
                }

                NativeRoute.MIMI -> {
                    MimiSdkActivity.startMimiSDK(activity)
                    return true
                }

                // Writes the current GPT enable state for the selected MAC, with showTips false,
                // before opening the gesture screen.
                NativeRoute.GPT_GESTURE ->{
                    GptProviderHelper.insertOrUpdate(activity, SpUtils.selectDeviceMac, VoiceAssistantUtil.isGptEnable(), false)
                    productAction?.startGestureOperationActivity(activity, realMac)
                    return true
                }

                 NativeRoute.NEWS_REPORT_ANDROID ->{
                     RouterFactory.getWidgetRouter().startNewsConfig(activity)
                     return true
                 }

                else -> {

                }
            }
        } else if (route == NativeRoute.NEWS_REPORT_ANDROID) {
            RouterFactory.getWidgetRouter().startNewsConfig(activity)
            return true
        }
        // Reached for every unmatched route, including routes with device args, whose device was
        // already registered above.
        return false
    }

    /**
     * Tries three sources in order: a native template for the fast pair id, then a known
     * non-unknown product for productId yielding a NewSkuDevice, and finally a plain
     * UnknownDevice. Every successful path records the id in allFastPairMap, which the duplicate
     * check below reads.
     */
    private fun createUnknownDevice(
        fastPairID: String,
        productId: String,
        mac: String,
        colorId: String,
        name: String?
    ): IOTDevice? {
        // For a non-null String isNullOrBlank is the same as isBlank; a blank id, product or MAC
        // returns null without touching any registry.
        if (fastPairID.isNullOrBlank() || productId.isNullOrBlank() || mac.isBlank()) {
            Logger.i("unknown_widget createUnknownDevice error: invalid parameters fastPairID:$fastPairID, productId:$productId, mac:$mac")
            return null
        }
        //如果已经存在, 不能继续添加
        if (IOTDeviceManager.allFastPairMap.keys.contains(fastPairID)) {
            Logger.i("unknown_widget createUnknownDevice skip: fastPairID already exists: $fastPairID")
            return null
        }
        //如果在 native 配置列表里能找到，创建 native 对应模板设备
        IOTDeviceManager.getNativeTemplateForModelId(fastPairID)?.let { nativeTemplateDevice ->
            Logger.i("unknown_widget createUnknownDevice use native template: $fastPairID,$mac")
            // Uses the template's class with its no-argument constructor; a class without one
            // makes newInstance throw out of this method.
            val newDevice: IOTDevice? = nativeTemplateDevice.javaClass.newInstance()
            if (newDevice != null) {
                // The name is copied from the template only when getOverrideDeviceName() is true;
                // productId and the gesture list are always copied.
                if (nativeTemplateDevice.getOverrideDeviceName()){
                    newDevice.deviceName = nativeTemplateDevice.deviceName
                }
                newDevice.macAddress = mac
                newDevice.modelId = fastPairID
                newDevice.productId = nativeTemplateDevice.getProductId()
                newDevice.addAllGesturesItem(nativeTemplateDevice.getGestureList())

                newDevice.setMyMacAddress(mac)
                val allFastPairMap = IOTDeviceManager.allFastPairMap
                allFastPairMap[fastPairID] = fastPairID

                IOTDeviceManager.addAddressDevice(newDevice)
                // Drops an unknown product that shares this productId now that a native device for
                // it exists.
                IOTDeviceManager.evictUnknownProductIfNativeExists(nativeTemplateDevice.getProductId())

                return newDevice
            }
        }
        val unKnownProduct = IOTDeviceManager.getProductByProductId(productId)
        // A product that exists but is not an UnknownProduct gets a NewSkuDevice; this path
        // ignores colorId and name.
        if (unKnownProduct != null && unKnownProduct !is UnknownProduct) {
            val unknownIOTProductDevice = NewSkuDevice(DeviceColor.BLACK, fastPairID, productId)
            // Configuration comes from the product's first existing device when there is one,
            // otherwise from the product's own settings and the given productId.
            val knowDevice = unKnownProduct.deviceList.firstOrNull()
            if (knowDevice != null) {
                BaseLogger.i("unknown_widget_sku add anc number")
                unknownIOTProductDevice.setDeviceConfigs(
                    knowDevice.isSupportAdvanceEQ(),
                    knowDevice.getANCLevel(""),
                    knowDevice.productId,
                    knowDevice.deviceName,
                )
            } else {
                BaseLogger.i("unknown_widget_sku add test sku")
                unknownIOTProductDevice.setDeviceConfigs(
                    unKnownProduct.supportAdvanceEq(),
                    unKnownProduct.supportANCLevel,
                    productId,
                    unKnownProduct.deviceName,
                )
            }
            val allFastPairMap = IOTDeviceManager.allFastPairMap
            allFastPairMap[fastPairID] = fastPairID

            unknownIOTProductDevice.macAddress = mac
            unknownIOTProductDevice.setMyMacAddress(mac)

            unKnownProduct.deviceList.add(unknownIOTProductDevice)

            IOTDeviceManager.addAddressDevice(unknownIOTProductDevice)
            return unknownIOTProductDevice
        }
        Logger.i("unknown_widget_projectId $productId white_list_android create unknown device")
        // Fallback when neither a native template nor a known product matches.
        val unknownIOTProductDevice = UnknownDevice()
        // An empty colorId, or one DeviceColor.fromValue rejects, falls back to BLACK.
        val deviceColor = if (colorId.isNotEmpty()) {
            try {
                DeviceColor.fromValue(colorId)
            } catch (e: Exception) {
                Logger.i("unknown_widget createUnknownDevice invalid colorId: $colorId, use default")
                DeviceColor.BLACK
            }
        } else {
            DeviceColor.BLACK
        }
        unknownIOTProductDevice.setDeviceConfigs(deviceColor, fastPairID, productId)
        if (name != null) {
            unknownIOTProductDevice.deviceName = name
        }

        // The new device joins a product's list only when some product has this productId, which
        // here can be an UnknownProduct; it is registered by address either way.
        IOTDeviceManager.getProductByProductId(productId)?.deviceList?.add(unknownIOTProductDevice)
        unknownIOTProductDevice.macAddress = mac
        IOTDeviceManager.addAddressDevice(unknownIOTProductDevice)

        val allFastPairMap = IOTDeviceManager.allFastPairMap
        allFastPairMap[fastPairID] = fastPairID

        unknownIOTProductDevice.setMyMacAddress(mac)

        Logger.i("white_list_android tws Type:${unknownIOTProductDevice.twsDevice?.protocol?.deviceType}")
        Logger.i("iotDevice_error tws Type:${unknownIOTProductDevice.twsDevice?.protocol?.deviceType},tws:${unknownIOTProductDevice.twsDevice}")

        return unknownIOTProductDevice
    }

    /**
     * Both checks need the activity to be a FlutterActivity; a plain activity leaves deviceDetail
     * and mainSpatial unchanged.
     */
    private fun onAttachSettingsInterface(activity: Activity) {
        if (activity is INOSSettingDetail && activity is FlutterActivity) {
            deviceDetail = activity
            // The observers are bound to the activity's lifecycle; profile and audio-type updates
            // with a null info or empty address are not forwarded.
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
            deviceDetail?.headerInfoLiveData?.observe(activity) { entity ->
                if (entity.address.isEmpty()) return@observe
                // A header is reported connected only when the entity says so and, in that case,
                // XBluetoothManager also lists the address as connected. Example: entity.connected
                // true but address absent from connectedDevice, or connectedDevice null, sends
                // false.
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
     * Removes from IOTDeviceManager every device whose stored address is no longer bonded;
     * database rows are not deleted. Example: stored A and B with only A bonded removes B. When
     * boundDevice is null nothing is removed.
     */
    internal suspend fun syncAddress() {
        mutex.withLock {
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
     * A configuration change is handled as a full detach, clearing the settings interfaces,
     * listener and interceptor.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    /**
     * Clears the activity-bound state; the ear interceptor is reset to null so routes no longer
     * use the detached activity.
     */
    override fun onDetachedFromActivity() {
        deviceDetail = null
        mainSpatial = null
        magicButtonApi.onDetachedFromActivity()
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
        FlutterRouterManager.get().addEarInterceptor(null)
    }

    /**
     * When context is null, as after engine detach, the method returns without invoking the
     * callback; otherwise loading runs on the IO scope.
     */
    override fun getEarDeviceData(callback: (Result<List<NtEarDeviceData?>>) -> Unit) {
        val context = context?.applicationContext ?: return
        XBluetoothManager.get().getIOScope().launch { loadEarDeviceData(context, callback) }
    }

    /**
     * The lookup runs on the IO scope and the callback is passed along to fetchMimiData.
     */
    override fun getMimiData(
        realMac: String?, modelId: String?, callback: (Result<NtEarMimiData?>) -> Unit
    ) {
        XBluetoothManager.get().getIOScope().launch { fetchMimiData(realMac, modelId, callback) }
    }

    /**
     * Replies with OTANetHelper.onlyID at once, which may be null.
     */
    override fun getDeviceUniqueId(callback: (Result<String?>) -> Unit) {
        callback(Result.success(OTANetHelper.onlyID))
    }

    /**
     * VoiceAssistantUtil.initParameters(mac) always runs first; support is true only when
     * NothingOSUtil.isNothingOS() and the "NTF_BT_GPT" feature check both pass, and an exception
     * in those checks replies false.
     */
    override fun isSupportGPT(mac: String, callback: (Result<Boolean>) -> Unit) {
        VoiceAssistantUtil.initParameters(mac)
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

    /**
     * True only when the GPT choice is selected and GPT is enabled; mac is not used.
     */
    override fun isSGPTSelected(mac: String, callback: (Result<Boolean>) -> Unit) {
        val isSelect = VoiceAssistantUtil.isSelectChatGpt()
        callback(Result.success(isSelect && VoiceAssistantUtil.isGptEnable()))
    }

    /**
     * Replies false when AppGlobals has no context; otherwise the widget router decides.
     */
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

    /**
     * Stores the choice, updates the provider only while context is set, then reports "1" or "0"
     * as an int event; the reply is always true.
     */
    override fun updateGptSelected(address: String, chatGpt: Boolean, showTips: Boolean, callback: (Result<Boolean>) -> Unit) {
        VoiceAssistantUtil.setSelectChatGpt(chatGpt)
        context?.let {
            GptProviderHelper.insertOrUpdate(it, address, chatGpt, showTips)
        }
        val desc = if (chatGpt) "1" else "0"
        AppBuriedPointUtils.reportData(EventParams("change_control_gpt", desc, "int"))
        callback(Result.success(true))
    }

    /**
     * Replies true before the event is written; the write runs on Dispatchers.IO through the IO
     * scope.
     */
    override fun writeEventTrack(event: NtEvent, callback: (Result<Boolean>) -> Unit) {
        XBluetoothManager.get().getIOScope().launch(Dispatchers.IO) {
            writeEventTrack(event)
        }
        callback(Result.success(true))
    }

    /**
     * Replies true before setMiniEnable(enable) runs on the IO scope; realMac is not passed on.
     */
    override fun setMiniEnable(
        enable: Boolean, realMac: String?, callback: (Result<Boolean>) -> Unit
    ) {
        XBluetoothManager.get().getIOScope().launch {
            setMiniEnable(enable)
        }
        callback(Result.success(true))
    }

    // Writes a non-empty message to the file log, and to logcat when debugging is on.
    private inline fun logd(message: () -> String) {
        val logger: com.taltato.log.Logger = com.taltato.link.bluetooth.sdk.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The message lambda is evaluated only when the logger allows output, so costly text is
        // built only when it will be written; level 3 goes to FileLog and logcat uses Log.i with
        // the tag plus the caller class from getTrace.
        if (logger.isCanLogger(true)) {
            val text = message()
            if (text.isNotEmpty()) {
                val (className, trace) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(3, time, tag, "$text $trace")
                if (logger.isDebug) {
                    Log.i(tag + className, "$text $trace")
                }
            }
        }
    }

    // Writes a non-empty message to the file log at info level, and to logcat when debugging is on.
    private inline fun logi(message: () -> String) {
        val logger: com.taltato.log.Logger = com.taltato.link.bluetooth.sdk.util.Logger
        // Same flow as logd but writes level 4 to FileLog.
        if (logger.isCanLogger(true)) {
            val text = message()
            if (text.isNotEmpty()) {
                val (className, trace) = logger.getTrace(logger.depth)
                FileLog.print(4, logger.sdf.format(Date()), logger.TAG, "$text $trace")
                if (logger.isDebug) {
                    Log.i(logger.TAG + className, "$text $trace")
                }
            }
        }
    }

    override fun uploadEventTrack(
        forceUpload: Boolean,
        callback: (Result<Boolean>) -> Unit
    ) {
        BigDataControl.checkAndUpload(forceUpload)
    }

    /**
     * Merges new device params into the TWS device's flutterDevice. The serial number is UTF-8
     * encoded and MD5-hashed before comparison, so stored values are hashes. The first call stores
     * a copy of the params. Later calls replace a field only with a non-empty, different value and
     * store a copy only when something changed.
     */
    override fun updateEarInfo(
        realMac: String,
        modelId: String,
        device: NtDeviceParams?,
        callback: (Result<Boolean>) -> Unit
    ) {
        var updateInfo = false
        val twsDevice = IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)?.let {
            it.setMyMacAddress(realMac)
            it.twsDevice
        }
        twsDevice?.let {
            val old = it.flutterDevice
            val oldSN = old?.sn ?: ""
            val oldVersion = old?.version ?: ""
            val oldModeId = old?.modelId ?: ""

            var newSN = device?.sn ?: ""
            val newVersion = device?.version ?: ""
            var newModelId = device?.modelId ?: ""
            // Hashing before comparison means a repeated plain serial compares equal to the stored
            // hash and does not count as a change.
            if (newSN.isNotEmpty()) {
                newSN = newSN.toByteArray(charset = Charsets.UTF_8).toMD5()
            }
            // First update: the params are stored with the hashed serial, and the version and
            // modelId are taken as given, even when empty.
            if (old == null){
                it.flutterDevice = device?.copy(sn = newSN)
                logi { "updateEarInfo first update ${realMac}" }
            }
            else {
                // Example: old hash H1, version "1.0", model "A"; new serial "", version "1.1",
                // model "A" keeps H1 and "A", takes "1.1", and stores a copy with those values.
                if (oldSN != newSN && newSN.isNotEmpty()) {
                    updateInfo = true
                    logi { "updateEarInfo change sn:${oldSN} newSN:${newSN}" }
                } else {
                    newSN = oldSN
                }

                var tempVersion = oldVersion
                // A new version also updates twsDevice.version directly, besides the stored copy.
                if (oldVersion != newVersion && newVersion.isNotEmpty()) {
                    tempVersion = newVersion
                    it.version = newVersion
                    updateInfo = true
                    logi { "updateEarInfo change version:${oldVersion} newVersion:${newVersion}" }
                }

                if (oldModeId != newModelId && newModelId.isNotEmpty()) {
                    updateInfo = true
                    logi { "updateEarInfo change modelId:${oldModeId} newModelId:${newModelId}" }
                } else {
                    newModelId = oldModeId
                }

                // The stored copy takes every other field from the new params; with no changed
                // field the old flutterDevice is kept.
                if (updateInfo) {
                    it.flutterDevice = device?.copy(sn = newSN, modelId = newModelId, version = tempVersion)
                    logi {
                        "updateEarInfo change mac:${realMac} sn:${newSN} version:${tempVersion} modelId:${newModelId}"
                    }
                }
            }
        }
    }

    override fun fetchEarLog(
        realMac: String,
        modelId: String,
        device: NtDeviceParams?,
        callback: (Result<Boolean>) -> Unit
    ) {
        IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)?.let {
            it.setMyMacAddress(realMac)
            val twsDevice = it.twsDevice
            twsDevice?.let { subTwsDevice ->
                subTwsDevice.flutterDevice = device?.copy(sn = device.sn?.toByteArray(charset = Charsets.UTF_8)?.toMD5())
                // Unlike updateEarInfo, this always overwrites flutterDevice with the params
                // (serial hashed, null serial kept null) before scheduling the delayed fetch.
                BigDataControl.autoFetchDelay(subTwsDevice)
            }
        }
    }

    /**
     * Playback starts only while context is set.
     */
    override fun nothingNewsPlay(callback: (Result<Unit>) -> Unit) {
        context?.let { NewsMedia3Manager.playNothingWidget() }
    }

    /**
     * Every result is passed to magicButtonApi and reported as handled by returning true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        magicButtonApi.onActivityResult(requestCode, resultCode, data)
        return true
    }

    /**
     * In China the answer is always false and the stored support flag is 0. Otherwise
     * mainSpatial.isSupportSpatial gives a pair: a true first value means supported, else the
     * bundle in the second value decides through its SPATIAL_AUDIO entry.
     */
    override fun getPhoneSpatialAudio(
        realMac: String,
        needGet: Boolean,
        callback: (Result<Boolean>) -> Unit
    ) {
        val China = NothingOSUtil.isChina(context)
        if (China) {
            callback(Result.success(false))
            SpUtils.setPhoneSupportSpatial(0)
            return
        }
        // mainSpatial null gives a null pair, which leads to the not-supported branch below and
        // stores 0.
        val pair = mainSpatial?.isSupportSpatial(realMac)
        if (pair?.first == true) {
            logi { "getPhoneSpatialAudio support" }
            if (needGet) {
                mainSpatial?.getPhoneSpatialStatus(realMac)
                if (deviceDetail == null){
                    parserProfileList(realMac, mainSpatial?.getMainProfileStatus(realMac))
                }
            }
            callback(Result.success(true))
        } else {
            var support = false
            // On the first-value path above the stored support flag is not written; here a missing
            // bundle stores 0.
            if (pair?.second == null) {
                logi { "getPhoneSpatialAudio not support" }
                SpUtils.setPhoneSupportSpatial(0)
                callback(Result.success(support))
            } else {
                // The bundle's class loader is set so ProfileItemInfo parcelables can be read by
                // this plugin's loader.
                pair.second?.setClassLoader(javaClass.classLoader)
                // Only the first spatial audio entry decides support
                support = profileItemInfos(pair.second)
                    ?.firstOrNull { it.key == "SPATIAL_AUDIO" }
                    ?.visible ?: false
                logi { "getPhoneSpatialAudio support $support" }
                // When supported, the flag 1 is stored and the spatial list is pushed to Flutter;
                // with needGet the phone status is requested and, without deviceDetail, the main
                // profile list is parsed and pushed.
                if (support) {
                    SpUtils.setPhoneSupportSpatial(1)
                    updateSettingSpatial(realMac, pair.second!!)
                    if (needGet) {
                        mainSpatial?.getPhoneSpatialStatus(realMac)
                        if (deviceDetail == null){
                            parserProfileList(realMac, mainSpatial?.getMainProfileStatus(realMac))
                        }
                    }
                } else {
                    SpUtils.setPhoneSupportSpatial(0)
                }
                callback(Result.success(support))
            }
        }
    }

    /**
     * Long arguments are narrowed with toInt; the reply is success even when mainSpatial is null
     * and nothing is set.
     */
    override fun setPhoneSpatialAudio(
        realMac: String,
        status: Long,
        lastStatus: Long,
        callback: (Result<Unit>) -> Unit
    ) {
        logi { "getPhoneSpatialAudio setPhoneSpatialAudio $status" }
        mainSpatial?.setPhoneSpatialStatus(realMac, status.toInt(), lastStatus.toInt())
        callback(Result.success(Unit))
    }

    /**
     * Replies null at once; header data reaches Flutter only through the headerInfoLiveData
     * observer added in onAttachSettingsInterface.
     */
    override fun getHeaderInfo(realMac: String, callback: (Result<NOSHeaderInfo?>) -> Unit) {
        logi { "getHeaderInfo realMac:$realMac" }
        deviceDetail?.getHeaderInfo(realMac)
        callback(Result.success(null))
    }

    //获取配对之后的FastPairId
    override fun getFastPairedIdByMac(
        realMac: String,
        callback: (Result<String?>) -> Unit
    ) {
        Logger.d(msg = "getFastPairedIdByMac realMac:$realMac ")
        // fetchFastPairId runs on the IO scope; a timeout and a missing id both reach Flutter as
        // success(null), and the reply is sent on the main thread.
        XBluetoothManager.Companion.get().getIOScope().launch {
            // Gives up waiting for the id after two seconds
            val result = withTimeoutOrNull(2000L) { fetchFastPairId(realMac) }
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    /**
     * An empty MAC answers false without any other action.
     */
    override fun forgetByOS(
        realMac: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        Logger.d(msg = "forgetByOS  $realMac")
        if (realMac.isEmpty()) {
            callback(Result.success(false))
            return
        }

        // The case BLE binding is cleared before the OS forget call and regardless of its result;
        // with ntCaseBleApi still null this step is skipped.
        ntCaseBleApi?.clearBindingForEar(macAddress = realMac, cmd = "forgetByOS")

        val result = deviceDetail?.forgetByOS(realMac) ?: false
        callback(Result.success(result))
    }

    /**
     * The OS call runs on the IO scope and the answer is posted on the main thread; without
     * deviceDetail it answers false.
     */
    override fun disconnectByOS(
        realMac: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        Logger.d(msg = "disconnectByOS  $realMac")
        if (realMac.isEmpty()) {
            callback.invoke(Result.success(false))
            return
        }
        // Same pattern as connectByOS: work on the IO scope, reply on Dispatchers.Main.
        XBluetoothManager.Companion.get().getIOScope().launch {
            val result = deviceDetail?.disconnectByOS(realMac) ?: false
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    override fun connectByOS(realMac: String, callback: (Result<Boolean>) -> Unit) {
        Logger.d(msg = "connectByOS  $realMac")
        if (realMac.isEmpty()) {
            callback(Result.success(false))
            return;
        }
        XBluetoothManager.Companion.get().getIOScope().launch {
            val result = deviceDetail?.connectByOS(realMac) ?: false
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
        }
    }

    /**
     * Only asks deviceDetail for profiles; profile lists reach Flutter through updateProfilesInfo
     * from the LiveData observer or parserProfileList.
     */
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

    /**
     * A null info sends nothing to deviceDetail.
     */
    override fun setAudioDeviceType(
        realMac: String,
        info: NOSProfileInfo?,
        callback: (Result<Boolean?>) -> Unit
    ) {
        Logger.d(msg = "setAudioDeviceType realMac:$realMac,info:${info?.key} enable:${info?.enable}")
        info?.let { deviceDetail?.setAudioDeviceType(realMac, it) }
    }

    override fun getSpatialInfo(
        realMac: String,
        callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit
    ) {
        BaseLogger.d(msg = "getSpatialInfo mainSpatial is null:${deviceDetail==null}")
        deviceDetail?.getSpatialInfo(realMac)
        callback(Result.success(null))
    }

    override fun setProfileInfo(
        realMac: String,
        info: NOSProfileInfo?,
        callback: (Result<Boolean?>) -> Unit
    ) {
        Logger.d(msg = "setProfileInfo realMac:$realMac,info:${info?.key} enable:${info?.enable}")
        info?.let { deviceDetail?.setProfileInfo(realMac, it) }
    }

    /**
     * A null info, or a null deviceDetail, leaves the spatial settings unchanged.
     */
    override fun setSpatialInfo(realMac: String, info: NOSProfileInfo?,
                                callback: (Result<Boolean>) -> Unit) {
        SdkLogger.i { "setSpatialInfo realMac:$realMac,info:${info?.key} enable:${info?.enable}" }
        info?.let {
            deviceDetail?.setSpatialInfo(realMac, it)
        }
    }

    override fun setBluetoothAlias(realMac: String, alias: String?,
                                   callback: (Result<Boolean>) -> Unit) {
        SdkLogger.i { "setBluetoothAlias realMac:$realMac,alias:$alias" }
        alias?.let {
            deviceDetail?.setBluetoothAlias(realMac, it)
        }
    }

    /**
     * Answers from NothingOSUtil at once.
     */
    override fun isSupportEssentialSpace(callback: (Result<Boolean>) -> Unit) {
        val supportEssential = NothingOSUtil.isSupportEssential()
        BaseLogger.logI { "test_record isSupportEssentialSpace" }
        callback(Result.success(supportEssential))
    }

    override fun isSupportEssentialVoice(callback: (Result<Boolean>) -> Unit) {
        val supportVoice = NothingOSUtil.isSupportEssentialVoice()
        BaseLogger.logI { "isSupportEssentialVoice:$supportVoice" }
        callback(Result.success(supportVoice))
    }

    // Answers Flutter at once; the configs are applied in the background.
    override fun updateWhiteListConfigs(configs: String, callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        // The single-argument updateWhiteListConfigs is a different function; the work moves from
        // the IO scope onto Dispatchers.Default.
        XBluetoothManager.get().ioScope.launch {
            withContext(Dispatchers.Default) {
                updateWhiteListConfigs(configs)
            }
        }
    }

    // Answers Flutter at once; the device info list is applied in the background.
    override fun updateDeviceInfoList(configs: String, callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        XBluetoothManager.get().ioScope.launch {
            withContext(Dispatchers.Default) {
                updateDeviceInfoList(configs)
            }
        }
    }

    /**
     * False for a blank model, for a model IOTDeviceManager does not know, and for models backed
     * only by UnknownDevice or NewSkuDevice.
     */
    private fun isNativelyConfiguredModel(model: String): Boolean {
        if (model.isBlank()) return false
        val device = IOTDeviceManager.getInfoByModelId(model) ?: return false
        return device !is UnknownDevice && device !is NewSkuDevice
    }

    /**
     * Checks whether [model] belongs to a known native product, i.e. one that is not an [UnknownProduct].
     */
    fun isNativeProductForModel(model: String): Boolean {
        // A blank model and a model with no product both give false.
        if (model.isBlank()) return false
        val product = IOTDeviceManager.getProductByModelId(model) ?: return false
        return product !is UnknownProduct
    }

    /**
     * An UnknownProduct gets a new IOT entry with the image URLs and name; any other product gets
     * a NewSkuDevice configured from the product and added to its list. Both paths record
     * fastPairId in allFastPairMap, and null info fields become "".
     */
    suspend fun handleNewDevice(product: IOTProductDevice,
                                info: UnknownProjectInfo, fastPairId: String) {
        if (product is UnknownProduct) {
            SdkLogger.i { "unknown_widget_sku_update newProject projectId:${product.productId}, fastPairId:$fastPairId" }
            BaseLogger.logI { "unknown_widget_download_url first add image" }
            IOTDeviceManager.allFastPairMap[fastPairId] = fastPairId
            product.addIotDevice(fastPairId, info.leftImageUrl ?: "", info.rightImageUrl ?: "",
                info.globalImageUrl ?: "", info.name ?: "")

        } else {
            SdkLogger.i { "unknown_widget newSkuDevice projectId:${product.productId}, fastPairId:$fastPairId" }
            val newSkuDevice = NewSkuDevice(DeviceColor.BLACK, fastPairId, product.productId)
            BaseLogger.logI { "unknown_widget_sku add anc number" }
            newSkuDevice.setDeviceConfigs(product.supportAdvanceEq(), product.supportANCLevel,
                product.productId, info.name ?: "")
            IOTDeviceManager.allFastPairMap[fastPairId] = fastPairId
            newSkuDevice.setNewEarImage(info.leftImageUrl ?: "", info.rightImageUrl ?: "",
                info.globalImageUrl ?: "")
            product.deviceList.add(newSkuDevice)
        }
    }

    /**
     * Updates only an UnknownDevice under an UnknownProduct, or a NewSkuDevice; any other pairing
     * changes nothing.
     */
    internal suspend fun updateExistingDevice(
        iotDevice: IOTProductDevice,
        item: UnknownProjectInfo,
        modelId: String
    ) {
        val device = IOTDeviceManager.getInfoByModelId(modelId)
        // Re-adds the IOT entry so the new image URLs and name replace the old ones.
        if (device is UnknownDevice && iotDevice is UnknownProduct) {
            com.taltato.base.util.Logger.i("unknown_widget_download_url after update image")
            IOTDeviceManager.allFastPairMap[modelId] = modelId
            iotDevice.addIotDevice(
                modelId,
                item.leftImageUrl ?: "",
                item.rightImageUrl ?: "",
                item.globalImageUrl ?: "",
                item.name ?: ""
            )
        } else if (device is NewSkuDevice) {
            // Configuration is copied from the first device of the same product that is not a
            // NewSkuDevice.
            val iotProduct = IOTDeviceManager.getProductByModelId(modelId)
            // Take the configuration from a real device of the same product
            val product = iotProduct?.deviceList?.find { d ->
                d !is NewSkuDevice
            }
            // With no such device the configuration stays as it was, but the id is still recorded
            // and the images are updated.
            if (product != null) {
                com.taltato.base.util.Logger.i("unknown_widget_sku updateDeviceInfoList add anc number")
                device.setDeviceConfigs(
                    supportAdvanceEq = product.isSupportAdvanceEQ(),
                    anc = product.getANCLevel(""),
                    product = item.modelId,
                    name = item.name ?: ""
                )
            }
            IOTDeviceManager.allFastPairMap[modelId] = modelId
            device.setNewEarImage(
                item.leftImageUrl ?: "",
                item.rightImageUrl ?: "",
                item.globalImageUrl ?: ""
            )
        }
    }

    /**
     * Replies success without starting anything.
     */
    override fun startRecorderService(callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
    }

    /**
     * For each device imported from Flutter, opens SPP state tracking and hands it to FenbeNo once
     * its TWS link is connected.
     */
    private fun connectFenbeNo(context: Context) {
        // Nothing happens when flutterApi is null; a failed import is ignored.
        flutterApi?.importDevice { result ->
            result.getOrNull()?.let { importDevice ->
                importDevice.forEach { deviceData ->
                    XBluetoothManager.get().getDevice(deviceData.realMac ?: "")
                        .spp(parser = XDefaultParser()).addDeviceSateChange()
                    // SPP state tracking is added for every imported device, including those that
                    // end up not connected.
                    val device = IOTDeviceManager.getAndCreateIOTDevice(
                        deviceData.realMac ?: "",
                        deviceData.fastPairID ?: ""
                    )
                    val twsDevice = device?.twsDevice
                    Logger.i("FenbeNo-Record connectFenbeNo twsDevice:$twsDevice")
                    // Devices without a connected TWS link are not handed to FenbeNo.
                    if (twsDevice?.isConnected() == true) {
                        Logger.i("FenbeNo-Record connectFenbeNo device:${deviceData.realMac}")
                        FenbeNoUtil.connectToDevice(context, twsDevice.device)
                    }
                }
            }
            result.exceptionOrNull()?.also {

            }
        }
    }

    /**
     * Devices are keyed by realMac, with null as ""; for duplicate keys associateBy keeps the last
     * entry. Example: two entries with null realMac yield one entry under "".
     */
    fun importDevice(callback: (Map<String, NtEarDeviceData>?) -> Unit) {
        Logger.i("importDevice start $flutterApi")
        flutterApi?.importDevice { result ->
            Logger.i("importDevice callback")
            val getOrNull: List<NtEarDeviceData>? = result.getOrNull()
            // A success with a null list calls back with null; a failure also calls back with
            // null.
            if (result.isSuccess) {
                callback(getOrNull?.associateBy { data ->
                    data.realMac ?: ""
                })
            }
            result.exceptionOrNull()?.also {
                callback(null)
            }
        }
    }

    /**
     * Converts the bundle's audio list to NOSProfileInfo, taking the summary from the SUB_TITLE
     * extra, and pushes it for the address. When SPATIAL_AUDIO is visible it also pushes a status;
     * a null address sends nothing.
     */
    fun updateSettingSpatial(address: String?, audioInfo: Bundle?) {
        audioInfo?.classLoader = this.javaClass.classLoader
        val audioList = profileItemInfos(audioInfo)
        address?.also {
            // Null entries in the list are skipped.
            var audioInfoList = ArrayList<NOSProfileInfo>()
            audioList?.forEach {
                it?.let {
                    audioInfoList.add(
                        NOSProfileInfo(
                            checked = it?.checked,
                            enable = it?.enable,
                            extras = emptyMap(),
                            groupTitle = it.groupTitle,
                            summary = it.extras.getString("SUB_TITLE"),
                            hasDialog = it.hasDialog,
                            key = it.key,
                            ordinal = it.ordinal?.toLong(),
                            title = it.title,
                            visible = it.visible
                        )
                    )
                    Logger.i("updateSettingSpatial updateAudioInfo key:${it.key},checked:${it.checked}")
                }
            }
            flutterApi?.updateSpatialInfo(it, audioInfoList) {
                Logger.i("updateSettingSpatial updateAudioInfo  $address")
            }
            // Without a visible SPATIAL_AUDIO entry no status is pushed.
            var spatialVisible = audioList?.find { it.key == "SPATIAL_AUDIO" }?.visible

            if (spatialVisible == true) {
                // Example: spatial audio checked and head tracking unchecked gives status 1; both
                // checked gives 2.
                var spatialAudioChecked =
                    audioList?.find { it.key == "SPATIAL_AUDIO" }?.checked == true
                var headTrackChecked = audioList?.find { it.key == "HEAD_TRACK" }?.checked == true
                // 0: off, 1: spatial audio only, 2: spatial audio with head tracking
                var status = if (spatialAudioChecked) {
                    if (headTrackChecked) 2 else 1
                } else 0
                Logger.i("updatePhoneSpatial status:$status")
                flutterApi?.updatePhoneSpatialAudio(it, status.toLong()) {

                }
            }
        }
    }

    /**
     * Throws until onAttachedToEngine replaces it with the engine's messenger.
     */
    var messengerProvider: () -> BinaryMessenger = {
        throw Exception("No Flutter Messenger defined!")
    }

    /**
     * A successful null answer and a failure both report false; each result triggers exactly one
     * callback.
     */
    fun hasDevices(callback: (Boolean) -> Unit) {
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

    /**
     * On Android 13 and newer it uses the typed getter and also stores the spatial_and_head_track
     * flag in SpUtils; a null bundle or missing key then returns null. Older versions return an
     * empty list for both.
     */
    fun profileItemInfos(bundle: Bundle?): ArrayList<ProfileItemInfo>? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val spatialAndHeadTrack = bundle?.getBoolean("spatial_and_head_track") ?: false
            Logger.i("profileItemInfos spatial_and_head_track:$spatialAndHeadTrack")
            SpUtils.setNewInterfaceSpatial(spatialAndHeadTrack)
            return bundle?.getParcelableArrayList("AUDIO_LIST", ProfileItemInfo::class.java)
        } else {
            return bundle?.getParcelableArrayList("AUDIO_LIST") ?: ArrayList()
        }
    }

    /**
     * An empty address or a null bundle sends nothing; the summary is always "".
     */
    fun parserProfileList(address: String, profilesInfo: Bundle?) {
        if (address.isEmpty()) return
        if (profilesInfo == null) return
        // The class loader is set so ProfileItemInfo parcelables can be read.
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
                        summary = "",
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
        // Posted to mainScope because Flutter platform-channel calls must be made on the main
        // thread.
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.updateProfilesInfo(newProfiles.address, newProfiles.profileList) {
                Logger.i("updateProfilesInfo  ${newProfiles.address}")
            }
        }
    }

    /**
     * Asks Flutter for the firmware check and maps the reply map to a ServerFirmware; a null or
     * empty map is Failure(-1, "request fail") and a channel error is Failure(-1, "channal fail").
     */
    fun checkOTA(
        mac: String,
        modelId: String,
        version: String,
        action: (ApiResult<ServerFirmware>) -> Unit
    ) {
        flutterApi?.let {
            // Colons are stripped from the MAC, so "AA:BB" is sent as "AABB"; an unknown model
            // sends an empty product id.
            val realMac = mac.replace(":", "")
            val pid = IOTDeviceManager.getProductByModelId(modelId)?.productId ?: ""
            it.checkOta(
                macAddressArg = realMac,
                productIdArg = pid,
                versionArg = version
            ) {
                if (it.isSuccess) {
                    val map = it.getOrNull()
                    // needUpdate defaults to 0 when absent; the other fields are taken as the text
                    // of their map values.
                    if (map.isNullOrEmpty()) {
                        action(ApiResult.Failure(-1, reason = "request fail"))
                    } else {
                        if (!it.isSuccess) {
                            action(ApiResult.Failure(-1, reason = "request fail"))
                        } else {
                            val serverFirmware = ServerFirmware(
                                need_update = map["needUpdate"]?.toInt() ?: 0,
                                link = map["otaUrl"].toString(),
                                version = map["version"].toString(),
                                release_note = map["description"].toString(),
                                file_size = map["fileSize"].toString(),
                                sha_256 = map["sha256"].toString()
                            )
                            action(ApiResult.Success(serverFirmware))
                        }
                    }
                }
                // Failure results reach action only through this branch.
                if (it.exceptionOrNull() != null) {
                    action(ApiResult.Failure(-1, reason = "channal fail"))
                }
            }
        }
    }

    /**
     * Runs on the main scope; a successful answer is forwarded to XViewServiceImpl when context is
     * set, and a failed one is ignored.
     */
    fun getWatchBattery(address: String) {
        Logger.i("get WatchBatteryInfo from flutter $address")
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.getWatchBatteryInfo(address) {
                if (it.isSuccess) {
                    val batteryInfo = it.getOrNull()
                    context?.let {context->
                        Logger.i("get watch battery from flutter battery:${batteryInfo?.battery} ,charging:${batteryInfo?.charging}")
                        XViewServiceImpl.getInstance(context).callbackWatchBattery(batteryInfo)
                    }
                }
            }
        }
    }

    /**
     * Forwards the battery info only while context is set, but always replies true.
     */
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
        callback(Result.success(true))
    }

    /**
     * marketingName and romSize are always empty strings.
     */
    override fun getDeviceInfo(callback: (Result<NtDeviceInfo>) -> Unit) {
        val info = NtDeviceInfo(
            osVersion = PhoneUtil.getOsVersion(),
            category = PhoneUtil.getCategory(),
            brandName = PhoneUtil.getBrandName(),
            modelName = PhoneUtil.getModelName(),
            marketingName = "",
            osHardwareModel = PhoneUtil.getHardWareModel(),
            operatingSystem = "Android",
            operatingSystemVersion = PhoneUtil.getOperatingVersion(),
            deviceId = PhoneUtil.generateUniqueDeviceId(),
            language = PhoneUtil.getLanguage(),
            ramSize = PhoneUtil.getRamSize(),
            romSize = "",
        )
        callback(Result.success(info))
    }

    /**
     * True only when the secure setting "theme_extra_darkmode" equals 1; a missing setting counts
     * as 0.
     */
    override fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit) {
        callback(
            Result.success(Settings.Secure.getInt(context?.contentResolver,
            "theme_extra_darkmode", 0
        ) == 1)
        )
    }

    /**
     * Replies first, then narrows the progress to Int and updates the OTA notification.
     */
    override fun updateCaseOTAProgress(
        progress: Long,
        isSuccess: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        callback(Result.success(Unit))
        Logger.i("OTA_Progress progress:${progress},isInvite:$isSuccess")
        OTAHelper.setOTANotificationProgress(progress.toInt(), isSuccess)
    }

    /**
     * True only when both install and last update happened more than one day ago. Example:
     * installed 30 days ago and updated two hours ago gives false. Any Exception gives false,
     * including formatting a null time for the log when packageInfo is null.
     */
    override fun checkUpdateTime(callback: (Result<Boolean>) -> Unit) {
        var enable= try {
            val packageManager: PackageManager? = context?.packageManager
            val packageInfo: PackageInfo? = packageManager?.let {
                context?.packageName?.let { packageName ->
                    packageManager.getPackageInfo(packageName, 0)
                }
            }

            val firstInstallTime: Long? = packageInfo?.firstInstallTime
            val lastUpdateTime: Long? = packageInfo?.lastUpdateTime
            val currentTime = System.currentTimeMillis()
            BaseLogger.d("firstInstallTime:${dateFormat.format(firstInstallTime)},lastUpdateTime:${dateFormat.format(lastUpdateTime)}," +
                    "currentTime:${dateFormat.format(currentTime)}")
            // Both times must be non-null before the arithmetic is evaluated, so a missing package
            // info is false.
            firstInstallTime != null && lastUpdateTime != null && firstInstallTime + INSTALL_MIN_TIME < currentTime && lastUpdateTime +
                    INSTALL_MIN_TIME < currentTime
        }catch (_:Exception){
            false
        }
        callback(Result.success(enable))
    }

    /**
     * Without an attached activity it answers false at once; otherwise the answer comes from
     * startGoogleScore's callback.
     */
    override fun showRemoteRateDialog(callback: (Result<Boolean>) -> Unit) {
        val activity=activityBinding?.activity
        if(activity==null){
            BaseLogger.d("google_score showRemoteRateDialog activity == null")
            callback(Result.success(false))
            return
        }
        BaseLogger.d("google_score startGoogleScore before")
        RouterFactory.getGlobalRouter()
            .startGoogleScore(activity) {result->
            BaseLogger.d("google_score startGoogleScore finish result: $result")
            callback(Result.success(result))
        }
    }

    /**
     * A null config value reaches Flutter as "".
     */
    override fun getRemoteConfigValue(key: String , callback: (Result<String>) -> Unit){
        RouterFactory.getGlobalRouter()
            .getRemoteConfigValue(key){
                callback(Result.success(it ?: ""))
            }
    }

    override fun forgetDevice(mac: String, callback: (Result<Unit>) -> Unit) {
        mainSpatial?.forgetDevice(mac)
    }

    /**
     * Without an attached activity it replies success at once; otherwise the two-argument
     * withdrawConsent runs on the IO scope and receives the callback.
     */
    override fun withdrawConsent(callback: (Result<Unit>) -> Unit) {
        val activity=activityBinding?.activity
        if(activity==null){
            BaseLogger.d("withdrawConsent activity == null")
            callback(Result.success(Unit))
            return
        }
        XBluetoothManager.get().IOScope.launch {
            withdrawConsent(callback, activity)
        }
    }

    /**
     * Posted to mainScope because Flutter platform-channel calls must be made on the main thread;
     * the reply is ignored.
     */
    fun addScore(isSuccess:Boolean,productId:String){
        com.taltato.link.bluetooth.sdk.util.Logger.d("get addScore from flutter $isSuccess $productId")
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.addScore(isSuccess, productId){}
        }
    }

    fun updateRemoteRateInfo(remoteRateInfo:List<RemoteRateInfo>){
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.updateRemoteRateInfo(remoteRateInfo){}
        }
    }

    /**
     * Only the switch to non-preview triggers work, and it runs again each time preview turns off
     * while context is set.
     */
    override fun onChange(preview: Boolean) {
        if (!preview) {
            context?.let {
                BaseApplication.initBluetoothManager(it.applicationContext)
                RouterFactory.getWidgetRouter().initMediaPlayer(it.applicationContext)
                NewsMedia3Manager.initMediaBrowserCompat(it.applicationContext)
                RouterFactory.getWidgetRouter().freshSqlWidget(it.applicationContext)
                WalkieTalkieHelper.registerBroadCast(it.applicationContext)
            }
        }
    }
}
