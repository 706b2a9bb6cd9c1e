/*
 * Lays out a signed-up user's profile inside MimiSdkActivity on a 393 dp wide xxhdpi screen and
 * checks the geometry of its cards. A sign-up and a two-ear audiogram are submitted through
 * MimiCore first, so the screen has a results card, a verify-email card and a logout row to show.
 * onScreen asserts that a view is shown, has a nonzero size and lies within the screen's pixel
 * width, and returns its screen rectangle. assertApart then requires two such rectangles not to
 * overlap.
 */
package io.mimi.sdk.profile

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.standin.waitWhileMoving
import io.mimi.sdk.audiogram
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.sdk.settle
import io.mimi.sdk.withMimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/** On a phone, the Mimi profile's cards span the screen and their icons stand beside their words. */
@RunWith(RobolectricTestRunner::class)
// Text is measured as on a phone, so the cards are as wide as their words make them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
class MimiProfileOnPhoneTest {

    // The view's place on the screen, after checking that it shows within the phone's width.
    private fun View.onScreen(name: String): Rect {
        val at = IntArray(2).also(::getLocationOnScreen)
        assertTrue("$name is not visible", isShown)
        assertTrue("$name is ${width}x$height px", width > 0 && height > 0)
        // At xxhdpi one dp is three pixels, so 393 dp is 1179 px. A view passes only if it starts
        // at 0 or later and ends at 1179 or earlier.
        assertTrue("$name spans ${at[0]}..${at[0] + width} px, beyond the 1179 px screen", at[0] >= 0 && at[0] + width <= 1179)
        return Rect(at[0], at[1], at[0] + width, at[1] + height)
    }

    /**
     * Rect.intersects needs a shared area, so rectangles that only touch along an edge count as
     * apart.
     */
    private fun assertApart(what: String, a: Rect, b: Rect) = assertFalse("$what intersect: $a and $b", Rect.intersects(a, b))

    @Test
    fun signedUpUserWithAHearingTestSeesTheCardsAcrossTheScreen() {
        withMimiServerStandIn { server ->
            runBlocking {
                // The user is signed up rather than anonymous; the wait below expects the
                // verify-email and logout cards.
                MimiCore.userController.authenticate(MimiAuthRoute.SignUp(email = "ann@mail.example", password = "secret123"))
                MimiCore.testsController.submitAudiogram(audiogram(10.0, 15.0, 20.0, 25.0),
                    audiogram(60.0, 55.0, 50.0, 45.0), TestAudiogramMetadata(Date()))
            }
            val activity = Robolectric.buildActivity(MimiSdkActivity::class.java).setup().get()
            // Each lookup gives null until its card exists and is visible, so the wait can poll
            // all three.
            val resultsCard = { activity.findViewById<View>(R.id.pttResultsVisualizationCard)?.takeIf { it.isVisible } }
            val verifyCard = { activity.findViewById<View>(R.id.verifyEmailCard)?.takeIf { it.isVisible } }
            val logoutCard = { activity.findViewById<View>(R.id.logoutCard)?.takeIf { it.isVisible } }
            // One settle first, then further settles for as long as server requests keep arriving,
            // until all three cards show.
            settle()
            waitWhileMoving(10_000, { server.requests.size }, ::settle) {
                resultsCard() != null && verifyCard() != null && logoutCard() != null
            }
            val root = activity.window.decorView
            // The decor view spans the full 1179 px, which shows the screen qualifier took effect.
            assertEquals("the window's width", 1179, root.width)

            val list = activity.findViewById<View>(R.id.onboardedCardList)!!.onScreen("onboardedCardList")
            // The card list must span the whole screen width, not only fit within it.
            assertEquals("onboardedCardList's width", 1179, list.width())
            activity.findViewById<View>(R.id.renewTestBtn)!!.onScreen("renewTestBtn")

            val verify = verifyCard()!!
            // Overlapping rectangles would mean the icon is drawn over the message instead of
            // beside it.
            assertApart("the verify-email card's icon and message",
                verify.findViewById<View>(R.id.iconIv)!!.onScreen("iconIv"),
                verify.findViewById<View>(R.id.messageTv)!!.onScreen("messageTv"))
            val logout = logoutCard()!!
            assertApart("the log-out row's icon and text",
                logout.findViewById<View>(R.id.logOutIcon)!!.onScreen("logOutIcon"),
                logout.findViewById<View>(R.id.logOutBtn)!!.onScreen("logOutBtn"))

            val title = resultsCard()!!.findViewById<TextView>(R.id.title)!!
            // The title must carry text as well as lie within the screen.
            assertTrue("the results card's title says '${title.text}'", title.text.isNotBlank())
            title.onScreen("the results card's title")
        }
    }
}
