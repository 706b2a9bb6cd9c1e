/*
 * Shows TestResultIssuesDialogFragment over a MimiSdkActivity with two issues. It checks that the
 * dialog's RecyclerView draws one card per issue, each with an icon drawable and the issue's
 * description text. Everything runs inside withMimiServerStandIn, so the SDK has a server while
 * the activity starts.
 */
package io.mimi.sdk.profile.results.issues

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.two.mimi.MimiSdkActivity
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.results.model.TestResultIssueUiData
import io.mimi.sdk.withMimiServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result-issues dialog, shown with two issues, draws a card for each. */
@RunWith(RobolectricTestRunner::class)
class TestResultIssuesDialogFragmentTest {

    @Test
    fun twoIssuesDrawTwoCardsWithIconAndDescription() {
        withMimiServerStandIn {
            val activity = Robolectric.buildActivity(MimiSdkActivity::class.java).setup().get()
            // As the profile's issues card opens it.
            val issues = listOf(TestResultIssueUiData.LOUD_ENVIRONMENT, TestResultIssueUiData.MISSING_DATA)
            val dialog = TestResultIssuesDialogFragment.instance(issues)
            dialog.show(activity.supportFragmentManager, "io.mimi.sdk.profile.personalized.TEST_ISSUES_DIALOG")
            // Idling the main looper runs the show transaction and the list's layout, so the rows
            // exist when counted.
            shadowOf(Looper.getMainLooper()).idle()

            val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
            // childCount counts laid-out rows only, so both issue rows must be laid out at once.
            assertEquals(2, list.childCount)
            issues.forEachIndexed { i, issue ->
                val card = list.getChildAt(i).findViewById<android.view.View>(R.id.cardView)!!
                assertNotNull(card.findViewById<ImageView>(R.id.iconIv)!!.drawable)
                // Rows are matched to issues by index, so the list must keep the order it was
                // given.
                assertEquals(activity.getString(issue.description), card.findViewById<TextView>(R.id.descriptionTv)!!.text.toString())
            }
        }
    }
}
