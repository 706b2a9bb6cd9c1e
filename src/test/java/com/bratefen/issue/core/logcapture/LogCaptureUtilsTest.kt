/*
 * Runs LogCaptureUtils under Robolectric with chosen log types and opens the zip whose path the
 * DONE callback reports. The first test checks the order and values of the progress events and the
 * zip's entry names for two types. The second puts an app crash in the shadow DropBoxManager and
 * looks for its text in the dropbox.txt entry.
 */
package com.bratefen.issue.core.logcapture

import android.os.DropBoxManager
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogCaptureUtilsTest {

    @Test
    fun capturesSystemInfoAndSettingsIntoOneZip() {
        val context = RuntimeEnvironment.getApplication()
        // The configured types are one list for the whole process: start from none.
        typeConfig.clear()
        val events = mutableListOf<Pair<CaptureEvent, Int>>()
        var zipPath = ""
        LogCaptureUtils().apply {
            addCaptureField(LogType.SYSTEM_INFO)
            addCaptureField(LogType.SYSTEM_SETTINGS)
            addCallback(object : LogCaptureCallback {
                override fun onCapturingLog(event: CaptureEvent, progress: Int, path: String) {
                    events.add(event to progress)
                    if (event == CaptureEvent.DONE) zipPath = path
                }
            })
            captureLogs(context)
        }

        // For two types the expected run has three PROGRESS steps of 33, and only DONE reports
        // 100.
        assertEquals(
            listOf(CaptureEvent.START to 0, CaptureEvent.PROGRESS to 33, CaptureEvent.PROGRESS to 66,
                CaptureEvent.PROGRESS to 99, CaptureEvent.DONE to 100),
            events
        )
        // The names are sorted so the check does not depend on the order in which entries were
        // written.
        val names = ZipFile(zipPath).use { zip -> zip.entries().toList().map { it.name }.sorted() }
        assertEquals(listOf("system_info.txt", "system_settings.txt"), names)
    }

    @Test
    fun capturesTheDropBoxIntoTheZip() {
        val context = RuntimeEnvironment.getApplication()
        typeConfig.clear()
        // The system's dropbox holds an app crash from just now.
        shadowOf(context.getSystemService(DropBoxManager::class.java))
            .addData("system_app_crash", System.currentTimeMillis(), "java.lang.IllegalStateException: boom".toByteArray())
        var zipPath = ""
        LogCaptureUtils().apply {
            addCaptureField(LogType.DROP_BOX)
            addCallback(object : LogCaptureCallback {
                override fun onCapturingLog(event: CaptureEvent, progress: Int, path: String) {
                    if (event == CaptureEvent.DONE) zipPath = path
                }
            })
            captureLogs(context)
        }

        val text = ZipFile(zipPath).use { zip -> zip.getEntry("dropbox.txt")?.let { zip.getInputStream(it).reader().readText() } }
        // The capture writes the crash text after a "Text: " prefix, as this expectation requires.
        assertTrue(text.orEmpty().contains("Text: java.lang.IllegalStateException: boom"))
    }
}
