/*
 * Bridges permission calls from Flutter, arriving through the pigeon interface
 * NtPermissionNativeApi, to one PermissionPlugin implementation per NtPigeonPermission, built
 * lazily and cached in cacheImpl. Each call picks a context (the application context for checks
 * and revocation, the bound activity for requests and settings), launches on XBluetoothManager's
 * mainScope and hands its callback to the cached implementation. Activity and permission results
 * come back through listeners registered while an activity is attached, mapped back with
 * NtPigeonPermission.ofRaw, because requests use permission.raw as the request code. Callbacks
 * that wait for the user to come back are parked in maps and answered when an activity whose class
 * name contains MainActivity resumes. onAttachedToEngine must run before any call can get past the
 * context check.
 */
package com.taltato.nt_permission

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_permission.impl.AlarmManagerPermission
import com.taltato.nt_permission.impl.BatteryPermission
import com.taltato.nt_permission.impl.BluetoothPermission
import com.taltato.nt_permission.impl.CalendarPermission
import com.taltato.nt_permission.impl.CommonPermission
import com.taltato.nt_permission.impl.ExternalPermission
import com.taltato.nt_permission.impl.ForegroundMicPhonePermission
import com.taltato.nt_permission.impl.ForegroundNoticePermission
import com.taltato.nt_permission.impl.GoogleHealthPermission
import com.taltato.nt_permission.impl.GpsPermission
import com.taltato.nt_permission.impl.LocationPermission
import com.taltato.nt_permission.impl.MediaImagePermission
import com.taltato.nt_permission.impl.MediaVideoPermission
import com.taltato.nt_permission.impl.NonePermission
import com.taltato.nt_permission.impl.NoticePermission
import com.taltato.nt_permission.impl.PhonePermission
import com.taltato.nt_permission.impl.PhysicalActivityPermission
import com.taltato.nt_permission.impl.SMSPermission
import com.taltato.nt_permission.impl.StoragePermission

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

import java.util.HashMap

import kotlinx.coroutines.launch

import unnamed.DndPermission
import unnamed.NetworkPermission
import unnamed.NtBatteryState
import unnamed.NtPermissionFlutterApi
import unnamed.NtPermissionModel
import unnamed.NtPermissionNativeApi
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState
import unnamed.NtPigeonPermissionSupportState

class NtPermissionPlugin : FlutterPlugin, NtPermissionNativeApi, ActivityAware {
    private var flutterApi: NtPermissionFlutterApi? = null
    /**
     * Application context from the engine binding, null until onAttachedToEngine; the check,
     * support, revoke and battery calls answer with a default value when it is null.
     */
    private var context: Context? = null

    /**
     * One implementation per permission, created by whichever call first asks for it; later calls
     * reuse it and ignore the context they pass, so an implementation first built by
     * checkPermission keeps the application context even when requestPermission later passes the
     * activity.
     */
    private val cacheImpl = HashMap<NtPigeonPermission, PermissionPlugin>()
    /**
     * Set only between onAttachedToActivity and onDetachedFromActivity; request, settings and
     * one-key calls read the foreground activity from it.
     */
    var activityBinding: ActivityPluginBinding?=null

