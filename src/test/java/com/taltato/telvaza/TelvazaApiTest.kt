package com.taltato.telvaza

import android.app.Application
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J32: Dart asks the calibration bridge, as NtEarPlugin sets it up, about earbuds it has not connected. */
@RunWith(RobolectricTestRunner::class)
class TelvazaApiTest {

    /** Encodes and decodes as the Dart side does: DeviceInfo as its list, a status as its raw int. */
    private val dartCodec = object : StandardMessageCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value is DeviceInfo) {
                stream.write(133)
                writeValue(stream, value.toList())
            } else super.writeValue(stream, value)
        }

        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 129.toByte()) TelvazaConnectStatus.ofRaw((readValue(buffer) as Number).toInt())
            else super.readValueOfType(type, buffer)
    }

    @Test
    fun unknownEarbudsAreIdleAndHaveNoProfile() {
        val app = RuntimeEnvironment.getApplication() as Application
        val messenger = FlutterEngine(app, null, false).dartExecutor
        messenger.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        TelvazaHostApi.setUp(messenger, TelvazaApi(app, TelvazaFlutterApi(messenger)))
        val device = DeviceInfo("AA:BB:CC:DD:EE:01", "model")

        fun call(method: String): List<*> {
            var reply: Any? = null
            BasicMessageChannel<Any?>(messenger.dartSideMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.$method", dartCodec)
                .send(listOf(device)) { reply = it }
            ShadowLooper.idleMainLooper()
            return reply as List<*>
        }

        assertEquals(listOf(TelvazaConnectStatus.IDLE), call("connectStatus"))
        assertEquals("-1", call("profile")[0])
    }
}
