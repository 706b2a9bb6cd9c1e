/*
 * Checks over a real FlutterEngine that the widget plugin answers Dart's isExtraDarkMode channel
 * from a secure setting, and that it stops answering once the plugin is removed. askDarkMode plays
 * the Dart side: it sends an empty message with the generated codec and returns whatever reply
 * came back.
 */
package com.taltato.nt_widget

import android.content.Context
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.taltato.widget.NtWidgetNativeApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: Dart asks NtWidgetPlugin whether the phone's extra dark mode is on. */
@RunWith(RobolectricTestRunner::class)
class NtWidgetPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun askDarkMode(engine: FlutterEngine): Any? {
        // Starts as a marker string rather than null, so a channel that replies null can be told
        // apart from a callback that never ran.
        var reply: Any? = "no reply"
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_widget.NtWidgetNativeApi.isExtraDarkMode",
            NtWidgetNativeApi.codec
        ).send(null) { reply = it }
        // Read straight after send with no looper idling, so the test relies on the reply arriving
        // before send returns; if it does not, the marker comes back and the assertions fail.
        return reply
    }

    @Test
    fun darkModeQueryAnswersFromTheSecureSetting() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtWidgetPlugin())

        // With the setting unset the answer is false; the writes below show 1 giving true and 2
        // giving false again, so only the value 1 counts as on.
        assertEquals(listOf(false), askDarkMode(engine))
        Settings.Secure.putInt(context.contentResolver, NtWidgetPlugin.EXTRA_DARK_MODE_SETTING, 1)
        assertEquals(listOf(true), askDarkMode(engine))
        Settings.Secure.putInt(context.contentResolver, NtWidgetPlugin.EXTRA_DARK_MODE_SETTING, 2)
        assertEquals(listOf(false), askDarkMode(engine))

        // Once the plugin is detached the channel no longer answers.
        engine.plugins.remove(NtWidgetPlugin::class.java)
        // With no handler registered the messenger replies null, which is why askDarkMode's marker
        // is not null.
        assertEquals(null, askDarkMode(engine))
    }
}
