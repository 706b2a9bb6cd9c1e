/*
 * Runs an invisible activity that asks Health Connect for a fixed set of health data permissions
 * and returns the outcome to its caller as an activity result. onCreate takes one of three paths.
 * A recreated instance finishes at once. A launch with the permission-usage action opens the
 * privacy statement in a browser tab and finishes. Any other launch registers the permission
 * contract and launches it with the companion set. The launcher's result and a failed launch both
 * go through callback, which sets the result code before finishing, so the caller sees RESULT_OK
 * only when at least one permission came back granted.
 */
package com.taltato.nt_permission

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.MenstruationPeriodRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.StepsCadenceRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord

import com.taltato.link.bluetooth.sdk.util.Logger

class PermissionsRationaleActivity : ComponentActivity() {
    companion object {
        /**
         * Holds 17 permission strings: read access to exercise sessions, write access to 15 record
         * types, and exercise-route writing given as a raw string. The whole set goes to the
         * launcher in a single request.
         */
        val permissions: Set<String> = setOf(
            HealthPermission.getReadPermission(ExerciseSessionRecord::class),
            HealthPermission.getWritePermission(HeartRateRecord::class),
            HealthPermission.getWritePermission(StepsRecord::class),
            HealthPermission.getWritePermission(SleepSessionRecord::class),
            HealthPermission.getWritePermission(OxygenSaturationRecord::class),
            HealthPermission.getWritePermission(ExerciseSessionRecord::class),
            HealthPermission.getWritePermission(SpeedRecord::class),
            HealthPermission.getWritePermission(DistanceRecord::class),
            HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class),
            HealthPermission.getWritePermission(HeightRecord::class),
            HealthPermission.getWritePermission(WeightRecord::class),
            HealthPermission.getWritePermission(RestingHeartRateRecord::class),
            HealthPermission.getWritePermission(MenstruationPeriodRecord::class),
            HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
            HealthPermission.getWritePermission(StepsCadenceRecord::class),
            HealthPermission.getWritePermission(Vo2MaxRecord::class),
            "android.permission.health.WRITE_EXERCISE_ROUTE"
        )
    }

    /**
     * Health Connect's contract takes the requested set and returns the granted subset, which the
     * launcher callback tests only for emptiness.
     */
    val requestPermissionActivityContract: ActivityResultContract<Set<String>, Set<String>> =
        PermissionController.createRequestPermissionResultContract()


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag marks any saved state from this activity, so onCreate can tell a recreated
        // instance from a first launch.
        outState.putBoolean("change", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1x1 non-focusable translucent window so the activity stays invisible
        window.attributes = WindowManager.LayoutParams(
            1,
            1,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Back finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // Recreated from saved state: close instead of asking again
        if (savedInstanceState != null && savedInstanceState.getBoolean("change")) {
            Log.d("PermissionsRationaleActivity", "onCreate savedInstanceState")
            // No result is set here, so the caller gets RESULT_CANCELED unless callback already
            // ran, and no second permission request is launched.
            finish()
            return
        }

        // A launch with this action is treated as a request to show the privacy statement, not to
        // ask for permissions.
        val fromHealth =
            intent?.action == "android.intent.action.VIEW_PERMISSION_USAGE"
        Log.d("PermissionsRationaleActivity","onCreate action fromHealth $fromHealth,action ${intent?.action}")
        if (fromHealth) {
            val url = "https://provision.example/privacyStatement/en/light.html"
            val uri: Uri = Uri.parse(url)
            try {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // The Custom Tabs intent carries the page as its data; if no activity can handle
                // it, the catch retries with a plain ACTION_VIEW intent for the same URI.
                customTabsIntent.intent.data = uri
                startActivity(customTabsIntent.intent)
                Log.d("PermissionsRationaleActivity","CustomTabsIntent startActivity")
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Finishes right after opening the page with no result set, so this path never reaches
            // the permission launcher.
            finish()
            return
        }
        // Registered during onCreate so it exists before the activity starts, as
        // registerForActivityResult requires; both early returns above skip registration entirely.
        val launcher =
            registerForActivityResult(requestPermissionActivityContract) { granted ->
                Logger.i("requestPermissions.healthdata PermissionsRationaleActivity  $granted")
                // Any non-empty grant counts as success: if 3 of the 17 come back, the caller gets
                // RESULT_OK; if the user grants none or dismisses the screen, the empty set gives
                // RESULT_CANCELED.
                callback(if (granted.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK)
            }
        // A launch failure is logged and reported to the caller as canceled.
        runCatching {
            launcher.launch(permissions)
        }.onFailure {
            Logger.e("requestPermissions.healthdata error ${it.message}")
            callback(Activity.RESULT_CANCELED)
        }
    }

    /**
     * Shared exit for the launcher result and a failed launch; the result code must be set before
     * finish so the caller receives it.
     */
    fun callback(result: Int) {
        setResult(result)
        finish()
    }
}
