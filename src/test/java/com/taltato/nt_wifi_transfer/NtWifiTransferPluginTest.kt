/*
 * Drives the Wi-Fi transfer plugin's host API over its Pigeon channels, with the device played by
 * a thread behind a local ServerSocket. The test connects and sends a framed request with
 * tcpSendSync. The device answers first with an unrelated packet and then with the reply split
 * across two writes. The sync call must return only the matching frame, while every packet still
 * reaches the Flutter side's onTcpPacketReceived handler. call() is the Dart side of each host
 * method and pumps the main looper until its reply lands.
 */
package com.taltato.nt_wifi_transfer

import android.content.Context
import com.taltato.nt_wifi_transfer.generate.NtWifiTransferHostApi
import com.taltato.nt_wifi_transfer.generate.TcpEndpoint
import com.taltato.nt_wifi_transfer.generate.TcpSyncOptions
import com.taltato.nt_wifi_transfer.generate.Uint8ListPacket
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J12: a request/response over the device's TCP endpoint (a loopback peer here). */
@RunWith(RobolectricTestRunner::class)
class NtWifiTransferPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /** A frame as the device sends it: magic, flags (no CRC), command, length, fsn, payload. */
    private fun frame(command: Int, fsn: Int, payload: ByteArray): ByteArray =
        byteArrayOf(0x55, 0x00, 0x01, command.toByte(), (command shr 8).toByte(),
            payload.size.toByte(), 0, fsn.toByte()) + payload

    /**
     * Pigeon carries the bytes as unsigned longs; masking with 0xFF turns a byte such as -1 into
     * 255 rather than a negative number.
     */
    private fun ByteArray.asPigeon() = Uint8ListPacket(map { it.toLong() and 0xFF })

    private fun call(engine: FlutterEngine, method: String, args: List<Any?>): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.$method",
            NtWifiTransferHostApi.codec
        ).send(args) { reply = it }
        // Replies that go through the main looper only arrive when Robolectric idles it, so the
        // loop idles it every 10 ms for up to 5 s; if no reply comes, the cast below fails the
        // test.
        val deadline = System.currentTimeMillis() + 5000
        while (reply == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return reply as List<*>
    }

    @Test
    fun syncRequestWaitsForTheMatchingReply() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtWifiTransferPlugin())
        val received = mutableListOf<Uint8ListPacket>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferFlutterApi.onTcpPacketReceived",
            NtWifiTransferHostApi.codec
        ).setMessageHandler { message, reply ->
            received.add((message as List<*>)[0] as Uint8ListPacket)
            reply.reply(listOf(null))
        }

        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // connection; connectTcp later takes the port from localPort.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val request = frame(0x8010, 5, byteArrayOf(1, 2))
        val unrelated = frame(0x0020, 5, byteArrayOf(7))
        val response = frame(0x0010, 5, byteArrayOf(9, 9))
        // Filled by the device thread so that the test can compare the exact bytes the plugin
        // wrote.
        val seenByDevice = ByteArray(request.size)
        val device = thread {
            server.accept().use { s ->
                var read = 0
                // Loops because a single read may return fewer bytes than the 10-byte request.
                while (read < request.size) read += s.getInputStream().read(seenByDevice, read, request.size - read)
                val out = s.getOutputStream()
                // Another packet first, then the reply split over two writes.
                out.write(unrelated); out.flush(); Thread.sleep(50)
                // The first 4 bytes alone are not a whole frame, so the plugin has to hold them
                // until the remaining 6 arrive 50 ms later.
                out.write(response.copyOfRange(0, 4)); out.flush(); Thread.sleep(50)
                out.write(response.copyOfRange(4, response.size)); out.flush()
                // Keeps the socket open while the test asserts, so closing it does not race the
                // reply.
                Thread.sleep(500)
            }
        }

        // connectTcp takes the endpoint and a 2000 ms timeout and replies true; Pigeon wraps every
        // result in a one-element list.
        assertEquals(listOf(true), call(engine, "connectTcp", listOf(TcpEndpoint("127.0.0.1", server.localPort.toLong()), 2000L)))
        val reply = call(engine, "tcpSendSync", listOf(request.asPigeon(), TcpSyncOptions(timeoutMs = 3000L)))
        // Both unrelated and response carry fsn 5, yet the reply is response, whose command 0x0010
        // is the request's 0x8010 without its top bit.
        assertEquals(listOf(response.asPigeon()), reply)
        assertTrue(request.contentEquals(seenByDevice))

        val deadline = System.currentTimeMillis() + 2000
        while (received.size < 2 && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // The sync reply does not take the packet away from the Flutter handler, which sees both
        // frames in the order the device sent them.
        assertEquals(listOf(unrelated.asPigeon(), response.asPigeon()), received)

        // Disconnects first, then waits up to 2 s for the device thread before closing the
        // listening socket.
        call(engine, "disconnectTcp", listOf<Any?>())
        device.join(2000)
        server.close()
    }
}
