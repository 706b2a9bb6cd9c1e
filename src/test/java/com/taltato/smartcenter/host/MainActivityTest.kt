/*
 * Checks how the host activities start on the shared "main" Flutter engine and which routes they
 * push to Dart. Each test gets an engine from FlutterEngineProvider and registers Dart-side
 * handlers on pigeon channels that record native pushes. It then launches MainActivity with a
 * chosen intent and inspects the recorded messages, the engine cache and the activities started.
 * Both engine caches are cleared after every test, so no engine carries over to the next one.
 */
package com.taltato.smartcenter.host

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.nt_route.FlutterEngineProvider
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_route.NtRoutePlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import unnamed.FlutterRoute
import unnamed.NativeRoute
import unnamed.NtRouteFlutterApi
import unnamed.NtRouteNativeApi

/** J1, J30: the program's entries start the host activities on the shared "main" engine. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearEngines() {
        FlutterEngineCache.getInstance().clear()
        FlutterEngineGroupCache.getInstance().clear()
    }

    /** Collects what the native side pushes to Dart on [method] of NtRouteFlutterApi. */
    private fun dartPushes(engine: FlutterEngine, method: String): MutableList<List<*>> {
        val pushes = mutableListOf<List<*>>()
        // Registers on the Dart-side messenger, so it receives what native code sends through
        // NtRouteFlutterApi; each message is the call's argument list.
        BasicMessageChannel(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_route.NtRouteFlutterApi.$method",
            NtRouteFlutterApi.codec
        ).setMessageHandler { message, reply ->
            pushes.add(message as List<*>)
            // An empty reply list acknowledges a call with no return value, so the native sender
            // is not left waiting.
            reply.reply(listOf<Any?>())
        }
        return pushes
    }

    @Test
    fun launcherStartsMainActivityWithThePluginsAndPushesTheIntentRoute() {
        // getEnginBlock suspends, so runBlocking waits for the engine; later the test asserts that
        // the activity reuses this same engine as "main".
        val engine = runBlocking { FlutterEngineProvider.getEnginBlock(app, "test") }
        val pages = dartPushes(engine, "pushFlutterPage")
        val parameters = dartPushes(engine, "pushFlutterPageParameters")
        // routeIndex carries the raw value of FlutterRoute.ME, which comes back below as the
        // pushed route.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("routeIndex", FlutterRoute.ME.raw)

        Robolectric.buildActivity(MainActivity::class.java, launch).setup()

        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertSame(engine, FlutterEngineCache.getInstance()["main"])
        assertTrue(engine.plugins.has(NtEarPlugin::class.java))
        assertTrue(engine.plugins.has(NtRoutePlugin::class.java))
        // Exactly one page push is expected; its arguments destructure into the route, the
        // parameter map and the replace flag.
        val (route, params, replace) = pages.single()
        assertEquals(FlutterRoute.ME, route)
        assertEquals(false, replace)
        // The page parameters carry the language of the device's first locale.
        assertEquals(app.resources.configuration.locales[0].language, (params as Map<*, *>)["language"])
        // One pushFlutterPageParameters call must come along with the page push.
        assertEquals(1, parameters.size)
    }

    @Test
    fun fastPairExtraOpensTheDevicePageOfThatAddress() {
        val engine = runBlocking { FlutterEngineProvider.getEnginBlock(app, "test") }
        val pages = dartPushes(engine, "pushFlutterPage")
        // With the Bluetooth device and Fast Pair model extras, the pushed route becomes
        // DEVICE_TRANSITION with replace set, the address and model are copied into its params,
        // and source is 2.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("android.bluetooth.device.extra.DEVICE", "AA:BB:CC:DD:EE:FF")
            .putExtra("com.google.android.gms.nearby.discovery.fastpair.MODEL_ID", "0x1234")

        Robolectric.buildActivity(MainActivity::class.java, launch).setup()

        val (route, params, replace) = pages.single()
        assertEquals(FlutterRoute.DEVICE_TRANSITION, route)
        assertEquals(true, replace)
        params as Map<*, *>
        assertEquals("AA:BB:CC:DD:EE:FF", params["GOTO_HOME_DEVICE_ADDRESS"])
        assertEquals("0x1234", params["GOTO_HOME_DEVICE_MODEL"])
        assertEquals(2, params["source"])
    }

    @Test
    fun homeActionsResolveToTheHostActivities() {
        // toFlutterHomePage starts an activity from the application context; resolving the
        // recorded intent shows that the manifest sends it to MainActivity.
        FlutterRouterManager.get().toFlutterHomePage(app, android.os.Bundle())
        val home = shadowOf(app).nextStartedActivity
        assertEquals(
            MainActivity::class.java.name,
            app.packageManager.resolveActivity(home, 0)!!.activityInfo.name
        )

        // The OS home action is the package name followed by GOTO_OS_HOME_ACTION, and it must
        // resolve to OSMainActivity instead.
        val osIntent = Intent(app.packageName + FlutterRouterManager.GOTO_OS_HOME_ACTION)
            .setPackage(app.packageName)
        assertEquals(
            OSMainActivity::class.java.name,
            app.packageManager.resolveActivity(osIntent, 0)!!.activityInfo.name
        )
    }

    @Test
    fun dartNativeRouteGoesThroughTheEarInterceptorOfTheAttachedActivity() {
        val engine = runBlocking { FlutterEngineProvider.getEnginBlock(app, "test") }
        // MainActivity is set up after the engine exists, so it is the attached activity that
        // handles the native route call below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val replied = CountDownLatch(1)
        var reply: Any? = null

        // Sends the call as Dart would: the argument list holds the NativeRoute and a null
        // parameter, and the latch is released when the reply arrives.
        BasicMessageChannel(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_route.NtRouteNativeApi.toNativePage",
            NtRouteNativeApi.codec
        ).send(listOf(NativeRoute.NEWS_REPORT_ANDROID, null)) { reply = it; replied.countDown() }

        assertTrue(replied.await(5, TimeUnit.SECONDS))
        // The reply holds a single empty map, the success envelope for this call.
        assertEquals(listOf(emptyMap<String?, Any?>()), reply)
        // The route starts NewsConfigActivity from the activity, with NEWS_BY_APP_START set to
        // true.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.taltato.smart.widgets.news.NewsConfigActivity", started.component!!.className)
        assertEquals(true, started.getBooleanExtra("NEWS_BY_APP_START", false))
    }
}
