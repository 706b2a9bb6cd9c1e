/*
 * Implements the native half of the health-sync API and is wired to the engine's messenger on
 * attach. Availability and permission queries answer through callbacks, checking Health Connect's
 * SDK status before touching the manager. Sync start and stop are handed to
 * GoogleHealthWorkerManager. Two companion fields carry state beyond the instance: the Dart-side
 * API used by the worker, and the one pending Strava callback, which a redirect activity
 * completes.
 */
package com.taltato.nt_sync_health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.health.connect.client.HealthConnectClient
import com.taltato.generate.NTSyncHealthFlutterApi
import com.taltato.generate.NTSyncHealthNativeApi
import com.taltato.generate.StravaParameters
import com.taltato.generate.SyncType
import com.taltato.nt_sync_health.api.GoogleHealthApiManager
import com.taltato.nt_sync_health.worker.GoogleHealthWorkerManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Health sync for Dart: writes the watch's data to Health Connect through a background worker
 * (GoogleHealthWriteWorker asks Dart for the data through [flutterApi]) and runs the Strava
 * sign-in, whose redirect (StravaRedirectUriReceiverActivity) completes [stravaDeepLinkCallback].
 */
class NtSyncHealthPlugin : FlutterPlugin, ActivityAware, NTSyncHealthNativeApi {
    /**
     * The application context, held between attach and detach; methods called while it is null
     * answer false or do nothing.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    /**
     * Runs the permission check off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        // Stored in the companion so the worker can call Dart without a plugin instance.
        flutterApi = NTSyncHealthFlutterApi(binding.binaryMessenger)
        NTSyncHealthNativeApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Handlers are cleared before context and flutterApi, so no new call reaches this instance
        // after they are gone.
        NTSyncHealthNativeApi.setUp(binding.binaryMessenger, null)
        flutterApi = null
        context = null
    }

    override fun isGoogleHealthAvailable(callback: (Result<Boolean>) -> Unit) {
        val ctx = context ?: return callback(Result.success(false))
        callback(Result.success(HealthConnectClient.getSdkStatus(ctx) == HealthConnectClient.SDK_AVAILABLE))
    }

    override fun hasGoogleHealthPermissions(callback: (Result<Boolean>) -> Unit) {
        val ctx = context ?: return callback(Result.success(false))
        if (HealthConnectClient.getSdkStatus(ctx) != HealthConnectClient.SDK_AVAILABLE) {
            callback(Result.success(false))
            return
        }
        scope.launch {
            val manager = GoogleHealthApiManager(ctx)
            val granted = manager.hasAllPermissions(manager.permissions)
            // The answer goes back on the main thread, where channel replies are sent.
            withContext(Dispatchers.Main) { callback(Result.success(granted)) }
        }
    }

    override fun startGoogleHealthSync(userInfo: String, type: SyncType) {
        // A new worker manager is made for each call, and nothing happens while detached.
        context?.let { GoogleHealthWorkerManager(it).start(userInfo, type) }
    }

    override fun stopGoogleHealthSync() {
        context?.let { GoogleHealthWorkerManager(it).stop() }
    }

    /** Opens Strava's authorize page; the answer is the code the redirect brings back (null if none). */
    override fun stravaAuthorize(params: StravaParameters, callback: (Result<String?>) -> Unit) {
        // An activity is preferred; the application context is only a fallback, and it needs
        // NEW_TASK below.
        val ctx = activity ?: context ?: return callback(Result.success(null))
        val base = params.url ?: return callback(Result.success(null))
        // Only non-null parameters become query parameters: a base B with clientId 7 and scope
        // read gives B?client_id=7&scope=read.
        val uri = Uri.parse(base).buildUpon().apply {
            params.clientId?.let { appendQueryParameter("client_id", it) }
            params.redirectUri?.let { appendQueryParameter("redirect_uri", it) }
            params.responseType?.let { appendQueryParameter("response_type", it) }
            params.approvalPrompt?.let { appendQueryParameter("approval_prompt", it) }
            params.scope?.let { appendQueryParameter("scope", it) }
        }.build()
        // A newer sign-in replaces one still waiting; the older caller gets no code.
        stravaDeepLinkCallback?.invoke(Result.success(null))
        stravaDeepLinkCallback = callback
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            // If no activity can open the page, the pending slot is cleared and the caller gets
            // the exception.
            stravaDeepLinkCallback = null
            callback(Result.failure(e))
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Both fields are static and volatile because other components and threads read and write
     * them. flutterApi is overwritten by each attach and cleared by each detach, so it follows the
     * most recently attached engine.
     */
    companion object {
        /** Completed by StravaRedirectUriReceiverActivity with the redirect's code. */
        @Volatile
        var stravaDeepLinkCallback: ((Result<String?>) -> Unit)? = null

        /** The Dart side of the engine the plugin is attached to, for the write worker. */
        @Volatile
        var flutterApi: NTSyncHealthFlutterApi? = null
    }
}
