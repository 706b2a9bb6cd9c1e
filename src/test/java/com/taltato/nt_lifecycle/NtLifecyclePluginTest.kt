/*
 * Checks how NtLifecyclePlugin and its receivers reach Dart and restart the daemon service. The
 * first test caches an engine under "main"; a wake-up broadcast and Dart's dartVMReady call then
 * each come back to Dart as a NtLifecycleFlutterApi message. The second feeds boot and
 * package-replaced intents to RebootReceiver and checks which service started. The third sends two
 * progress notifications close together and checks that the later one is shown.
 */
package com.taltato.nt_lifecycle

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.taltato.foreground.models.ForegroundServiceStatus
import com.taltato.foreground.models.ForegroundTaskOptions
import com.taltato.nt_lifecycle.service.BluetoothDaemonService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.NtLifecycleFlutterApi
import unnamed.NtLifecycleNativeApi

/** J6: the periodic wake-up broadcast and Dart's VM-ready call reach Dart on the main engine. */
@RunWith(RobolectricTestRunner::class)
class NtLifecyclePluginTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() {
        // The first test leaves its engine under "main"; clearing the cache keeps it away from
        // later tests.
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Polls for up to five seconds, idling the main looper between 20 ms sleeps so posted messages
     * are delivered.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun listen(engine: FlutterEngine, method: String, into: MutableList<Any?>) {
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_lifecycle.NtLifecycleFlutterApi.$method",
            NtLifecycleFlutterApi.codec
        ).setMessageHandler { message, reply ->
            into.add((message as List<*>)[0])
            // Every call is answered with true.
            reply.reply(listOf(true))
        }
    }

    @Test
    fun wakeUpBroadcastAndVmReadyReachDart() {
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtLifecyclePlugin())
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        // The plugin's messages are expected on the engine cached under "main", so it is put there
        // before anything is sent.
        FlutterEngineCache.getInstance().put("main", engine)
        val wakeUps = mutableListOf<Any?>()
        val reconnects = mutableListOf<Any?>()
        listen(engine, "scheduledWakeUp", wakeUps)
        listen(engine, "reconnectDevice", reconnects)

        // What ScheduledWakeUpWorker sends every period, received by the manifest's KeepAliveReceiver.
        app.sendBroadcast(Intent("${app.packageName}.ACTION_WAKE_UP").setPackage(app.packageName).putExtra("tag", "KeepAlive"))
        // KeepAliveReceiver passes the tag extra on to Dart unchanged.
        waitFor { wakeUps.isNotEmpty() }
        assertEquals(listOf("KeepAlive"), wakeUps)

        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.dartVMReady",
            NtLifecycleNativeApi.codec
        ).send(null) {}
        // dartVMReady leads the plugin to call reconnectDevice on Dart, with "dartVMReady" as its
        // argument.
        waitFor { reconnects.isNotEmpty() }
        assertEquals(listOf("dartVMReady"), reconnects)
    }

    @Test
    fun bootRestartsTheDaemonOnlyWhenItWasNotStoppedOnPurpose() {
        // Auto-run on boot is on for every case below.
        ForegroundTaskOptions.updateData(app, mapOf(ForegroundTaskOptions.KEY_AUTO_RUN_ON_BOOT to true))
        val receiver = com.taltato.foreground.service.RebootReceiver()

        // The saved status says the service was last stopped, so the boot intent starts nothing.
        ForegroundServiceStatus.setData(app, ForegroundServiceStatus.ACTION_STOP)
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // nextStartedService removes what it returns, so each check sees only services started
        // since the previous check.
        assertNull(shadowOf(app).nextStartedService)

        ForegroundServiceStatus.setData(app, ForegroundServiceStatus.ACTION_START)
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(BluetoothDaemonService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // An app update restarts it only when that option is on.
        receiver.onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // The update option was never set, so nothing starts even though the last status is START.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theLastProgressInsideTheThrottleWindowIsStillShown() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtLifecyclePlugin())
        fun progress(value: Long) = BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.showProgressNotification",
            NtLifecycleNativeApi.codec
        ).send(listOf("Update", "Installing", "", 0L, 0L, value, 7L, mapOf<String?, String?>())) {}

        // The update finishes right after it started: 100 comes within the 800 ms window.
        progress(40)
        progress(100)
        // Real time passes the 800 ms window, and then two seconds of main-looper time let the
        // delayed update run.
        Thread.sleep(900)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        // The notification shows 100, the last value sent, not 40.
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS))
    }
}