    /**
     * flutterApi and context are assigned before the handler is registered, so the first incoming
     * call already finds a context.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.flutterApi = NtPermissionFlutterApi(flutterPluginBinding.binaryMessenger)
        context = flutterPluginBinding.applicationContext
        NtPermissionNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    /**
     * Only the handler is unregistered; context and the cached implementations stay as they are.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        NtPermissionNativeApi.setUp(binding.binaryMessenger, null)
    }

    /**
     * Most runtime permissions that map to a single manifest permission share CommonPermission,
     * and LOCATION and LOCATION_ALWAYS share LocationPermission, differing only in the flag.
     * SETTING, APPLE_HEALTH and STEP match no branch and get NonePermission.
     */
    fun createPermissionImpl(activity:Context,permission: NtPigeonPermission):PermissionPlugin {
        return when(permission) {
            NtPigeonPermission.NETWORK -> NetworkPermission(activity)
            NtPigeonPermission.BLUETOOTH -> BluetoothPermission(activity)
            NtPigeonPermission.LOCATION_ALWAYS-> LocationPermission(activity,true)
            NtPigeonPermission.LOCATION -> LocationPermission(activity,false)
            NtPigeonPermission.READWRITE -> ExternalPermission(activity)
            NtPigeonPermission.NOTICE -> NoticePermission(activity,permission)
            NtPigeonPermission.READ_CONTACT ->CommonPermission(activity,Manifest.permission.READ_CONTACTS)
            NtPigeonPermission.VIBRATE -> CommonPermission(activity,Manifest.permission.VIBRATE)
            NtPigeonPermission.WRITE_CONTACT ->CommonPermission(activity,Manifest.permission.WRITE_CONTACTS)
            NtPigeonPermission.CAMERA ->CommonPermission(activity,Manifest.permission.CAMERA)
            NtPigeonPermission.SMS -> SMSPermission(activity)
            NtPigeonPermission.CALL_LOGS ->CommonPermission(activity,Manifest.permission.READ_CALL_LOG)
            NtPigeonPermission.PHYSICAL -> PhysicalActivityPermission(activity)
            // BODY_SENSORS_BACKGROUND exists in the manifest constants only from API 33, so older
            // devices fall back to the foreground BODY_SENSORS permission.
            NtPigeonPermission.BODY_SENSORS_BACKGROUND ->if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CommonPermission(activity,Manifest.permission.BODY_SENSORS_BACKGROUND)
            } else {
                CommonPermission(activity,Manifest.permission.BODY_SENSORS)
            }

            NtPigeonPermission.BODY_SENSORS ->CommonPermission(activity,Manifest.permission.BODY_SENSORS)
            NtPigeonPermission.RECORD_AUDIO ->CommonPermission(activity,Manifest.permission.RECORD_AUDIO)
            NtPigeonPermission.ACTIVITY_RECOGNITION ->CommonPermission(activity,Manifest.permission.ACTIVITY_RECOGNITION)
            NtPigeonPermission.CALL_PHONE -> PhonePermission(activity)
            NtPigeonPermission.MEDIA_IMAGE -> MediaImagePermission(activity)
            NtPigeonPermission.MEDIA_VIDEO -> MediaVideoPermission(activity)
            NtPigeonPermission.FOREGROUND_NOTICE -> ForegroundNoticePermission(activity,permission)
            NtPigeonPermission.BATTERY -> BatteryPermission(activity,permission)
            NtPigeonPermission.GOOGLE_HEALTH ->GoogleHealthPermission(activity)
            NtPigeonPermission.GPS ->GpsPermission(activity)
            NtPigeonPermission.EXTERNAL_STORAGE ->StoragePermission(activity)
            NtPigeonPermission.SCHEDULE_EXACT_ALARM -> AlarmManagerPermission(activity)
            NtPigeonPermission.READ_CALENDAR -> CalendarPermission(activity,permission)
            NtPigeonPermission.NOTIFICATION_POLICY ->DndPermission(activity,permission)
            NtPigeonPermission.MIC_PHONE -> ForegroundMicPhonePermission(activity)
            else -> NonePermission()
        }
    }

    override fun checkPermission(
        permission: NtPigeonPermission,
        callback: (Result<NtPermissionModel>) -> Unit
    ) {
        // The pigeon callback always receives a success here; a missing context or implementation
        // reads as "not enabled".
        val activity = context ?: return callback.invoke(Result.success(NtPermissionModel(false)))
        XBluetoothManager.get().mainScope.launch {
            // If no implementation is returned, for example GOOGLE_HEALTH below Android 9, the
            // permission is reported as not enabled.
            val impl = getPermissionImpl(activity,permission)
                ?: return@launch callback.invoke(Result.success(NtPermissionModel(false)))
            impl.checkPermission {
                // Returning from onSuccess only leaves that lambda; on success exceptionOrNull is
                // null, so the branch below does not answer a second time.
                it.onSuccess { model->
                    return@onSuccess callback.invoke(Result.success(model))
                }
                // A failed check is not passed to Dart as an error; it becomes enable = false.
                if (it.exceptionOrNull() != null){
                    callback.invoke(Result.success(NtPermissionModel(false)))
                }
            }
        }
    }

    override fun checkPermissionOrSupport(
        permission: NtPigeonPermission,
        callback: (Result<NtPigeonPermissionSupportState>) -> Unit
    ) {
        val activity = context ?: return callback.invoke(Result.success(
            NtPigeonPermissionSupportState.UN_GRANTED))
        XBluetoothManager.get().mainScope.launch {
            val impl = getPermissionImpl(activity,permission)
                ?: return@launch callback.invoke(Result.success(NtPigeonPermissionSupportState.UN_GRANTED))
            // The pigeon callback goes to the implementation unchanged, so its success or failure
            // reaches Dart as it is.
            impl.checkPermissionOrSupport(callback)
        }
    }

    /**
     * Turns an enabled flag into the state Dart shows. Runtime-dialog permissions map false to
     * HAS_ALLOW, settings-driven ones map false to GO_SETTING, and VIBRATE and PHYSICAL are always
     * GRANTED. For example (CAMERA, false) gives HAS_ALLOW and (GPS, false) gives GO_SETTING. The
     * when has no else, so a new NtPigeonPermission value must be listed here before this
     * compiles.
     */
    private fun getPermissionState(permission: NtPigeonPermission, enable: Boolean): NtPigeonPermissionState {
        return when(permission) {
            NtPigeonPermission.BLUETOOTH,
            NtPigeonPermission.LOCATION,
            NtPigeonPermission.LOCATION_ALWAYS,
            NtPigeonPermission.READWRITE,
            NtPigeonPermission.NOTICE,
            NtPigeonPermission.READ_CONTACT,
            NtPigeonPermission.WRITE_CONTACT,
            NtPigeonPermission.CAMERA ,
            NtPigeonPermission.SMS ,
            NtPigeonPermission.CALL_LOGS ,
            NtPigeonPermission.BODY_SENSORS,
            NtPigeonPermission.RECORD_AUDIO,
            NtPigeonPermission.ACTIVITY_RECOGNITION ,
            NtPigeonPermission.CALL_PHONE ,
            NtPigeonPermission.MEDIA_IMAGE,
            NtPigeonPermission.MEDIA_VIDEO,
            NtPigeonPermission.BATTERY,
            NtPigeonPermission.READ_CALENDAR,
            NtPigeonPermission.MIC_PHONE-> if (enable) {
                NtPigeonPermissionState.GRANTED
            } else {
                NtPigeonPermissionState.HAS_ALLOW
            }

            NtPigeonPermission.VIBRATE,
            NtPigeonPermission.PHYSICAL->  NtPigeonPermissionState.GRANTED
            NtPigeonPermission.BODY_SENSORS_BACKGROUND,
            NtPigeonPermission.FOREGROUND_NOTICE ,
            NtPigeonPermission.GOOGLE_HEALTH,
            NtPigeonPermission.GPS,
            NtPigeonPermission.EXTERNAL_STORAGE,
            NtPigeonPermission.SCHEDULE_EXACT_ALARM,
            NtPigeonPermission.NOTIFICATION_POLICY,
            NtPigeonPermission.NETWORK,
            NtPigeonPermission.SETTING,
            NtPigeonPermission.APPLE_HEALTH,
            NtPigeonPermission.STEP->  if (enable) {
                NtPigeonPermissionState.GRANTED
            } else {
                NtPigeonPermissionState.GO_SETTING
            }
        }
    }

    internal fun getPermissionImpl(activity:Context?,permission:NtPigeonPermission):PermissionPlugin? {
        if (!cacheImpl.containsKey(permission)) {
            // The context matters only when nothing is cached yet; a null context with a cached
            // implementation still returns it.
            if (activity == null) return null
            // GOOGLE_HEALTH is never created before Android 9, so no implementation is used for
            // it there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && permission == NtPigeonPermission.GOOGLE_HEALTH) {
                // This null is not cached, so every GOOGLE_HEALTH call below API 28 repeats the
                // check and gets null again.
                return null
            }
            // Creation happens on the caller's thread; the calls above reach it from coroutines
            // launched on mainScope.
            cacheImpl[permission] = createPermissionImpl(activity,permission)
        }

        return cacheImpl[permission]
    }

    override fun requestPermission(
        permission: NtPigeonPermission,
        callback: (Result<NtPigeonPermissionState>) -> Unit
    ) {
        // Requests need a real activity to show the system dialog, so the application context is
        // not used here.
        val activity = activityBinding?.activity?:return
        XBluetoothManager.get().mainScope.launch {
            // Below Android 13 the notice result is resolved when the main activity resumes
            if (permission == NtPigeonPermission.NOTICE && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                // Keyed by permission, so a second pending NOTICE request replaces the earlier
                // callback.
                openNotifyCallback[permission] = callback
            }
            // permission.raw doubles as the request code, which lets both result listeners map the
            // answer back through ofRaw.
            getPermissionImpl(activity,permission)?.requestPermission(activity,callback,permission.raw)
        }

    }

    /**
     * Callbacks waiting for the user to leave a settings screen, keyed by permission; a repeated
     * openSetting for the same permission replaces the earlier callback, and each entry is removed
     * once answered on resume.
     */
    private val openSettingCallback = hashMapOf<NtPigeonPermission,((Result<Boolean>) -> Unit)>()

    override fun revokePermissions(
        permission: NtPigeonPermission,
        callback: (Result<Boolean>) -> Unit
    ) {
        val activity = context ?: return callback.invoke(Result.success(false))
        XBluetoothManager.get().mainScope.launch {
            val impl = getPermissionImpl(activity,permission)
                ?: return@launch callback.invoke(Result.success(false))
            impl.revokePermissions(callback)
        }
    }

    override fun openSetting(permission: NtPigeonPermission, callback: (Result<Boolean>) -> Unit) {
        val activity = activityBinding?.activity?:return
        // Stored before the coroutine launches, so the entry exists before any settings screen can
        // be opened.
        openSettingCallback[permission] = callback
        XBluetoothManager.get().mainScope.launch {
            getPermissionImpl(activity, permission)?.openSettings(permission,activity,permission.raw)
        }
    }

    override fun lockScreenState(callback: (Result<Boolean>) -> Unit) {
        // Unlike the other checks, a null context returns here without invoking the callback.
        val activity = context?:return
        // Answers synchronously on the calling thread, with no coroutine.
        callback.invoke(Result.success(isScreenLocked(activity)))
    }

    private fun isScreenLocked(context: Context): Boolean {
        val keyguardManager: KeyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // isKeyguardLocked is true while the keyguard is locked, whether or not a secure lock is
        // set.
        return keyguardManager.isKeyguardLocked
    }

    override fun supportOneKeyNotificationAccess(callback: (Result<Boolean>) -> Unit) {
        // The one-key check needs the foreground activity; without one the answer is false.
        val activity = activityBinding?.activity
        if (activity != null) {
            XBluetoothManager.get().mainScope.launch {
                callback.invoke(Result.success(ForegroundNoticePermission.isSupportOneKeyNotificationAccess(activity)))
            }
        }else {
            callback.invoke(Result.success(false))
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        // Permission-dialog results reach this plugin only through this listener.
        binding.addRequestPermissionsResultListener(requestPermissionsResultListener)
        // Registered on the Application, so onActivityResumed fires for every activity of the app,
        // not only the bound one.
        binding.activity.application.registerActivityLifecycleCallbacks(activityLifecycleListener)
        binding.addActivityResultListener(resultListener)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Goes through the same removal as a full detach, so the reattach below registers each
        // listener once instead of stacking copies.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Re-registers all three listeners on the new binding.
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        // Listeners are removed through the old binding, so the binding is cleared only
        // afterwards.
        activityBinding?.removeRequestPermissionsResultListener(requestPermissionsResultListener)
        activityBinding?.removeActivityResultListener(resultListener)
        activityBinding?.activity?.application?.unregisterActivityLifecycleCallbacks(
            activityLifecycleListener
        )
        activityBinding = null
    }

    /**
     * Intents from startActivityForResult come back here, with the request code read as a
     * permission raw value.
     */
    var resultListener = PluginRegistry.ActivityResultListener {  requestCode: Int, resultCode: Int, intent: Intent?  ->
        val permission = NtPigeonPermission.ofRaw(requestCode)
        // Result codes other than OK or CANCELED are left for other listeners by returning false.
        if (!(resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED )) {
            return@ActivityResultListener false
        }

        if (permission != null) {
            // Uses the application context, which matters only if this permission has no cached
            // implementation yet.
            getPermissionImpl(context,permission)?.onActivityResult(requestCode,resultCode,intent)
        }
        // Any OK or CANCELED result is reported as handled, whether or not its request code mapped
        // to a permission.
        return@ActivityResultListener true
    }

    var requestPermissionsResultListener = object : PluginRegistry.RequestPermissionsResultListener {
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ): Boolean {
            // Codes that are not a permission raw value return false, so other plugins' listeners
            // can still take them.
            val permission = NtPigeonPermission.ofRaw(requestCode)?:return false
            val activity = activityBinding?.activity
            // Without an activity the result is dropped but still reported as handled below.
            if (activity != null ) {
                getPermissionImpl(activity, permission)
                    ?.onRequestPermissionsResult(activity,requestCode,permissions,grantResults)
            }
            return true
        }

    }

    /**
     * Only onActivityResumed acts; it answers parked callbacks once the user is back in the main
     * screen.
     */
    var activityLifecycleListener = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            val activityName: String = activity.javaClass.simpleName
            // Matches by substring of the simple class name, so any activity class whose name
            // contains MainActivity triggers the answers.
            if (activityName.contains("MainActivity")) {
                if (openNotifyCallback.isNotEmpty()) {
                    val iterator = openNotifyCallback.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val callback = entry.value
                        val pigeonPermission = entry.key
                        // Removing through the iterator is the only way to change a HashMap while
                        // walking it, and it makes each parked callback fire at most once.
                        iterator.remove()

                        // checkPermission answers later from a coroutine; a null enable counts as
                        // false, giving DENIED.
                        checkPermission(pigeonPermission) {
                            it.onSuccess { permissionModel ->
                                try {
                                    val enable = permissionModel.enable?:false
                                    if (enable) {
                                        callback.invoke(Result.success(NtPigeonPermissionState.GRANTED))
                                    }else{
                                        callback.invoke(Result.success(NtPigeonPermissionState.DENIED))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                if (openSettingCallback.isNotEmpty()) {
                    val iterator = openSettingCallback.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val callback = entry.value
                        val pigeonPermission = entry.key
                        iterator.remove()

                        // The settings callback gets only the enabled flag, with a null enable
                        // read as false.
                        checkPermission(pigeonPermission) {
                            try {
                                it.onSuccess { pigeonPermissionState ->
                                    callback.invoke(Result.success(pigeonPermissionState.enable ?:false))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Filled by requestPermission only for NOTICE below API 33 and emptied in onActivityResumed.
     */
    internal val openNotifyCallback = hashMapOf<NtPigeonPermission,((Result<NtPigeonPermissionState>) -> Unit)>()

    /**
     * Reports how the system limits the app's background work.
     */
    override fun getBatteryState(callback: (Result<NtBatteryState>) -> Unit) {
        val activity = context
        if (activity == null) {
           Logger.i("getBatteryState context is null")
            // No context yields OPTIMIZED, the same answer as an app with no exemption.
            callback(Result.success(NtBatteryState.OPTIMIZED))
            return
        }
        val applicationContext = activity.applicationContext
        if (applicationContext != null) {
            val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(applicationContext.packageName)
            // Background restriction is checked first and only on API 28 and later, so an app that
            // is exempt from battery optimization but background-restricted on API 30 reports
            // RESTRICTED. Below API 28 only the exemption check decides between UNRESTRICTED and
            // OPTIMIZED.
            val state: NtBatteryState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted) {
                NtBatteryState.RESTRICTED
            } else if (isIgnoringBatteryOptimizations) {
                NtBatteryState.UNRESTRICTED
            } else {
                NtBatteryState.OPTIMIZED
            }
            Logger.i("getBatteryState $state")
            callback(Result.success(state))
        }
    }
}
