/*
 * Registers native handlers on the Flutter binary messenger for the audio, media session,
 * app-common, Spotify and Apple MusicKit channels when the plugin attaches to an engine, and
 * unregisters them on detach. The Spotify and MusicKit objects are built by reflection, so when
 * their classes cannot be loaded those fields stay null and their channels are never set up.
 * Activity lifecycle callbacks hand the current activity to the app-common, Spotify and MusicKit
 * objects. Activity results are routed by request code to the Spotify or MusicKit object.
 */
package com.taltato.magicbutton

import android.content.Context
import android.content.Intent
import android.util.Log

import com.taltato.generate.AppleMusickitFlutterApi
import com.taltato.generate.AudioApi
import com.taltato.generate.AudioEvents
import com.taltato.generate.NtAppCommonNativeApi
import com.taltato.generate.NtAppleMusickitApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.NtMediaSessionFlutterApi
import com.taltato.generate.NtMediaSessionNativeApi
import com.taltato.generate.SpotifyFlutterApi
import com.taltato.generate.SpotifyHostApi
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.magicbutton.MagicButtonRequestCode.APPLE_MUSICKIT_REQUEST_CODE
import com.taltato.magicbutton.MagicButtonRequestCode.SPOTIFY_REQUEST_CODE
import com.taltato.magicbutton.interfaces.IAppleMusicSdkApi
import com.taltato.magicbutton.interfaces.ISpotifySdkApi

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

import java.util.Date

class MagicButtonApiManager : FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener {
    private var audioApi: AudioApiImpl? = null
    private var mediaSessionApi: MediaSessionApi? = null
    private var appCommonApi: AppCommonApi? = null
    private var spotifySdkApi: ISpotifySdkApi? = null
    private var appleMusickitApi: IAppleMusicSdkApi? = null

    /**
     * All fields stay null until this runs, so every later use goes through a safe call.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        log(com.taltato.base.util.Logger, "MagicButtonApiManager---onAttachedToEngine")
        audioApi = AudioApiImpl(flutterPluginBinding.applicationContext)
        AudioApi.setUp(flutterPluginBinding.binaryMessenger, audioApi)
        // The AudioEvents sender lets the native audio object push events back to Dart over the
        // same messenger.
        audioApi?.setFlutterApi(AudioEvents(flutterPluginBinding.binaryMessenger))

        mediaSessionApi = MediaSessionApi(
            flutterPluginBinding.applicationContext,
            NtMediaSessionFlutterApi(flutterPluginBinding.binaryMessenger)
        )

        spotifySdkApi = createSpotifySdkApiInstance(
            flutterPluginBinding.applicationContext,
            SpotifyFlutterApi(flutterPluginBinding.binaryMessenger)
        )

        // appCommonApi gets its own NtMediaSessionFlutterApi instance, separate from the one held
        // by mediaSessionApi, both on the same messenger.
        appCommonApi = AppCommonApi(
            flutterPluginBinding.applicationContext,
            NtMediaSessionFlutterApi(flutterPluginBinding.binaryMessenger))
        appleMusickitApi = createAppleMusickitApiInstance(
            flutterPluginBinding.applicationContext,
            AppleMusickitFlutterApi(flutterPluginBinding.binaryMessenger)
        )
        // Set up only when reflection produced an instance; otherwise this channel has no native
        // handler.
        spotifySdkApi?.let {
            SpotifyHostApi.setUp(flutterPluginBinding.binaryMessenger, it)
        }
        appleMusickitApi?.let {
            NtAppleMusickitApi.setUp(flutterPluginBinding.binaryMessenger, it)
        }
        NtAppCommonNativeApi.setUp(flutterPluginBinding.binaryMessenger, appCommonApi)
        NtMediaSessionNativeApi.setUp(flutterPluginBinding.binaryMessenger, mediaSessionApi)

    }

    /**
     * Needs a public (Context, SpotifyFlutterApi) constructor. A missing class or constructor, or
     * a throwing constructor, is caught and logged and yields null, and an instance that is not an
     * ISpotifySdkApi becomes null through as?.
     */
    private fun createSpotifySdkApiInstance(context: Context,flutterApi : SpotifyFlutterApi): ISpotifySdkApi? {
        return try {
            val clazz = Class.forName("com.taltato.spotify.SpotifySdkApi")
            val constructor = clazz.getConstructor(Context::class.java, SpotifyFlutterApi::class.java)
            val instance = constructor.newInstance(context, flutterApi)
            instance as? ISpotifySdkApi
        } catch (e: Exception) {
            log(com.taltato.link.bluetooth.sdk.util.Logger, "createSpotifySdkApiInstance $e")
            null
        }
    }

    /**
     * Same reflective pattern as the Spotify loader, requiring a (Context,
     * AppleMusickitFlutterApi) constructor and an IAppleMusicSdkApi result.
     */
    private fun createAppleMusickitApiInstance(context: Context,flutterApi : AppleMusickitFlutterApi): IAppleMusicSdkApi? {
        return try {
            val clazz = Class.forName("com.taltato.apple.AppleMusickitApi")
            val constructor = clazz.getConstructor(Context::class.java, AppleMusickitFlutterApi::class.java)
            val instance = constructor.newInstance(context, flutterApi)
            instance as? IAppleMusicSdkApi
        } catch (e: Exception) {
            log(com.taltato.link.bluetooth.sdk.util.Logger, "createSpotifySdkApiInstance $e")
            null
        }
    }

    // Inlined so the logged trace points at the calling method
    private inline fun log(logger: Logger, message: String) {
        val tag = logger.TAG
        val depth = logger.depth
        // Nothing is written when the logger refuses or the message is empty. Otherwise the trace
        // from getTrace(depth) is appended to the message.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (traceTag, traceInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $traceInfo")
            // The file log is always written past the gate, while Logcat output is added only in
            // debug, tagged with the logger TAG plus the trace tag.
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }


    /**
     * Passing null to each setUp clears that channel's handler on this messenger.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        NtAppCommonNativeApi.setUp(binding.binaryMessenger, null)
        NtEarNativeApi.setUp(binding.binaryMessenger, null)
        SpotifyHostApi.setUp(binding.binaryMessenger, null)
        NtAppleMusickitApi.setUp(binding.binaryMessenger, null)
        NtMediaSessionNativeApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        log(com.taltato.base.util.Logger, "MagicButtonApiManager---onAttachedToActivity $appCommonApi")
        // Each API keeps the activity so it can start flows whose results return through
        // onActivityResult, which NtEarPlugin (owner of this manager) forwards; registering a
        // listener here too would deliver each result twice.
        appCommonApi?.attachActivity(binding.activity)
        spotifySdkApi?.attachActivity(binding.activity)
        appleMusickitApi?.attachActivity(binding.activity)
    }

    /**
     * A configuration change reuses the full detach, so every API drops the old activity before
     * onReattachedToActivityForConfigChanges supplies the new one.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        appCommonApi?.detachActivity()
        spotifySdkApi?.detachActivity()
        appleMusickitApi?.detachActivity()
    }

    /**
     * Only the two MagicButtonRequestCode values are claimed. Any other code returns false so
     * other listeners can handle it. For example, 1337 goes to the Spotify auth handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        when (requestCode) {
            APPLE_MUSICKIT_REQUEST_CODE -> {
                // Returns false when the MusicKit object was never created.
                return appleMusickitApi?.handlerResult(requestCode, resultCode, data) ?: false
            }
            SPOTIFY_REQUEST_CODE -> {
                return spotifySdkApi?.handleAuthResult(requestCode, resultCode, data) ?: false
            }
        }

        return false
    }
}
