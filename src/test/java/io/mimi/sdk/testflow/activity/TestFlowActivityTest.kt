package io.mimi.sdk.testflow.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.two.mimi.MimiManager
import io.mimi.hte.ShadowAudioOutput
import io.mimi.hte.ShadowHTENativeWrapper
import io.mimi.hte.standin.HearingTestEngineStandIn
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.MimiTestResults.EarType
import io.mimi.sdk.settle
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.completed.practicecompleted.PracticeCompleteStep
import io.mimi.sdk.testflow.steps.completed.sidecompleted.TestSideCompletedStep
import io.mimi.sdk.testflow.steps.hearingtest.practice.PracticeHteStep
import io.mimi.sdk.testflow.steps.hearingtest.test.State
import io.mimi.sdk.testflow.steps.hearingtest.test.WarningHelper
import io.mimi.sdk.testflow.steps.hearingtest.test.isIdle
import io.mimi.sdk.testflow.steps.setup.environmentmeter.SetUpEnvironmentMeterStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesCheckStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesSelectionStep
import io.mimi.sdk.testflow.steps.setup.phone.SetUpPhoneStep
import io.mimi.sdk.testflow.steps.setup.testtype.TestTypeDetailStep
import io.mimi.sdk.testflow.steps.setup.testtype.TestTypeListStep
import io.mimi.sdk.testflow.steps.volumeadjustment.SetUpVolumeAdjustmentStep
import io.mimi.sdk.ux.flow.FlowCoordinator
import io.mimi.sdk.ux.flow.FlowCoordinatorFactory
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
// The hearing-test engine runs on its Java stand-in instead of the native library; the phone's
// primary output reports its sample rate.
@Config(
    shadows = [ShadowHTENativeWrapper::class, ShadowAudioOutput::class],
    instrumentedPackages = ["io.mimi.hte"]
)
class TestFlowActivityTest {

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
        runBlocking { MimiCore.userController.authenticate(MimiAuthRoute.Anonymously) }
    }

    @After
    fun tearDown() {
        MimiCore.dispose()
        server.close()
    }

    // Lets the SDK's IO calls reach the stand-in server and the main looper's delays elapse.
    private fun TestFlowActivity.next() = findViewById<View>(io.mimi.sdk.ux.R.id.buttonNext)!!

    // Next, then on until the flow has moved to another step (which may wait for the server).
    private fun TestFlowActivity.tapNext() {
        val step = FlowCoordinatorFactory[this]!!.currentStep()
        next().performClick()
        settle()
        settleUntil { runCatching { FlowCoordinatorFactory[this]!!.currentStep() }.getOrNull() != step }
    }

    private fun TestFlowActivity.settleUntil(done: () -> Boolean) {
        repeat(50) { if (done()) return else settle() }
        fail("The flow stopped at ${FlowCoordinatorFactory[this]!!.currentStep().javaClass.simpleName}")
    }

    // The phone's built-in microphone, which the environment check listens on. Robolectric's
    // builder maps types through the output table only, so the port gets the platform's input
    // type (AudioSystem.DEVICE_IN_BUILTIN_MIC).
    private fun builtInMic() = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_MIC).build().also {
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(it, "mPort"), "mType", 0x80000004.toInt())
    }

    @Test
    fun pttFlowRunsFromTheHeadphoneCheckToTheSubmittedResults() {
        HearingTestEngineStandIn.toneMillis = 20
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host))
            .setup().get()
        val audioManager = activity.getSystemService(AudioManager::class.java)!!
        shadowOf(audioManager).addInputDevice(builtInMic(), false)
        settle()

        // The preselected PTT configuration from the server starts the flow; no headset is
        // plugged in, so it stops at the headphone check.
        val coordinator = FlowCoordinatorFactory[activity]!!
        activity.settleUntil { runCatching { coordinator.currentStep() }.isSuccess }
        var step = coordinator.currentStep()
        while (step !is SetUpHeadphonesCheckStep) {
            activity.tapNext()
            assertNotEquals(step, coordinator.currentStep())
            step = coordinator.currentStep()
        }

        // Without headphones the Next button stays disabled.
        assertFalse(activity.next().isEnabled)
        shadowOf(audioManager).addOutputDevice(
            AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(), true
        )
        settle()
        assertTrue(activity.next().isEnabled)
        activity.tapNext()

        // Then as a user would: the uncalibrated headphones, the room check on the built-in
        // microphone (a quiet room), the volume set to half, the phone settings.
        assertTrue(coordinator.currentStep() is SetUpHeadphonesSelectionStep)
        activity.findViewById<View>(R.id.uncalibratedHeadphoneItemView)!!.performClick()
        settle()
        activity.tapNext()
        assertTrue(coordinator.currentStep() is SetUpEnvironmentMeterStep)
        activity.tapNext()
        assertTrue(coordinator.currentStep() is SetUpVolumeAdjustmentStep)
        assertFalse(activity.next().isEnabled)
        activity.findViewById<View>(R.id.volumeAdjustActionButton)!!.performClick()
        settle()
        assertEquals((audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + 1) / 2, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        activity.tapNext()
        assertTrue(coordinator.currentStep() is SetUpPhoneStep)
        activity.tapNext()

        // Releasing the response button starts the practice; the engine stand-in plays its tones
        // (the user never answers) until it finishes.
        assertTrue(coordinator.currentStep() is PracticeHteStep)
        activity.findViewById<View>(R.id.responseButton)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        activity.settleUntil { coordinator.currentStep() is PracticeCompleteStep }
        activity.findViewById<View>(io.mimi.sdk.ux.R.id.actionButton)!!.performClick()

        // Each ear's test starts after its countdown; between them the side-completed screen.
        activity.settleUntil { coordinator.currentStep() is TestSideCompletedStep }
        activity.tapNext()
        activity.settleUntil { activity.isFinishing }

        // The two runs went to the server, and the flow hands back the results it answered.
        assertEquals(1, server.testCount())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val response = JSONObject(shadowOf(activity).resultIntent.getStringExtra(TestFlowActivity.EXTRA_HEARING_TEST_RESULTS)!!)
        assertEquals(setOf("LEFT", "RIGHT"), response.getJSONObject("hearingTestResults").keys().asSequence().toSet())
        assertEquals("ptt", response.getJSONObject("embeddedSubmitResponse").getJSONObject("testResult").getString("type"))
        // The profile's load of the latest results holds both ears' thresholds.
        val latest = runBlocking { MimiCore.testsController.loadLatestTestResults() }.ptt?.results.orEmpty()
        assertEquals(setOf(EarType.LEFT, EarType.RIGHT), latest.filter { it.audiogram.isNotEmpty() }.map { it.ear }.toSet())
    }

    // The flow as a host app starts it, once it has its first step (after the server's answers).
    private fun startFlow(): TestFlowActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host))
            .setup().get()
        settle()
        activity.settleUntil { runCatching { FlowCoordinatorFactory[activity]!!.currentStep() }.isSuccess }
        return activity
    }

    /** Taps through the flow to the room check, with uncalibrated wired headphones plugged in. */
    private fun TestFlowActivity.toTheRoomCheckWithWiredHeadphones(): FlowCoordinator {
        val coordinator = FlowCoordinatorFactory[this]!!
        while (coordinator.currentStep() !is SetUpHeadphonesCheckStep) tapNext()
        shadowOf(getSystemService(AudioManager::class.java)).addOutputDevice(
            AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(), true
        )
        settle()
        tapNext()
        findViewById<View>(R.id.uncalibratedHeadphoneItemView)!!.performClick()
        settle()
        tapNext()
        return coordinator
    }

    @Test
    fun withoutTheMicrophoneTheRoomCheckShowsThePromptInsteadOfTheMeter() {
        val activity = startFlow()
        val coordinator = activity.toTheRoomCheckWithWiredHeadphones()

        // No microphone permission yet: the step asks for it, and the noise meter is not shown.
        assertTrue(coordinator.currentStep() is SetUpEnvironmentMeterStep)
        assertTrue(activity.findViewById<View>(R.id.micImg)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.ambientNoiseIndicator)!!.isShown)
    }

    @Test
    fun theServersAnswerWhileTheFlowIsStoppedStartsTheFlow() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host)).setup()
        // The user leaves the app before the server has answered.
        controller.pause().stop()
        settle()
        controller.restart().start().resume()
        val activity = controller.get()
        activity.settleUntil { runCatching { FlowCoordinatorFactory[activity]!!.currentStep() }.isSuccess }
    }

    @Test
    fun withoutABuiltInMicrophoneTheRoomCheckListensOnTheDefaultInput() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = startFlow()
        val coordinator = activity.toTheRoomCheckWithWiredHeadphones()

        // The phone lists no built-in microphone: the meter runs on the default input.
        assertTrue(coordinator.currentStep() is SetUpEnvironmentMeterStep)
        assertTrue(activity.findViewById<View>(R.id.ambientNoiseIndicator)!!.isShown)
    }

    @Test
    fun withNoPreselectedTypeTheListShowsBothCardsAndOpensTheTappedOne() {
        server.preselectedTestType = null
        val activity = startFlow()
        val coordinator = FlowCoordinatorFactory[activity]!!

        // Both types supported and none selected: the user picks one from the cards.
        assertTrue(coordinator.currentStep() is TestTypeListStep)
        val list = activity.findViewById<RecyclerView>(R.id.testTypeRv)!!
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf(R.string.mimi_flow_test_selection_item_ptt_title, R.string.mimi_flow_test_selection_item_mt_title).map(activity::getString),
            cards.map { it.findViewById<TextView>(R.id.titleTv)!!.text.toString() }
        )
        assertTrue(cards.all { it.width > 0 && it.height > 0 })

        cards[1].performClick()
        activity.settleUntil { coordinator.currentStep() is TestTypeDetailStep }
        // The step's page replaces the list's once the fragment transaction has run.
        settle()
        assertEquals(activity.getString(R.string.mimi_flow_test_selection_item_mt_title),
            activity.findViewById<TextView>(R.id.titleTv)!!.text.toString())
    }

    @Test
    fun dismissingTheSoftWarningEndsTheIdleState() {
        val activity = startFlow()
        val warnings = WarningHelper(activity.findViewById<View>(android.R.id.content)!!, {}, {}, {})
        warnings.show(State.SOFT)
        settle()
        assertTrue(isIdle)

        warnings.dismiss(State.SOFT)
        assertFalse(isIdle)
    }

    @Test
    fun aFinishedFlowLetsGoOfItsCoordinator() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(TestFlowActivity::class.java, TestFlowActivity.intent(host)).setup()
        val activity = controller.get()
        assertNotNull(FlowCoordinatorFactory[activity])

        activity.finish()
        controller.pause().stop().destroy()
        assertNull(FlowCoordinatorFactory[activity])
    }
}
