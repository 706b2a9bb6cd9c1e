/*
 * Builds OsFirmwareResultActivity from an intent carrying an address and the SUCCESS flag. It then
 * compares the texts visible in its content view, in layout order, with the expected string
 * resources. shown walks the view tree depth first, so the asserted list follows the order of the
 * views. The last shown text on the success page is Done, and clicking it must finish the page.
 */
package com.taltato.earbase.ota

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taltato.ear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J19: after a transfer the firmware page opens the result page with SUCCESS set (as
 * BaseFirmwareActivity does); it shows the success message and Done, or the failure message with
 * Try again and Cancel, each with its word; Done closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class OsFirmwareResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A hidden view drops its whole subtree. Buttons are TextViews, so their words are collected
     * alongside the message.
     */
    private fun shown(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownTexts(view: View) = shown(view).map { it.text.toString() }

    /**
     * setup takes the activity through create, start and resume, so its layout is ready when it is
     * returned.
     */
    private fun resultPage(success: Boolean): OsFirmwareResultActivity {
        val intent = Intent(app, OsFirmwareResultActivity::class.java)
            .putExtra("device_address", "2C:BE:EB:40:50:61")
            .putExtra(OsFirmwareResultActivity.SUCCESS, success)
        return Robolectric.buildActivity(OsFirmwareResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun resultPageShowsItsMessageAndButtonWords() {
        val updated = resultPage(true)
        // The success page shows exactly two texts: the message, then Done.
        assertEquals(
            listOf(app.getString(R.string.firmware_updated), app.getString(R.string.done)),
            shownTexts(updated.findViewById<View>(R.id.content_view)!!)
        )

        val failed = resultPage(false)
        // The failure page shows the message, then Try again and Cancel, in that order.
        assertEquals(
            listOf(
                app.getString(R.string.firmware_failed_msg),
                app.getString(R.string.try_again),
                app.getString(R.string.cancel)
            ),
            shownTexts(failed.findViewById<View>(R.id.content_view)!!)
        )

        // Done closes the page.
        shown(updated.findViewById<View>(R.id.content_view)!!).last().performClick()
        assertTrue(updated.isFinishing)
    }
}
