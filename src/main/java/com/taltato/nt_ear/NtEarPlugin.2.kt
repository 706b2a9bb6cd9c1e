package com.taltato.nt_ear

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.taltato.telvaza.TelvazaApi
import com.taltato.telvaza.view.AspenInit
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.AppGlobals
import com.taltato.caseble.NtCaseBleApi
import com.taltato.caseble.NtPeerLinkBleApi
import com.taltato.database.util.SpUtils
import com.taltato.event.log.BigDataControl
import com.taltato.event.log.database.EventDatabase
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaHostApi
import com.taltato.generate.NewsFlutterApi
import com.taltato.generate.NewsHostApi
import com.taltato.generate.NoiseLevelFlutterApi
import com.taltato.generate.NoiseLevelHostApi
import com.taltato.generate.NtCaseBleFlutterApi
import com.taltato.generate.NtCaseBleHostApi
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.NtPeerLinkFlutterApi
import com.taltato.generate.NtPeerLinkHostApi
import com.taltato.generate.NtSuperMicWalkTalkApi
import com.taltato.generate.NtSuperMicWalkTalkFlutterApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.device.BoundListener
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.bluetooth.sdk.util.NTPluginCallHandler
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.network.core.NetWorkConstant
import com.taltato.news.NewsApi
import com.taltato.noiselevel.NoiseLevelApi
import com.taltato.nt_ear.audio.CallPlaybackAudioController
import com.taltato.nt_route.NtBleOTAStatusChange
import com.taltato.nt_route.NtEarOTAInterface
import com.taltato.nt_route.NtEarOTARouterManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.nt_system_runtime.utils.PreviewUtils
import com.taltato.supermic.NtSupperMicApi
import com.taltato.walktalk.WalkieTalkieHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.launch

