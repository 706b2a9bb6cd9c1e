/*
 * Runs FeedbackViewModel's real log capture with no screen attached. It checks the outcome through
 * the state LiveData and the logFile path, then opens the named zip to list its entries.
 */
package com.taltato.user.feedback

import android.os.Looper
import com.bratefen.issue.core.logcapture.CaptureEvent
import com.bratefen.issue.core.logcapture.typeConfig
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J25 bug report: the capture runs on a worker thread and its result reaches the screen's state on the main thread. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    @Test
    fun captureEndsDoneWithTheLogZip() {
        val app = RuntimeEnvironment.getApplication()
        val model = FeedbackViewModel(app)
        val states = mutableListOf<CaptureEvent>()
        // observeForever needs no lifecycle owner; the list keeps every state delivered, so its
        // last element is the outcome.
        model.state.observeForever { states.add(it) }

        model.captureLog(app)
        // Stops at the first end state, DONE or FAIL, or after 250 rounds of about 20 ms each,
        // roughly five seconds.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.lastOrNull() == CaptureEvent.DONE || states.lastOrNull() == CaptureEvent.FAIL) break
            Thread.sleep(20)
        }

        assertEquals(CaptureEvent.DONE, states.last())
        val names = ZipFile(File(model.logFile.value!!)).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(names.containsAll(listOf("system_info.txt", "system_settings.txt")))
        model.onDestroy()
        typeConfig.clear()
    }
}
