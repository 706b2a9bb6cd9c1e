/*
 * Opens the hearing-test results sheet from the profile's results card and draws its audiogram
 * into a bitmap. The test checks that both the left-ear and right-ear theme colours appear. An
 * anonymous user with a two-ear audiogram is set up first so the card shows. The sheet is found by
 * its tag in the card's parent fragment manager, laid out at a fixed size and drawn with native
 * graphics. The two colours are read from the dialog's theme and must differ, so finding each one
 * points to a separately coloured line.
 */
package io.mimi.sdk.profile.results.ptt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.standin.waitWhileMoving
import io.mimi.sdk.audiogram
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.results.ptt.audiogram.BaseAudiogramView
import io.mimi.sdk.settle
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.withMimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Date
import kotlin.math.abs

/** The results sheet that the profile's hearing-test card opens draws each ear's audiogram in its own colour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PTTResultsBottomDialogFragmentTest {

    // A pixel of [color], allowing for rounding at the edges of antialiased shapes.
    private fun Bitmap.holds(color: Int) = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.any { p ->
        Color.alpha(p) == Color.alpha(color) && abs(Color.red(p) - Color.red(color)) <= 2 &&
            abs(Color.green(p) - Color.green(color)) <= 2 && abs(Color.blue(p) - Color.blue(color)) <= 2
    }

    @Test
    fun resultsCardOpensTheSheetWithEachEarInItsColour() {
        withMimiServerStandIn { server ->
            runBlocking {
                // The audiograms below give the left ear low values and the right ear high ones,
                // so the two lines are drawn apart.
                MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
                MimiCore.testsController.submitAudiogram(audiogram(10.0, 15.0, 20.0, 25.0),
                    audiogram(60.0, 55.0, 50.0, 45.0), TestAudiogramMetadata(Date()))
            }
            val activity = Robolectric.buildActivity(MimiSdkActivity::class.java).setup().get()
            val card = { activity.findViewById<View>(R.id.pttResultsVisualizationCard)?.takeIf { it.isVisible } }
            // The screen settles first: the taps' throttle lets a tap through once the clock has passed
            // a second since boot, as it has on a phone.
            settle()
            waitWhileMoving(10_000, { server.requests.size }, ::settle) { card() != null }

            // The click goes to the same visible card the wait found.
            card()!!.performClick()
            settle()
            // FragmentManager.findFragment returns the fragment hosting the card. Its
            // parentFragmentManager holds the sheet under the RESULTS_DIALOG tag, and the cast
            // fails the test if something else is there.
            val sheet = FragmentManager.findFragment<Fragment>(card()!!).parentFragmentManager
                .findFragmentByTag("io.mimi.sdk.profile.personalized.RESULTS_DIALOG") as PTTResultsBottomDialogFragment
            // A phone's screen: lay the sheet's window out, then draw its audiogram.
            val decor = sheet.requireDialog().window!!.decorView
            // Exact measure specs force the window to 1080 by 2340 px, giving the plot a nonzero
            // size; Bitmap.createBitmap throws for a zero width or height.
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)
            )
            decor.layout(0, 0, 1080, 2340)
            val plot = decor.findViewById<BaseAudiogramView>(R.id.audiogramPlot)!!
            // ARGB_8888 keeps 8 bits per channel, so holds can compare channels within a margin of
            // 2.
            val bitmap = Bitmap.createBitmap(plot.width, plot.height, Bitmap.Config.ARGB_8888)
            plot.draw(Canvas(bitmap))
            // The attributes are resolved in the dialog's own context, so the sheet's theme
            // decides both colours.
            val left = sheet.requireDialog().context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiEarLeftColor)
            val right = sheet.requireDialog().context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiEarRightColor)
            assertNotEquals("left and right ear colours", left, right)
            // holds scans every pixel for one whose alpha equals the colour's and whose red, green
            // and blue each differ by at most 2. For example, a pixel 0xFF1E88E5 matches the
            // colour 0xFF2089E4, with differences of 2, 1 and 1.
            assertTrue("no pixel of the left-ear colour ${Integer.toHexString(left)}", bitmap.holds(left))
            assertTrue("no pixel of the right-ear colour ${Integer.toHexString(right)}", bitmap.holds(right))
        }
    }
}
