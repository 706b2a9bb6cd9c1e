/*
 * Plays Dart's part against a FlutterEngine that is cached as "main" and carries only NtEarPlugin.
 * The test sends the pigeon notifySuperMicChange message on the engine's Dart-side messenger,
 * answers switchWalkTalk, and taps the bound WalkieTalkieService's notification through its
 * content intent. Each test instance makes a new engine, and the cache is cleared after every
 * test.
 */
package com.taltato.walktalk

import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import com.taltato.generate.NtSuperMicWalkTalkApi
import com.taltato.generate.NtSuperMicWalkTalkFlutterApi
import com.taltato.generate.SuperMicDevice
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J31: Dart reports walk-talk on through NtEarPlugin's super-mic API; the tap on the walkie-talkie notification turns it off. */
@RunWith(RobolectricTestRunner::class)
class WalkieTalkieHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The false turns off automatic plugin registration, so NtEarPlugin, added by hand, is the
     * only plugin on the engine.
     */
    private val engine = FlutterEngine(app, null, false).also {
        it.plugins.add(NtEarPlugin())
        FlutterEngineCache.getInstance().put("main", it)
    }
    /**
     * Messages sent on this messenger reach the plugin's handlers as if they came from Dart, and
     * handlers set on it receive what the plugin sends to Dart.
     */
    private val dart = engine.dartExecutor.dartSideMessenger

    @After
    fun clearEngines() = FlutterEngineCache.getInstance().clear()

    @Test
    fun walkTalkOnShowsTheServiceNotificationWhoseTapSwitchesItOff() {
        val service = Robolectric.buildService(WalkieTalkieService::class.java).create().get()
        // Any bindService for this component connects to the created service's binder, so the
        // helper's binding reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WalkieTalkieService::class.java), service.onBind(null))
        WalkieTalkieHelper.registerBroadCast(app) // as NtEarPlugin does once the preview ends
        val switched = mutableListOf<Any?>()
        BasicMessageChannel<Any?>(dart, "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkFlutterApi.switchWalkTalk", NtSuperMicWalkTalkFlutterApi.codec)
            .setMessageHandler { message, reply -> switched.add((message as List<*>)[0]); reply.reply(listOf<Any?>()) }

        BasicMessageChannel<Any?>(dart, "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkApi.notifySuperMicChange", NtSuperMicWalkTalkApi.codec)
            .send(listOf(SuperMicDevice(walkTalEnable = true, realMac = "AA:BB:CC:DD:EE:31"))) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WalkieTalkieHelper.isServiceBound)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // single() also asserts that exactly one notification is showing; sending its content
        // intent acts as the user's tap.
        notifications.allNotifications.single().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), switched)
        assertFalse(WalkieTalkieHelper.isServiceBound)
    }
}
