/*
 * init registers this object on the method channel and dispose removes it. setActivity must
 * receive the current activity, or null when detached, before any settings screen can open.
 * Queries answer at once. Settings requests store the Dart result under a request code and start
 * the screen. onActivityResult, which the host must route here, removes that result and answers
 * with a fresh reading. An exception thrown while handling a call goes to ErrorHandleUtils rather
 * than escaping.
 */
package com.taltato.foreground

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.taltato.foreground.models.ForegroundTaskOptions
import com.taltato.foreground.utils.ErrorHandleUtils
import com.taltato.foreground.utils.ForegroundServiceUtils
import com.taltato.nt_lifecycle.service.BluetoothDaemonService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/**
 * Dart's control of the keep-alive foreground service (BluetoothDaemonService) and of the system
 * settings it depends on: battery optimisation, overlay and exact-alarm permissions. Requests
 * that open a settings screen answer when the screen returns (onActivityResult).
 */
class MethodCallHandlerImpl(private val context: Context) :
    MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {

    private var channel: MethodChannel? = null
    private var activity: Activity? = null
    /**
     * Keyed by request code, so there is one pending answer per kind of screen. A second request
     * of the same kind replaces the stored result, and only the latest caller is answered.
     */
    private val pendingResults = HashMap<Int, MethodChannel.Result>()

    fun init(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, CHANNEL_NAME).also { it.setMethodCallHandler(this) }
    }

    fun dispose() {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "startService" -> {
                    // Arguments that are not a map count as null, which leaves the stored options
                    // as they were.
                    ForegroundTaskOptions.updateData(context, call.arguments as? Map<*, *>)
                    BluetoothDaemonService.startForegroundService(context)
                    result.success(true)
                }
                "stopService" -> {
                    BluetoothDaemonService.stopForegroundService(context)
                    result.success(true)
                }
                "isRunningService" -> result.success(ForegroundServiceUtils.isServiceRunning(context))
                "minimizeApp" -> {
                    // Answers null whether or not an activity was attached to move back.
                    activity?.moveTaskToBack(true)
                    result.success(null)
                }
                "isIgnoringBatteryOptimizations" -> result.success(isIgnoringBatteryOptimizations())
                "openIgnoreBatteryOptimizationSettings" ->
                    startForResult(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                        RequestCode.OPEN_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, result)
                "requestIgnoreBatteryOptimization" -> startForResult(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri()),
                    RequestCode.REQUEST_IGNORE_BATTERY_OPTIMIZATION, result
                )
                "canDrawOverlays" -> result.success(Settings.canDrawOverlays(context))
                "openSystemAlertWindowSettings" ->
                    startForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri()),
                        RequestCode.OPEN_SYSTEM_ALERT_WINDOW_SETTINGS, result)
                "canScheduleExactAlarms" -> result.success(canScheduleExactAlarms())
                "openAlarmsAndRemindersSettings" -> {
                    // Below Android 12 there is no exact-alarm grant to ask for, so the answer is
                    // true without opening anything, matching canScheduleExactAlarms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        startForResult(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, packageUri()),
                            RequestCode.OPEN_ALARMS_AND_REMINDER_SETTINGS, result)
                    } else {
                        result.success(true)
                    }
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            // Covers both an exception from a system call and a failed cast inside a branch; Dart
            // receives it through the result.
            ErrorHandleUtils.handleMethodCallError(result, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for codes not stored here, so other listeners still get their results.
        // resultCode is not used: each answer is a fresh reading of the setting, so Dart gets the
        // actual state whatever the screen returned.
        val result = pendingResults.remove(requestCode) ?: return false
        when (requestCode) {
            RequestCode.OPEN_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            RequestCode.REQUEST_IGNORE_BATTERY_OPTIMIZATION -> result.success(isIgnoringBatteryOptimizations())
            RequestCode.OPEN_SYSTEM_ALERT_WINDOW_SETTINGS -> result.success(Settings.canDrawOverlays(context))
            RequestCode.OPEN_ALARMS_AND_REMINDER_SETTINGS -> result.success(canScheduleExactAlarms())
            else -> result.success(null)
        }
        return true
    }

    /** Without an activity the screen cannot be opened, which Dart gets as an error. */
    private fun startForResult(intent: Intent, requestCode: Int, result: MethodChannel.Result) {
        val current = activity
        if (current == null) {
            result.error("ActivityNotAttachedException", "No activity to open the settings screen from", null)
            return
        }
        // Stored before the screen starts, so the result is already waiting when onActivityResult
        // looks it up.
        pendingResults[requestCode] = result
        current.startActivityForResult(intent, requestCode)
    }

    /**
     * The package URI points the settings screens at this app's own entry.
     */
    private fun packageUri(): Uri = Uri.parse("package:${context.packageName}")

    private fun isIgnoringBatteryOptimizations(): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun canScheduleExactAlarms(): Boolean {
        // Before API 31 the permission does not exist, so the answer is always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return am.canScheduleExactAlarms()
    }

    companion object {
        const val CHANNEL_NAME = "com.taltato.foreground/methods"
    }
}
