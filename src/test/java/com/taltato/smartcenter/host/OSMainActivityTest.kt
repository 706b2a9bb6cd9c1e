/*
 * Checks that the OS home action opens OSMainActivity with the device address from the intent, and
 * that the activity becomes NtEarPlugin's deviceDetail on the shared engine. It also checks that
 * header updates from the activity's live data reach Dart through updateSettingsHeaderInfo. A
 * Dart-side handler records each header push, the live data value is set directly, and the main
 * looper is idled so the observer runs.
 */
package com.taltato.smartcenter.host

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.taltato.generate.NOSHeaderInfo
import com.taltato.generate.NtEarFlutterApi
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.nt_route.FlutterEngineProvider
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.os.device.bluetooth.adapter.HeaderInfoEntity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J30: the phone OS Settings entry opens OSMainActivity, whose device detail reaches Dart. */
@RunWith(RobolectricTestRunner::class)
class OSMainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearEngines() {
        FlutterEngineCache.getInstance().clear()
        FlutterEngineGroupCache.getInstance().clear()
    }

    @Test
    fun settingsEntryBindsTheDeviceDetailAndPushesItsHeaderToDart() {
        val engine = runBlocking { FlutterEngineProvider.getEnginBlock(app, "test") }
        val headers = mutableListOf<List<*>>()
        BasicMessageChannel(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateSettingsHeaderInfo",
            NtEarFlutterApi.codec
        ).setMessageHandler { message, reply -> headers.add(message as List<*>); reply.reply(listOf<Any?>()) }
        val entry = Intent(app.packageName + FlutterRouterManager.GOTO_OS_HOME_ACTION)
            .setPackage(app.packageName)
            .putExtra("GOTO_HOME_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF")
        // The implicit action is resolved first to confirm the manifest routes it; the explicit
        // class then lets Robolectric build that activity.
        val component = app.packageManager.resolveActivity(entry, 0)!!.activityInfo
        entry.setClassName(component.packageName, component.name)

        val activity = Robolectric.buildActivity(OSMainActivity::class.java, entry).setup().get()
        // The plugin comes from this engine's registry, so the assertion proves that the activity
        // attached to the same engine.
        val plugin = engine.plugins[NtEarPlugin::class.java] as NtEarPlugin
        assertSame(activity, plugin.deviceDetail)
        assertEquals("AA:BB:CC:DD:EE:FF", activity.macAddress)

        // A header that claims a connection the phone doesn't have is sent as not connected.
        activity.mHeaderInfoLiveData.value = HeaderInfoEntity("AA:BB:CC:DD:EE:FF", Bundle().apply {
            putString("TITLE", "Ear (2)")
            putBoolean("CONNECTED", true)
            putInt("BATTERY", 80)
        })
        // Idling runs the live data observer, which pushes the header to Dart.
        ShadowLooper.idleMainLooper()

        // Exactly one push is expected, holding the address and an NOSHeaderInfo decoded by the
        // generated codec.
        val (address, header) = headers.single()
        assertEquals("AA:BB:CC:DD:EE:FF", address)
        header as NOSHeaderInfo
        assertEquals("Ear (2)", header.title)
        assertEquals(false, header.connected)
    }
}
