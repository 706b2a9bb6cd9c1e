/*
 * Exercises the permission plugin through its Pigeon channel with the engine attached to a started
 * activity, so requests can open system UI and get results back. A codec built here pairs the
 * Pigeon classes with type ids 129, 130 and 133. One test checks the camera, requests it, grants
 * it through the shadow application and feeds the result to the engine; the other sends a battery
 * request, which opens a settings screen for result, marks the app exempt and feeds the activity
 * result back.
 */
package com.taltato.nt_permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.engine.FlutterEngine
import com.taltato.generate.DartPigeonCodec
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.NtPermissionModel
import unnamed.NtPermissionNativeApi
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

/** J5: Dart checks and requests a runtime permission through NtPermissionPlugin. */
@RunWith(RobolectricTestRunner::class)
class NtPermissionPluginTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Each Pigeon class is paired with the type id used for it on the wire, so arguments and
     * replies encode and decode as the plugin expects.
     */
    private val dart = DartPigeonCodec(mapOf(NtPigeonPermission::class.java to 129, NtPigeonPermissionState::class.java to 130,
        NtPermissionModel::class.java to 133))

    /** Sends a Pigeon call on the permission API as the Dart side does. */
    private fun send(engine: FlutterEngine, method: String, arg: Any?, onReply: (Any?) -> Unit) =
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.$method",
            dart
        ).send(listOf(arg)) { onReply(it) }

    /**
     * Waits up to 3 seconds for the reply, idling the main looper between 10 ms sleeps; null is
     * returned if none came.
     */
    private fun call(engine: FlutterEngine, method: String, arg: Any?): Any? {
        var reply: Any? = null
        send(engine, method, arg) { reply = it }
        val deadline = System.currentTimeMillis() + 3000
        while (reply == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return reply
    }

    /** The plugin on an engine attached to a started activity, as the app's host attaches it. */
    private fun pluginOnActivity(): Pair<FlutterEngine, ComponentActivity> {
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtPermissionPlugin())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Attaching through the control surface gives the plugin an activity binding, which
        // permission requests and activity results go through; the detach hook does nothing here.
        engine.activityControlSurface.attachToActivity(object : ExclusiveAppComponent<Activity> {
            override fun detachFromFlutterEngine() {}
            override fun getAppComponent(): Activity = activity
        }, activity.lifecycle)
        return engine to activity
    }

    @Test
    fun cameraIsCheckedRequestedAndGranted() {
        val (engine, activity) = pluginOnActivity()

        // Before any grant the check answers false with the HAS_ALLOW state.
        assertEquals(listOf(NtPermissionModel(false, NtPigeonPermissionState.HAS_ALLOW)),
            call(engine, "checkPermission", NtPigeonPermission.CAMERA))

        // The request opens the system dialog; the user's grant comes back through the activity.
        var answer: Any? = null
        // The reply is not waited for here: it only arrives after the permission result is fed
        // back below.
        send(engine, "requestPermission", NtPigeonPermission.CAMERA) { answer = it }
        ShadowLooper.idleMainLooper()
        // The shadow records the request code the plugin used, which is passed back unchanged so
        // the plugin can match the result to its request.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The grant is set on the application before the result is delivered, so the later check
        // also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        engine.activityControlSurface.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(listOf(NtPigeonPermissionState.GRANTED), answer)

        assertEquals(listOf(NtPermissionModel(true, NtPigeonPermissionState.GRANTED)),
            call(engine, "checkPermission", NtPigeonPermission.CAMERA))
    }

    @Test
    fun batteryExemptionAllowedInSettingsIsAnsweredGranted() {
        val (engine, activity) = pluginOnActivity()

        var answer: Any? = null
        send(engine, "requestPermission", NtPigeonPermission.BATTERY) { answer = it }
        ShadowLooper.idleMainLooper()
        // The battery request starts an activity for result rather than a permission dialog, so
        // the test reads the started intent and its request code.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.intent.action)
        // The user allows the exemption on the system page and comes back.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        engine.activityControlSurface.onActivityResult(asked.requestCode, Activity.RESULT_OK, null)
        // Idling again lets the plugin's reply run on the main looper before the answer is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(NtPigeonPermissionState.GRANTED), answer)
    }
}
