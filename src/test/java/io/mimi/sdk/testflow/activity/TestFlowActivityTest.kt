package io.mimi.sdk.testflow.activity

import android.app.Application
import android.Manifest
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.mimi.hte.HTETest
import io.mimi.hte.ShadowHTENativeWrapper
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.setup.environmentmeter.SetUpEnvironmentMeterStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesCheckStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesSelectionStep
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// The hearing-test engine runs on its Java stand-in instead of the native library; the phone's
// primary output reports its sample rate.
// A plain Application: the app's own startup (its ear routers) would start the SDK with the app's key.
@Config(
    application = Application::class,
    shadows = [ShadowHTENativeWrapper::class, ShadowColorStateListInflaterCompat::class, HTETest.ShadowAudioOutput::class],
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

    // The phone's built-in microphone, which the environment check listens on. Robolectric's
    // builder maps types through the output table only, so the port gets the platform's input
    // type (AudioSystem.DEVICE_IN_BUILTIN_MIC).
    private fun builtInMic() = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_MIC).build().also {
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(it, "mPort"), "mType", 0x80000004.toInt())
    }

    @Test
    fun pttFlowWaitsForHeadphonesThenMovesOnToTheRoomCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host))
            .setup().get()
        val audioManager = shadowOf(activity.getSystemService(AudioManager::class.java))
        audioManager.addInputDevice(builtInMic(), false)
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

        audioManager.addOutputDevice(
            AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(), true
        )
        settle()
        assertTrue(next.isEnabled)
        activity.tapNext()

        // Then as a user would: the uncalibrated headphones, and on to the room check, whose
        // ambient monitor is set up on the built-in microphone.
        assertTrue(coordinator.currentStep() is SetUpHeadphonesSelectionStep)
        activity.findViewById<View>(R.id.uncalibratedHeadphoneItemView)!!.performClick()
        settle()
        activity.tapNext()
        assertTrue(coordinator.currentStep() is SetUpEnvironmentMeterStep)
    }
}
