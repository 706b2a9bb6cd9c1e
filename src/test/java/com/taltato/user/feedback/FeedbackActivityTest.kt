/*
 * Robolectric tests of FeedbackActivity's two feedback choices, read back from the intents it
 * starts through the activity's shadow. The idea choice starts a mail at once. The bug choice goes
 * through a consent popup, then waits for the real log capture and its delayed send. The third
 * test feeds capture events straight into the screen's FeedbackViewModel to leave the screen
 * mid-capture.
 */
package com.taltato.user.feedback

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.bratefen.issue.core.logcapture.CaptureEvent
import com.bratefen.issue.core.logcapture.typeConfig
import com.taltato.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/** FileProvider keeps each authority's roots in a static cache that outlives a test; the roots must be this test's folders. */
internal fun clearFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** J25 feedback: an idea goes out as a mail to feedback; a bug report asks for consent, captures the logs and mails them. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun ideaOpensAMailToFeedback() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.op_idea)!!.performClick()

        // The activity starts an outer intent that carries the mail in EXTRA_INTENT, so the
        // assertions read that inner intent rather than the started one.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A mailto URI's scheme-specific part is the recipient followed by any query such as a
        // subject; substringBefore('?') drops the query so only the recipient is compared.
        assertEquals("feedback@company.example", mail.data!!.schemeSpecificPart.substringBefore('?'))
    }

    @Test
    fun bugReportNeedsConsentThenMailsTheCapturedLogs() {
        clearFileProviderRoots()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.op_bug)!!.performClick()
        // The consent screen is a PopupWindow, reached through the application shadow's latest
        // popup rather than through the activity's views.
        val policy = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val go = policy.findViewById<View>(R.id.bt_continue)!!
        assertFalse(go.isEnabled)
        policy.findViewById<CheckBox>(R.id.check_policy)!!.isChecked = true
        go.performClick()

        var started: Intent? = null
        // Up to 250 rounds of 20 ms looper time plus a 20 ms sleep, about ten seconds in all. The
        // sleep lets the capture's thread progress, and idleFor runs what it posted, including the
        // delayed send.
        for (i in 0 until 250) {
            // The report goes out 100 ms after the capture ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(20)
        }
        val report = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, report.action)
        val logs = report.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Only the file name is checked; the rest of the URI comes from FileProvider's authority
        // and root.
        assertTrue(logs.toString().endsWith("app_log.zip"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.capture_log_done)!!.visibility)
        typeConfig.clear()
    }

    @Test
    fun leavingPromptDuringCaptureMailsTheLogsOnceCaptured() {
        clearFileProviderRoots()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The capture reports to the screen's model as LogCaptureUtils does.
        val model = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        model.onCapturingLog(CaptureEvent.START, 0, "")
        shadowOf(Looper.getMainLooper()).idle()

        // Back while capturing asks first; its exit button is pressed before the capture ends.
        activity.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The test writes a zip of its own under the files folder, creating logs/ first, and hands
        // its path along with DONE at progress 100.
        val zip = File(activity.filesDir, "logs/app_log.zip").apply { parentFile!!.mkdirs(); writeText("logs") }
        model.onCapturingLog(CaptureEvent.DONE, 100, zip.absolutePath)
        // 200 ms of looper time covers the 100 ms wait before the report is sent, and the send
        // still happens after the prompt was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val report = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(report.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("app_log.zip"))
    }
}
