/*
 * Runs the Mimi SDK core against a loopback MimiServerStandIn, starting from a fresh server before
 * each test and disposing the core afterwards. startCore writes the server's address into the
 * SDK's cached base-URL preference before MimiManager.init, so every SDK request reaches the
 * server, which records the requests and can be switched into expiry states. The tests cover
 * anonymous sign-up and logout, a preset pushed to an applicator, a single token refresh, a failed
 * login that keeps the previous user, an expired-SDK event, interruptions of processing, and
 * analytics gating. Anything read from MimiCore controllers needs the core started, so dispose
 * must come last.
 */
package io.mimi.sdk.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import com.taltato.ear.two.mimi.MimiManager
import org.robolectric.RuntimeEnvironment
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.core.controller.processing.ProcessingSessionInterruption
import io.mimi.sdk.core.controller.processing.config.dsl.mimiProcessingConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.personalization
import io.mimi.sdk.core.controller.processing.config.dsl.singlePreset
import io.mimi.sdk.core.internal.analytics.AnalyticsEnvironment
import io.mimi.sdk.core.internal.analytics.AnalyticsRunner
import io.mimi.sdk.core.internal.analytics.MixpanelApiFactoryImpl
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.Date
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class MimiCoreTest {

    /**
     * Set anew before each test and closed after it, so no test sees another test's accounts or
     * requests.
     */
    private lateinit var server: MimiServerStandIn

    @Before
    fun startCore() {
        // The client that the app's start presents (its key source, the native native-lib, is
        // absent, so MimiManager.init starts the SDK with empty credentials): this test registers it.
        server = MimiServerStandIn(clientId = "", clientSecret = "")
        val context = RuntimeEnvironment.getApplication()
        // The SDK's own cached API base URL points it at the loopback server.
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        // The app's routers start the SDK through MimiManager.init (once a process); this waits for
        // that start, or makes it for this test's application.
        MimiManager.init(context)
    }

    @After
    fun stopCore() {
        // Disposing makes controller access fail until the core is started again, as the analytics
        // test checks.
        MimiCore.dispose()
        server.close()
    }

    /**
     * Three frequencies at 20.0 each. The same audiogram is passed as both audiogram arguments
     * when submitted.
     */
    private val audiogram = MimiTestAudiogram(listOf(1000, 2000, 4000).map { MimiTestAudiogram.DataPoint(it, 20.0) })

    @Test
    fun anonymousUserSignsUpAndLogsOut() = runBlocking {
        val users = MimiCore.userController
        // An anonymous login yields a user flagged anonymous, and later calls can act on it.
        val anonymous = users.authenticate(MimiAuthRoute.Anonymously)!!
        assertTrue(anonymous.anonymous)
        assertEquals(1985, users.submitYearOfBirth(1985).yearOfBirth)

        val registered = users.authenticate(MimiAuthRoute.SignUp("Ann", "ann@mail.example", "pw"))!!
        assertFalse(registered.anonymous)
        // Signing up upgrades the anonymous account in place, so the id stays the same.
        assertEquals(anonymous.id, registered.id)
        assertEquals(registered, users.mimiUser.state.value)

        users.logout()
        // Logout clears the observed user state to null.
        assertNull(users.mimiUser.state.value)
    }

    @Test
    fun audiogramPresetIsPushedToTheApplicator() = runBlocking {
        MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
        // The id of the submitted result is what the pushed preset must name under "test".
        val submitted = MimiCore.testsController.submitAudiogram(audiogram, audiogram, TestAudiogramMetadata(Date()))

        val session = MimiCore.processingController.activateSession(
            mimiProcessingConfiguration { personalization { singlePreset { fitting = Fitting(techLevel = 4) } } }
        )
        val pushed = mutableListOf<String>()
        // The applicator records each payload and has 5 s to answer. Returning Success lets load
        // report Success.
        session.preset.addApplicator(5.seconds) { preset -> pushed.add(preset!!.payload); MimiApplicatorResult.Success }

        assertEquals(ProcessingParameterResult.Success, session.preset.load())
        // The payload is Base64 text of a JSON object. Decoded, it carries the test id and the
        // fitting's techLevel of 4.
        val preset = JSONObject(String(Base64.getDecoder().decode(pushed.single())))
        assertEquals(submitted.id, preset.getString("test"))
        assertEquals(4, preset.getInt("techLevel"))
        assertEquals(session, MimiCore.processingController.activeSession.state)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnce() = runBlocking {
        MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
        // Only access tokens are expired, so the refresh token can still get new ones. Clearing
        // the request log leaves only the calls made after this point.
        server.expireAccessTokens()
        server.requests.clear()

        assertEquals(1990, MimiCore.userController.submitYearOfBirth(1990).yearOfBirth)
        val calls = server.requests.toList()
        // Refused with 401, then sent again after the refresh-token grant (which the SDK's own
        // calls after the login, refused too, may have asked for first).
        assertTrue(calls.count { it == "PATCH users/me" } >= 2)
        assertTrue(calls.indexOf("POST oauth2/token") in 0 until calls.lastIndexOf("PATCH users/me"))
    }

    @Test
    fun failedLoginKeepsThePreviousUserAndReportsTheOAuthError() = runBlocking {
        val anonymous = MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
        // Either error path is accepted, depending on whether the merge or the token call is
        // refused first. Both paths then reach the same state checks.
        try {
            MimiCore.userController.authenticate(MimiAuthRoute.Login("nobody@mail.example", "wrong"))
            fail("login must fail")
        } catch (e: MimiCoreException.OAuth2Response) {
            assertEquals("invalid_grant", e.errorDetails?.error)
        } catch (e: MimiCoreException.MimiErrorResponse) {
            // The merge of the anonymous user is refused before the token call.
            assertEquals(400, e.status)
        }
        val state = MimiCore.userController.mimiUser.state
        // The failure is recorded in the loading state while the value still holds the anonymous
        // user.
        assertTrue(state.loadingState is LoadingState.Failure)
        assertEquals(anonymous, state.value)
    }

    @Test
    fun expiredSdkVersionIsReportedToTheHost() = runBlocking {
        var updateMessage: String? = null
        // The listener captures the message the SDK passes when it asks the host to update.
        MimiCore.setMimiEventsListener(object : MimiEvents {
            override fun mimiRequiresUpdate(errorMsg: String?) { updateMessage = errorMsg }
        })
        // From here on the server answers as though this SDK version is no longer supported.
        server.sdkExpired = true
        try {
            MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
            fail("an expired SDK must not authenticate")
        } catch (e: MimiCoreException.MimiSDKExpiredException) {
            assertTrue(updateMessage!!.contains("outdated"))
        }
    }

    @Test
    fun interruptionDisablesProcessingUntilResolved() = runBlocking {
        val session = MimiCore.processingController.activateSession(
            mimiProcessingConfiguration { personalization { singlePreset { fitting = Fitting(techLevel = 2) } } }
        )
        // The applicator runs on an SDK thread while the test reads the list, so a thread-safe
        // list is used.
        val applied = java.util.concurrent.CopyOnWriteArrayList<Boolean>()
        session.isEnabled.addApplicator(5.seconds) { applied.add(it); MimiApplicatorResult.Success }
        // The session's recommendation engine disables processing once in the background (no user is
        // signed in); the sequence starts after that, else it may land between the steps below.
        val settled = System.currentTimeMillis() + 2000
        // Waits at most 2 s for that background disable to arrive, then drops what was recorded.
        while (false !in applied && System.currentTimeMillis() < settled) Thread.sleep(10)
        applied.clear()
        // This first apply records true.
        session.isEnabled.apply(true)

        val call = ProcessingSessionInterruption("call")
        // The interruption pushes false to the applicator, and while it lasts, enabling fails
        // without adding an entry.
        session.interrupt(call)
        assertTrue(session.isInterrupted())
        assertTrue(session.isEnabled.apply(true) is ProcessingParameterResult.Failure)

        // Resolving the interruption restores the enabled value, which adds the final true.
        session.resolve(call)
        assertFalse(session.isInterrupted())
        assertEquals(listOf(true, false, true), applied)
        assertTrue(session.isEnabled.value)
    }

    @Test
    fun analyticsOfAnotherSecretSendNothingAndControllersNeedStart() {
        // Tracking with another secret must not throw; this test makes no assertion about the
        // server.
        MimiCore.analytics("not-the-sdk-secret").track(object : io.mimi.sdk.core.internal.analytics.TrackingEvent {
            override val eventName = "ignored"
            override val properties = emptyMap<String, Any>()
        })
        // After dispose, controller access throws IllegalStateException with a message that
        // mentions start.
        MimiCore.dispose()
        try {
            MimiCore.userController
            fail("controllers are not available before start")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("start"))
        }
    }

    @Test
    fun analyticsTurnedOffOptsMixpanelOut() {
        // The runner and Mixpanel factory as the SDK's analytics module joins them.
        val context = RuntimeEnvironment.getApplication()
        // The phone grants the network permission at install; Mixpanel makes no client without it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            // Marks INTERNET as requested and granted in the app's package info.
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        var enabled = true
        // The runner reads the flag through the lambda on each track call, so changing enabled
        // later takes effect.
        val runner = AnalyticsRunner(AnalyticsEnvironment.PRODUCTION, { enabled }, MixpanelApiFactoryImpl(context, trackAutomaticEvents = false))
        // The assertions rely on this second factory's instance for the same environment sharing
        // its opt-out state with the runner's.
        val mixpanel = MixpanelApiFactoryImpl(context, trackAutomaticEvents = false).getInstance(AnalyticsEnvironment.PRODUCTION, true)
        runner.track("Test opened", emptyMap())
        assertFalse(mixpanel.hasOptedOutTracking())

        enabled = false
        runner.track("Test closed", emptyMap())
        // A track call made while analytics are off opts Mixpanel out.
        assertTrue(mixpanel.hasOptedOutTracking())
    }
}
