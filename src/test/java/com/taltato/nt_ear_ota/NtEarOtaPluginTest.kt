package com.taltato.nt_ear_ota

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import com.taltato.generate.DartPigeonCodec
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J13: Dart drives the earbud OTA bridge: device check, transports, SDK events. */
@RunWith(RobolectricTestRunner::class)
class NtEarOtaPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val dart = DartPigeonCodec(mapOf(NtEarOtaSdkEventKind::class.java to 129, NtEarOtaSdkEvent::class.java to 132,
        NtEarOtaTransportKind::class.java to 130, NtEarOtaPrepareDeviceArgs::class.java to 131,
        NtEarOtaSdkStartArgs::class.java to 133, NtEarOtaTransportOpenArgs::class.java to 134,
        NtEarOtaTransportWriteArgs::class.java to 135))

    private fun call(engine: FlutterEngine, method: String, arg: Any?): Any? {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.$method",
            dart
        ).send(listOf(arg)) { reply = it }
        return reply
    }

    @Test
    fun deviceCheckTransportsAndSdkEvents() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtEarOtaPlugin())
        val events = mutableListOf<NtEarOtaSdkEvent>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ear_ota.NtEarOtaFlutterCallbacks.onSdkEvent",
            dart
        ).setMessageHandler { message, reply ->
            events.add((message as List<*>)[0] as NtEarOtaSdkEvent)
            reply.reply(listOf(null))
        }

        val firmware = File(context.cacheDir, "fw.bin").apply { writeBytes(ByteArray(16)) }
        assertEquals(listOf(true), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs("AA:BB:CC:DD:EE:FF", firmware.path, "1.0.1")))
        assertEquals(listOf(false), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs("AA:BB:CC:DD:EE:FF", "/no/such.bin", "1.0.1")))
        assertEquals(listOf(false), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs("not-a-mac", firmware.path, "1.0.1")))

        // Only the earbuds' SPP link is a transport here; a write to no open session fails.
        assertEquals(listOf(false), call(engine, "openTransport", NtEarOtaTransportOpenArgs("s1", "AA:BB:CC:DD:EE:FF", NtEarOtaTransportKind.CASE_BLE)))
        assertEquals(listOf(false), call(engine, "writeTransport", NtEarOtaTransportWriteArgs("s1", listOf(1L, 2L))))

        assertEquals(listOf(false), call(engine, "startSdk", NtEarOtaSdkStartArgs("AA:BB:CC:DD:EE:FF", firmware.path)))
        assertEquals(NtEarOtaSdkEventKind.FAIL, events.single().kind)
    }
}
