/*
 * Exercises NtSyncPlugin from both sides on an engine that runs no Dart. call plays the Dart side
 * of NtSyncNativeChannel by sending one argument on the dart-side messenger and returning the
 * pigeon reply list. That list holds the result on success, or code, message and details on error.
 * The first test follows one key from a Dart write, through the saved preferences and a read, to a
 * native change pushed back over NtSyncFlutterChannel. The others check key validation, the
 * app-config default and the two test activities.
 */
package com.taltato.nt_sync

import android.content.Context
import android.widget.Button
import android.widget.TextView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.NtSyncCheckModel
import unnamed.NtSyncFlutterChannel
import unnamed.NtSyncModel
import unnamed.NtSyncNativeChannel

/** J9: Dart and native share key-value sync models through NtSyncPlugin. */
@RunWith(RobolectricTestRunner::class)
class NtSyncPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Returns straight after send, so it expects the plugin to reply within the send call.
     */
    private fun call(engine: FlutterEngine, method: String, arg: Any?): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.$method",
            NtSyncNativeChannel.codec
        ).send(listOf(arg)) { reply = it }
        return reply as List<*>
    }

    private fun engineWithPlugin(): Pair<FlutterEngine, NtSyncPlugin> {
        // The false turns off automatic plugin registration, so the only plugin is the one added
        // below.
        val engine = FlutterEngine(context, null, false)
        val plugin = NtSyncPlugin()
        engine.plugins.add(plugin)
        return engine to plugin
    }

    @Test
    fun dartAndNativeShareAModel() {
        val (engine, plugin) = engineWithPlugin()
        val key = "syncData:test_counter"

        // Dart writes a changed value: the count moves past both sides and the cached value is saved.
        val written = call(engine, "setSyncData", NtSyncModel("Flutter", key, 1L, 3L, true, "{\"count\":1}"))
        // The two counts 1 and 3 give 4, one past the larger.
        assertEquals(listOf(4L), written)
        // Idling the main looper and then sleeping 200 ms gives the save time to land before the
        // preferences are read.
        ShadowLooper.idleMainLooper()
        Thread.sleep(200)
        // FlutterSharedPreferences is the file Dart's shared_preferences plugin uses, so the value
        // saved here is what Dart would read.
        val prefs = context.getSharedPreferences("FlutterSharedPreferences", 0)
        assertEquals("{\"count\":1}", prefs.getString(key, null))

        // The same data again is not a change: the count stays.
        assertEquals(listOf(4L), call(engine, "setSyncData", NtSyncModel("Flutter", key, 2L, 0L, true, "{\"count\":1}")))

        val read = call(engine, "getSyncData", NtSyncCheckModel(key, true))[0] as NtSyncModel
        assertEquals("{\"count\":1}", read.data)
        // The count is still the 4 from the first write, untouched by the repeat.
        assertEquals(4L, read.modifyCount)

        // A native change is pushed to Dart.
        val heard = mutableListOf<NtSyncModel>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_sync.NtSyncFlutterChannel.notifySyncData",
            NtSyncFlutterChannel.codec
        ).setMessageHandler { message, reply ->
            heard.add((message as List<*>)[0] as NtSyncModel)
            // A one-null list is the void success reply.
            reply.reply(listOf(null))
        }
        // Only the data differs from the model just read, so this is a native change that must be
        // pushed to Dart.
        plugin.setNativeSyncModel(read.copy(data = "{\"count\":2}"))
        assertEquals("{\"count\":2}", heard.single().data)
        // The native change also becomes what a later native read returns.
        assertEquals("{\"count\":2}", plugin.getSyncData(key, true).data)
    }

    @Test
    fun keysAreCheckedAndTheAppConfigGetsItsTemperatureUnit() {
        val (engine, _) = engineWithPlugin()

        // An empty key is an error reply (code, message, details).
        val error = call(engine, "getSyncData", NtSyncCheckModel("", false))
        assertEquals(3, error.size)
        // The first entry of the error reply is the exception's simple class name, here raised by
        // the empty-key check.
        assertEquals("IllegalArgumentException", error[0])

        // A batch in which every key fails is an error; one good key makes it a success.
        assertEquals(3, call(engine, "getPartSyncData", listOf(NtSyncCheckModel("", false))).size)
        val part = call(engine, "getPartSyncData", listOf(NtSyncCheckModel("", false), NtSyncCheckModel("syncData:part", false)))
        // The success reply holds one entry, the list of models, and only the good key's model is
        // in it.
        assertEquals(1, (part[0] as List<*>).size)

        // The app-config model always carries a temperature unit, even when Dart stored none.
        val config = call(engine, "getSyncData", NtSyncCheckModel("syncData:app_config_key", false))[0] as NtSyncModel
        // The stored value is JSON, and reading it yields an appTemperatureUnit field even though
        // none was written.
        assertTrue(JSONObject(config.data!!).has("appTemperatureUnit"))
    }

    @Test
    fun theSyncTestScreenCountsFromNothingStored() {
        val (engine, _) = engineWithPlugin()
        // TestSyncActivity finds the engine under main, so this plugin's engine is placed there.
        // The finally block removes it so it cannot leak into other tests.
        FlutterEngineCache.getInstance().put("main", engine)
        try {
            val activity = Robolectric.buildActivity(TestSyncActivity::class.java).setup().get()
            activity.requireViewById<Button>(R.id.add_button).performClick()
            // With nothing stored, one press of add shows 1.
            assertEquals("1", activity.requireViewById<TextView>(R.id.data_text).text.toString())
        } finally {
            FlutterEngineCache.getInstance().remove("main")
        }
    }

    @Test
    fun theSyncTestScreenOpensTheNewEngine() {
        val testScreen = Robolectric.buildActivity(TestSyncActivity::class.java).setup().get()
        testScreen.requireViewById<Button>(R.id.start_new_engine_button).performClick()
        // Starts NewEngineActivity from the intent the test screen fired, then reads what that
        // activity starts in turn.
        val newEngine = Robolectric.buildActivity(NewEngineActivity::class.java, shadowOf(testScreen).nextStartedActivity).setup().get()

        // The new engine is shown in a Flutter activity on its cached id.
        val shown = shadowOf(newEngine).nextStartedActivity
        assertEquals(FlutterActivity::class.java.name, shown?.component?.className)
        // my_engine_id is the cache key that NewEngineActivity put into the FlutterActivity
        // intent.
        assertEquals("my_engine_id", Robolectric.buildActivity(FlutterActivity::class.java, shown).get().cachedEngineId)
    }
}