class NtEarPlugin : NtEarNativeApi, FlutterPlugin,
    ActivityAware,
    PluginRegistry.ActivityResultListener,
    PreviewListener {
    private var context: Context? = null
    private lateinit var flutterApi: NtEarFlutterApi
    private var activityBinding: ActivityPluginBinding? = null
    private var callPlaybackAudioController: CallPlaybackAudioController? = null
    private var audioSessionChannel: MethodChannel? = null
    private var simCountryChannel: MethodChannel? = null
    private var callHandler: NTPluginCallHandler? = null
    private var boundListener: BoundListener? = null
    private var earOTACallback: NtEarOTAInterface? = null
    private var otaStatusChange: NtBleOTAStatusChange? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        AspenInit.initAsync(flutterPluginBinding.applicationContext)

        context = flutterPluginBinding.applicationContext
        // The router URL map records whether debug logging is on, as the string "true" or "false",
        // before the routers are initialised below.
        NetWorkConstant.URL_MAP["DEBUG"] = Logger.isDebug().toString()
        RouterFactory.initDeviceRouter()
        RouterFactory.initNativeRouter()
        RouterFactory.getGlobalRouter().initUrl(true)

        flutterApi = NtEarFlutterApi(flutterPluginBinding.binaryMessenger)
        // Native API handlers are registered on the messenger now; flutterApi must be assigned
        // first because it is lateinit and read by later callbacks.
        NtEarNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
        callPlaybackAudioController = CallPlaybackAudioController(flutterPluginBinding.applicationContext)
        audioSessionChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/audio_session").also { ch ->
            ch.setMethodCallHandler { call, result ->
                when (call.method) {
                    "prepareInCallPlayback" -> {
                        // Any exception from the controller, or a missing controller, is reported
                        // to Dart as false rather than an error, so callers only ever receive a
                        // boolean.
                        val ok = try { callPlaybackAudioController?.prepareInCallPlayback() == true } catch (_: Throwable) { false }
                        result.success(ok)
                    }
                    "requestMediaFocusTransient" -> {
                        val ok = try { callPlaybackAudioController?.requestMediaFocusTransient() == true } catch (_: Throwable) { false }
                        result.success(ok)
                    }
                    "releaseInCallPlayback" -> {
                        // Release errors are swallowed and the call still answers null, so
                        // Dart-side teardown always completes even if the controller throws.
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
        simCountryChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/sim_country").also { ch ->
            ch.setMethodCallHandler { call, result ->
                when (call.method) {
                    "getSimCountryCode" -> {
                        val code = try {
                            val subscriptionManager = flutterPluginBinding.applicationContext
                                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
                            val telephonyManager = flutterPluginBinding.applicationContext
                                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                            // Without a subscription service the lookup goes straight to the
                            // telephony fallback.
                            val fromSub = if (subscriptionManager == null) {
                                null
                            } else {
                                // A failure reading subscriptions falls back to the SIM country
                                try {
                                    val subs = subscriptionManager.activeSubscriptionInfoList
                                    // The first active subscription with a non-blank country ISO
                                    // wins; blank or null values are skipped, and an empty or null
                                    // list yields null.
                                    subs?.firstNotNullOfOrNull { info ->
                                        val iso = info.countryIso?.trim()?.uppercase()
                                        if (!iso.isNullOrEmpty()) iso else null
                                    }
                                } catch (_: Throwable) {
                                    null
                                }
                            }
                            // Secondary source: the SIM country from TelephonyManager, trimmed and
                            // uppercased, with blank treated as absent, e.g. " gb" becomes "GB".
                            val fromTelephony = telephonyManager?.simCountryIso?.trim()?.uppercase()
                                ?.takeIf { it.isNotEmpty() }
                            // The subscription value takes precedence over the telephony value; if
                            // both are absent Dart receives null.
                            val resolved = fromSub ?: fromTelephony
                            Logger.i(
                                "getSimCountryCode subCountry=$fromSub telephonyCountry=$fromTelephony resolved=$resolved"
                            )
                            resolved
                        } catch (_: Throwable) {
                            null
                        }
                        result.success(code)
                    }
                    "getCallRecordingPolicy" -> {
                        // Call-recording policy for the Dart layer. `forceRefresh=true` refreshes
                        // the policy through the global router before replying.
                        if (call.argument<Boolean>("forceRefresh") == true) {
                            // The reply is sent from the refresh callback, so the Dart future
                            // completes only when the router invokes it.
                            RouterFactory.getGlobalRouter().refreshCallRecordingPolicy { policy ->
                                result.success(policy)
                            }
                        } else {
                            // Without forceRefresh the locally stored policy is returned
                            // immediately.
                            result.success(SpUtils.getCallRecordingPolicy())
                        }
                    }
                    else -> result.notImplemented()
                }
            }
        }
        MethodChannel(flutterPluginBinding.binaryMessenger, "com.taltato.nt_ear/save_image_to_album")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "saveImageToAlbum" -> {
                        val path = call.argument<String>("path")
                        val name = call.argument<String>("name")
                        // A null or empty path replies false without touching the gallery; a null
                        // name is passed through as is.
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
                        val path = call.argument<String>("path")
                        val name = call.argument<String>("name")
                        // A missing path is reported with the same "failed" status shape as a save
                        // failure, so Dart always reads a map with a "status" key.
                        if (path.isNullOrEmpty()) {
                            result.success(mapOf("status" to "failed"))
                        } else {
                            // The current activity, or null when detached, is passed so the save
                            // can act on the write-settings case.
                            val status = RingtoneSaveUtil.setAsDefaultRingtone(
                                flutterPluginBinding.applicationContext,
                                path,
                                name,
                                activityBinding?.activity
                            )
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
        PreviewUtils.addListener(this)
        // The listener field is passed as it stands at this point, which may still be null.
        XBluetoothManager.get().registerBoundListener("NtEarPlugin", boundListener);
        // The work below runs inside a coroutine on the manager's main scope, so it may finish
        // after onAttachedToEngine returns; host APIs set up here are not usable from Dart until
        // it completes.
        XBluetoothManager.get().mainScope.launch {
            // 主要是为了初始化数据库
            val database =
                EventDatabase.getInstance(AppGlobals.get()!!)
            // Fetching the DAO forces the database to be created before the APIs that follow use
            // it.
            database.getEventDao()

            getMagicButtonApi().onAttachedToEngine(flutterPluginBinding)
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
            // Each API object is created before its host API is set up, because setUp receives the
            // instance and routes Dart calls to it.
            ntCaseBleApi = NtCaseBleApi(
                NtCaseBleFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            NtCaseBleHostApi.setUp(flutterPluginBinding.binaryMessenger, ntCaseBleApi)
            ntPeerLinkBleApi = NtPeerLinkBleApi(
                NtPeerLinkFlutterApi(flutterPluginBinding.binaryMessenger)
            )
            NtPeerLinkHostApi.setUp(flutterPluginBinding.binaryMessenger, ntPeerLinkBleApi)
            // The walkie-talkie helper is initialised with the same superMicApi instance
            // registered as the host API below.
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
            BigDataControl.bindService(
                flutterPluginBinding.applicationContext,
                OnAttachedProgressListener()
            )
            connectFenbeNo(flutterPluginBinding.applicationContext)
            RouterFactory.getGlobalRouter().initGoogleScore(flutterPluginBinding.applicationContext)
            // The call handler field is registered as it stands when the coroutine runs, which may
            // still be null.
            NTPluginManager.get().addHandler(callHandler)
        }

        // These OTA registrations and the remote-config request run synchronously, before the
        // coroutine work above has necessarily finished.
        NtEarOTARouterManager.get().registerEarOTACallback(earOTACallback)
        NtEarOTARouterManager.get().registerBleOTACallback(otaStatusChange)
        RouterFactory.getGlobalRouter().getRemoteConfig()
        Logger.i("NtEarPlugin  onAttachedToEngine end")
    }


}
