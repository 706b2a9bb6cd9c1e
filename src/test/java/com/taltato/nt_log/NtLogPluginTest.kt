/*
 * Drives the log plugin the way Dart would: messages go onto the engine's Dart-side messenger
 * under Pigeon channel names, and each reply comes back through a callback. Before each test the
 * process-wide printer is cleared by reflection, pointed at this app's log folder, and any
 * leftover worker thread is interrupted, so writes land where this test reads. The test writes one
 * line, then a batch, then asks for a zip and reads the archive back to check the readme and both
 * messages.
 */
package com.taltato.nt_log

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.NtLogEntry
import unnamed.NtLogNativeApi

/** J8: Dart's log lines land in the app's log folder, which zips with a readme for sharing. */
@RunWith(RobolectricTestRunner::class)
class NtLogPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /** The log printer is one per process and keeps the first folder it is given: start from this test's app. */
    @Before
    fun freshPrinter() {
        // Clearing the static instance field lets the next use build a new printer; without it the
        // printer from an earlier test keeps that test's folder.
        com.taltato.log.AutoFilePrinter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The plugin's own call: later lines (a stray one from an earlier test too) go to the fresh printer.
        com.taltato.log.FileLog.setDir(File(context.filesDir, "log"))
        // An earlier printer's loop holds the printers' one thread until interrupted, as a new process has none.
        repeat(100) {
            // Worker threads are found by the class name in their stack, since the printer gives
            // no handle to them; up to 100 rounds of 20 ms, about two seconds, are allowed for
            // them to stop.
            val old = Thread.getAllStackTraces()
                .filterValues { st -> st.any { it.className.endsWith("AutoFilePrinter\$PrintWorker") } }.keys
            // Returning as soon as none is left ends the wait early; otherwise the loop gives up
            // after the last round without failing.
            if (old.isEmpty()) return
            old.forEach { it.interrupt() }
            Thread.sleep(20)
        }
    }

    /**
     * Replies are delivered on the main looper, so the loop idles it until a reply shows up or 30
     * seconds pass; a null return then means no reply came.
     */
    private fun call(engine: FlutterEngine, method: String, args: List<Any?>): Any? {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_log.NtLogNativeApi.$method",
            NtLogNativeApi.codec
        ).send(args) { reply = it }
        val deadline = System.currentTimeMillis() + 30000
        while (reply == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return reply
    }

    @Test
    fun dartLogsAreWrittenAndZipped() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtLogPlugin())

        // A successful Pigeon call replies with a one-element list holding the return value, here
        // true.
        assertEquals(listOf(true), call(engine, "write", listOf("2026-01-01 10:00:00", "Home", "main.dart:1", "opened home")))
        assertEquals(
            listOf(true),
            call(engine, "writeBatch", listOf(listOf(NtLogEntry("2026-01-01 10:00:01", "Ble", "ble.dart:2", "scan started"))))
        )

        // The zip call takes a file name and a firmware version; the reply's single element is the
        // path of the written archive.
        val path = (call(engine, "zip", listOf("logs.zip", "1.2.3")) as List<*>)[0] as String
        ZipFile(File(path)).use { zip ->
            val names = zip.entries().toList().map { it.name }
            val readme = zip.getInputStream(zip.getEntry("log/readme.txt")).reader().readText()
            assertTrue(readme.contains("firmwareVersion:1.2.3"))
            // Every entry other than the readme and folder entries is read as log text and joined,
            // so the checks hold however the printer splits lines across files.
            val logText = names.filter { it != "log/readme.txt" && !it.endsWith("/") }
                .joinToString("\n") { zip.getInputStream(zip.getEntry(it)).reader().readText() }
            assertTrue(logText, logText.contains("opened home"))
            assertTrue(logText, logText.contains("scan started"))
        }
    }
}
