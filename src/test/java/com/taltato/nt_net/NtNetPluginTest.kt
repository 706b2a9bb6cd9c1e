/*
 * Checks that the network plugin reports transports from the connectivity manager's active
 * network, with Robolectric's shadows changing the capabilities between calls. Each call sends a
 * null argument on the Pigeon channel and returns whatever the callback captured.
 */
package com.taltato.nt_net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.NtNetNativeApi

/** J9: the transports Dart reads through NtNetPlugin follow the active network's capabilities. */
@RunWith(RobolectricTestRunner::class)
class NtNetPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun call(engine: FlutterEngine, method: String): Any? {
        // The reply starts as a marker string, so a call that did not answer during send fails the
        // comparison instead of yielding null; no looper is idled here.
        var reply: Any? = "no reply"
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_net.NtNetNativeApi.$method",
            NtNetNativeApi.codec
        ).send(null) { reply = it }
        return reply
    }

    @Test
    fun transportsAndRegionFollowTheDevice() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtNetPlugin())
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifiOnly = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifiOnly).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Only the Wi-Fi transport is set, so the expected map has wifi true and mobileData false.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifiOnly)
        assertEquals(listOf(mapOf("wifi" to true, "mobileData" to false)), call(engine, "checkNetTransPort"))

        // With no default network and no active network info, both flags are expected false.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(listOf(mapOf("wifi" to false, "mobileData" to false)), call(engine, "checkNetTransPort"))

        // Only the China build's package counts as China.
        assertEquals(listOf(false), call(engine, "checkIsChina"))
    }
}
