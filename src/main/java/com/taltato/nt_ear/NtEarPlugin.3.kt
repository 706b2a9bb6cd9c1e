package com.taltato.nt_ear

import android.app.Activity
import android.content.Context
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.view.NTCrashHandler
import com.taltato.caseble.NtPeerLinkBleApi
import com.taltato.database.util.SpUtils
import com.taltato.event.log.BigDataControl
import com.taltato.generate.TelvazaHostApi
import com.taltato.generate.NtAppCommonNativeApi
import com.taltato.generate.NtCaseBleHostApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.NtMediaSessionNativeApi
import com.taltato.generate.NtPeerLinkHostApi
import com.taltato.generate.SpotifyHostApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger as BluetoothLogger
import com.taltato.link.bluetooth.sdk.util.NTPluginCallHandler
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.magicbutton.MagicButtonApiManager
import com.taltato.nt_ear.audio.CallPlaybackAudioController
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_route.NtBleOTAStatusChange
import com.taltato.nt_route.NtEarOTAInterface
import com.taltato.nt_route.NtEarOTARouterManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.nt_system_runtime.utils.PreviewUtils
import com.taltato.ota.OTAHelper
import com.taltato.ota.callback.TransferInterface
import com.taltato.supermic.NtSupperMicApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.launch

/**
 * Flutter plugin that bridges the Flutter side with native earbud features.
 */
class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware, PluginRegistry.ActivityResultListener,
    PreviewListener {

    private var context: Context? = null
    private var activityBinding: ActivityPluginBinding? = null
    var magicButtonApi = MagicButtonApiManager()
        private set
    private var simCountryChannel: MethodChannel? = null
    private var audioSessionChannel: MethodChannel? = null
    private var callPlaybackAudioController: CallPlaybackAudioController? = null
    private lateinit var callHandler: NTPluginCallHandler
    private lateinit var otaStatusChange: NtBleOTAStatusChange
    private lateinit var earOTACallback: NtEarOTAInterface
    private lateinit var transferCallback: TransferInterface
    private var ntPeerLinkBleApi: NtPeerLinkBleApi? = null
    private var superMicApi: NtSupperMicApi? = null

    /**
     * Stored user info is cleared before the background logout starts, and the callback reports
     * success right away without waiting for doLogout to finish, so its outcome never reaches
     * Flutter.
     */
    override fun logout(email: String, callback: (Result<Boolean>) -> Unit) {
        NtFlutterSharedPreference.setUserInfo("")
        XBluetoothManager.get().ioScope.launch {
            doLogout()
        }
        callback(Result.success(true))
    }

    override fun login(userInfo: String, callback: (Result<Boolean>) -> Unit) {
        NtFlutterSharedPreference.setUserInfo(userInfo)
        callback(Result.success(true))
    }

    override fun setPreviewMode(preview: Boolean, callback: (Result<Boolean>) -> Unit) {
        PreviewUtils.setChangePreviewMode(preview)
        // The start-dialog agreement flag is kept as the inverse of preview mode, so leaving
        // preview marks the agreement as given.
        SpUtils.setStartFragmentDialogAgree(!preview)
        // Mimi SDK initialisation runs only when preview mode is turned off and the device is
        // detected as China; in every other case it is deferred and only logged.
        if (!preview && NothingOSUtil.isChina(context)) {
            Logger.i("[NtMimiPrivacy] setPreviewMode: privacy accepted \u2192 initMiMiSDK()")
            RouterFactory.getEarTwoRouter().initMiMiSDK()
        } else {
            Logger.i("[NtMimiPrivacy] setPreviewMode: preview mode on \u2192 Mimi deferred")
        }
        callback(Result.success(true))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Each channel teardown step is wrapped on its own so that a throw from one cannot stop
        // the Pigeon handlers, OTA callbacks and listeners further down from being unregistered.
        try {
            callPlaybackAudioController?.releaseInCallPlayback()
        } catch (_: Throwable) {
        }
        try {
            audioSessionChannel?.setMethodCallHandler(null)
        } catch (_: Throwable) {
        }
        audioSessionChannel = null
        callPlaybackAudioController = null
        try {
            simCountryChannel?.setMethodCallHandler(null)
        } catch (_: Throwable) {
        }
        simCountryChannel = null
        BigDataControl.onDestroy(binding.applicationContext)
        magicButtonApi.onDetachedFromEngine(binding)
        context = null
        XBluetoothManager.get().unRegisterBoundListener("NtEarPlugin")
        // Passing null as the handler unregisters each host API on this messenger, so calls from
        // Flutter made after detach are no longer routed here.
        NtAppCommonNativeApi.setUp(binding.binaryMessenger, null)
        NtEarNativeApi.setUp(binding.binaryMessenger, null)
        SpotifyHostApi.setUp(binding.binaryMessenger, null)
        TelvazaHostApi.setUp(binding.binaryMessenger, null)
        NtCaseBleHostApi.setUp(binding.binaryMessenger, null)
        NtPeerLinkHostApi.setUp(binding.binaryMessenger, null)
        ntPeerLinkBleApi = null
        NtMediaSessionNativeApi.setUp(binding.binaryMessenger, null)
        // This relies on the lateinit OTA and transfer callbacks and callHandler having been
        // assigned during attach; detaching without that assignment throws
        // UninitializedPropertyAccessException.
        NtEarOTARouterManager.get().removeEarOTACallback(earOTACallback)
        NtEarOTARouterManager.get().removeBleOTACallback(otaStatusChange)
        // The OTA is cancelled before release and unregisterTransfer, so the transfer callback is
        // still registered while the cancel runs.
        OTAHelper.cancelOTA()
        OTAHelper.release()
        OTAHelper.unregisterTransfer(transferCallback)
        superMicApi?.destroy()
        BluetoothLogger.d("NtEarPlugin  onDetachedFromEngine ")
        NTPluginManager.get().removeHandler(callHandler)
        PreviewUtils.removeListener(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        Logger.d("NtEarPlugin---onAttachedToActivity ")
        // The application context is passed here rather than the activity, so the crash-file
        // cleanup holds no reference to the activity.
        NTCrashHandler.cleanupOldCrashFiles(binding.activity.applicationContext)
        val activity = binding.activity
        onAttachSettingsInterface(activity)
        // A failure while installing the router interceptor is swallowed so that attaching the
        // activity still finishes and the magic button setup below still runs.
        try {
            addRouterInterceptor(activity, binding)
        } catch (_: Exception) {
        }
        // Magic button attachment is posted to the main scope, so it runs after this method
        // returns rather than inline.
        XBluetoothManager.get().mainScope.launch {
            magicButtonApi.onAttachedToActivity(binding)
        }
    }

    private fun addRouterInterceptor(
        activity: Activity,
        binding: ActivityPluginBinding
    ) {
        Logger.d("NtEarPlugin---addRouterInterceptor ")
        FlutterRouterManager.get().also {
            // The lambda captures this activity and plugin instance, so routes are handled against
            // the activity that was attached when the interceptor was installed.
            it.addEarInterceptor { route, params ->
                handleEarRouter(activity, this, route, params)
            }
        }
        binding.addActivityResultListener(this)
    }
}
