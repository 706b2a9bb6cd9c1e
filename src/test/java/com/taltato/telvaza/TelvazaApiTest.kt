/*
 * TelvazaApi is exercised three ways: through the pigeon channel TelvazaHostApi.setUp registers on
 * a Flutter engine's DartExecutor, directly through its callback, and through
 * TelvazaMediaFocusHelper. The channel test sends from the Dart side with a codec that mirrors the
 * generated one. It then idles the main looper so the reply has arrived before it is read.
 */
package com.taltato.telvaza

import android.app.Application
import android.media.AudioManager
import com.taltato.telvaza.view.AudidoViewModel
import com.taltato.generate.DeviceInfo
import com.taltato.generate.TelvazaConnectStatus
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaHostApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J32: Dart asks the calibration bridge, as NtEarPlugin sets it up, about earbuds it has not connected. */
@RunWith(RobolectricTestRunner::class)
class TelvazaApiTest {

    /** Encodes and decodes as the Dart side does: DeviceInfo as its list, a status as its raw int. */
    private val dartCodec = object : StandardMessageCodec() {
        // A DeviceInfo is written as the tag byte 133 followed by its field list. That byte must
        // match what the host's generated codec expects for DeviceInfo, or the call would not
        // decode.
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value is DeviceInfo) {
                stream.write(133)
                writeValue(stream, value.toList())
            } else super.writeValue(stream, value)
        }

        // A reply status arrives as tag 129 followed by its raw int. ofRaw turns it back into the
        // enum so the assertion can compare it to IDLE.
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 129.toByte()) TelvazaConnectStatus.ofRaw((readValue(buffer) as Number).toInt())
            else super.readValueOfType(type, buffer)
    }

    @Test
    fun unknownEarbudsAreIdleAndHaveNoProfile() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The third argument false stops plugins from registering automatically, so only the host
        // API set up below answers on the channel.
        val messenger = FlutterEngine(app, null, false).dartExecutor
        messenger.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        TelvazaHostApi.setUp(messenger, TelvazaApi(app, TelvazaFlutterApi(messenger)))
        val device = DeviceInfo("AA:BB:CC:DD:EE:01", "model")

        fun call(method: String): List<*> {
            var reply: Any? = null
            // dartSideMessenger sends as though from Dart, so the handler setUp registered
            // receives the message. The channel name is pigeon's prefix plus the method name, so a
            // misspelt method gets no reply.
            BasicMessageChannel<Any?>(messenger.dartSideMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.$method", dartCodec)
                .send(listOf(device)) { reply = it }
            // The reply is delivered on the main looper. Without this idle, reply is still null
            // and the cast throws.
            ShadowLooper.idleMainLooper()
            return reply as List<*>
        }

        // Pigeon wraps a successful reply in a one-element list.
        assertEquals(listOf(TelvazaConnectStatus.IDLE), call("connectStatus"))
        assertEquals("-1", call("profile")[0])
    }

    @Test
    fun earbudsWithoutAMacAreIdle() {
        val app = RuntimeEnvironment.getApplication() as Application
        val api = TelvazaApi(app, TelvazaFlutterApi(FlutterEngine(app, null, false).dartExecutor))
        var status: Result<TelvazaConnectStatus>? = null

        // The callback runs before connectStatus returns here, so status is already set when
        // asserted; a null MAC yields IDLE.
        api.connectStatus(DeviceInfo(null, "model")) { status = it }

        assertEquals(TelvazaConnectStatus.IDLE, status!!.getOrThrow())
    }

    @Test
    fun calibrationStoppedBeforeItsFocusRequestTakesNoFocus() {
        val app = RuntimeEnvironment.getApplication() as Application
        val am = app.getSystemService(AudioManager::class.java)!!
        val helper = TelvazaMediaFocusHelper()
        val model = AudidoViewModel(app, TelvazaFlutterApi(FlutterEngine(app, null, false).dartExecutor))

        helper.beginCalibration(app, am, "AA:BB:CC:DD:EE:01", model) {}
        helper.endCalibration(app, am, "AA:BB:CC:DD:EE:01")
        // Calibration is ended before the looper runs at all. Idling a full second then lets any
        // delayed focus request fire, and none must reach the AudioManager.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertNull(shadowOf(am).lastAudioFocusRequest)
    }
}
