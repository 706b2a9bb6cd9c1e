/*
 * Runs the profile's onboarding path under Robolectric against a MimiServerStandIn.
 * MimiProfileFragment is added to a bare AppCompatActivity, and the test taps through the
 * introduction and the quick year estimate to the personalized profile. setUp follows the same
 * order as the core tests: server, cached base URL, MimiManager.init, then anonymous
 * authentication. tearDown disposes the core before closing the server. Every wait goes through
 * settleUntil, which keeps settling while the server's request count still changes, so screen
 * changes driven by server replies get time to arrive.
 */
package io.mimi.sdk.profile

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.standin.waitWhileMoving
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.profile.cards.CreateHearingIdCardFragment
import io.mimi.sdk.profile.cards.EstimateHearingCardFragment
import io.mimi.sdk.profile.onboarding.OnboardingFragment
import io.mimi.sdk.profile.personalized.PersonalizedProfileFragment
import io.mimi.sdk.settle
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// androidx colour selectors are read by the platform inflater (see the shadow).
class MimiProfileFragmentTest {

    private lateinit var server: MimiServerStandIn

    @Before
    fun setUp() {
        // The client that the app's start presents (its key source, the native native-lib, is
        // absent, so MimiManager.init starts the SDK with empty credentials): this test registers it.
        server = MimiServerStandIn(clientId = "", clientSecret = "")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        // The app's routers start the SDK through MimiManager.init (once a process); this waits for
        // that start, or makes it for this test's application.
        MimiManager.init(context)
        // The profile needs a signed-in user, and an anonymous one is enough to reach the
        // onboarding cards.
        runBlocking { MimiCore.userController.authenticate(MimiAuthRoute.Anonymously) }
    }

    @After
    fun tearDown() {
        MimiCore.dispose()
        server.close()
    }

    // Settles until [done]; each request that the server gets moves the wait on.
    private fun settleUntil(done: () -> Boolean) = waitWhileMoving(10_000, { server.requests.size }, ::settle, done)

    @Test
    fun yearEstimateOnTheOnboardingCardLeadsToThePersonalizedProfile() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val profile = MimiProfileFragment()
        // commitNow attaches the fragment synchronously, so it exists before the first wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()

        // The profile places its screens in its own full-screen container, through the activity's
        // fragment manager. The app's configuration opens with the introduction; past it, an
        // anonymous user without a hearing estimate sees the onboarding cards.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.mimiFullscreenContainer) }
        // The introduction has loaded once its get-started button is in the container's current
        // view.
        settleUntil { screen()?.view?.findViewById<android.view.View>(R.id.getStartedBtn) != null }
        screen()!!.requireView().findViewById<android.view.View>(R.id.getStartedBtn)!!.performClick()
        // The as? cast gives null while the container still holds another screen, so the condition
        // stays false until the onboarding screen and its estimate card are both present.
        settleUntil { (screen() as? OnboardingFragment)?.childFragmentManager?.fragments?.any { it is EstimateHearingCardFragment } == true }
        val onboarding = screen() as OnboardingFragment
        assertTrue(onboarding.childFragmentManager.fragments.any { it is CreateHearingIdCardFragment })
        // single() also asserts there is exactly one estimate card.
        val estimate = onboarding.childFragmentManager.fragments.filterIsInstance<EstimateHearingCardFragment>().single()

        // Saving the quick estimate should store a year of birth and move the container to the
        // personalized screen.
        estimate.requireView().findViewById<android.view.View>(R.id.saveEstimateQuickly)!!.performClick()
        settleUntil { screen() is PersonalizedProfileFragment }

        // The estimate reaches the user's state as a non-null year of birth.
        assertTrue(MimiCore.userController.mimiUser.state.value?.yearOfBirth != null)
        assertTrue(screen() is PersonalizedProfileFragment)
    }
}
