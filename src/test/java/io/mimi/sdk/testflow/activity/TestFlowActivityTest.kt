package io.mimi.sdk.testflow.activity

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.mimi.hte.ShadowHTENativeWrapper
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesCheckStep
import io.mimi.sdk.ux.flow.FlowCoordinatorFactory
import io.mimi.sdk.ux.ShadowColorStateListInflaterCompat
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// The hearing-test engine runs on its Java stand-in instead of the native library.
@Config(
    shadows = [ShadowHTENativeWrapper::class, ShadowColorStateListInflaterCompat::class],
    instrumentedPackages = ["io.mimi.hte", "androidx.core.content.res"]
)
class TestFlowActivityTest {

    private lateinit var server: MimiServerStandIn

    @Before
    fun setUp() {
        server = MimiServerStandIn(clientId = "client", clientSecret = "secret")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        MimiCore.start(context, "client", "secret", MimiConfiguration())
        runBlocking { MimiCore.userController.authenticate(MimiAuthRoute.Anonymously) }
    }

    @After
    fun tearDown() {
        MimiCore.dispose()
        server.close()
    }

    // Lets the SDK's IO calls reach the stand-in server and the main looper's delays elapse.
    private fun settle() = repeat(40) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun TestFlowActivity.tapNext() {
        findViewById<View>(io.mimi.sdk.ux.R.id.buttonNext)!!.performClick()
        settle()
    }

    @Test
    fun pttFlowWaitsForHeadphonesThenMovesOn() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host))
            .setup().get()
        settle()

        // The preselected PTT configuration from the server starts the flow; no headset is
        // plugged in, so it stops at the headphone check.
        val coordinator = FlowCoordinatorFactory[activity]!!
        var step = coordinator.currentStep()
        while (step !is SetUpHeadphonesCheckStep) {
            activity.tapNext()
            assertNotEquals(step, coordinator.currentStep())
            step = coordinator.currentStep()
        }

        // Without headphones the Next button stays disabled.
        val next = activity.findViewById<View>(io.mimi.sdk.ux.R.id.buttonNext)!!
        assertFalse(next.isEnabled)

        val audioManager = activity.getSystemService(AudioManager::class.java)
        shadowOf(audioManager).addOutputDevice(
            AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(), true
        )
        settle()
        assertTrue(next.isEnabled)
        activity.tapNext()

        assertTrue(coordinator.currentStep() !is SetUpHeadphonesCheckStep)
    }
}
