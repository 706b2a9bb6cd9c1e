/*
 * Runs a setup step that keeps its Next button unusable until a headset is connected and audio is
 * actually routed to it. Between onResume and onPause, a connectivity observer reports plug
 * changes. On plug, the button shows progress and a coroutine polls until speakerphone is off and
 * a wired, Bluetooth or LE audio route is reported, then enables the button. On unplug, the poll
 * is cancelled and the button disabled. onCreate must run first, since it assigns the lateinit
 * sections the callbacks use, and analytics events are recorded on each resume and on Next.
 */
package io.mimi.sdk.testflow.steps.setup.headphones

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.media.AudioManager
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.TitleSubtitleHeaderSection
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCheckAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCheckSetUseCase
import io.mimi.sdk.testflow.util.HeadsetConnectivityObserver
import io.mimi.sdk.testflow.util.isBluetoothConnected
import io.mimi.sdk.testflow.util.isLEAudioConnected
import io.mimi.sdk.testflow.util.isWiredConnected
import io.mimi.sdk.ux.flow.ButtonFooterSection
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import io.mimi.sdk.ux.flow.view.TriState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

internal class SetUpHeadphonesCheckStep(
    private val ctx: Context,
    private val trackTestSetupHeadphonesCheckAppearsUseCase: TrackTestSetupHeadphonesCheckAppearsUseCase,
    private val trackTestSetupHeadphonesCheckSetUseCase: TrackTestSetupHeadphonesCheckSetUseCase,
) : BaseSimpleStep(
    data = BaseSimpleStepData(
        data = SimpleStepData(
            toolbarData = ToolbarData(
                title = ctx.getString(R.string.mimi_flow_setup_title),
                isUpButtonVisible = true,
            ),
            headerText = ctx.getString(R.string.mimi_flow_setup_headphonecheck_header),
            footerText = ctx.getString(R.string.mimi_generic_action_next),
        ),
        subtitle = ctx.getString(R.string.mimi_flow_setup_headphonecheck_description),
    )
) {

    companion object {
        /**
         * Wait between route checks, so a headset that becomes active after one second is seen
         * after about four checks.
         */
        private const val AUDIO_STREAM_POLL_DELAY_MS = 250L
    }

    private var headerSection: TitleSubtitleHeaderSection? = null
    /**
     * Assigned only in onCreate, so a connectivity callback arriving earlier would throw on
     * access.
     */
    private lateinit var contentSection: SetUpHeadphonesCheckContentSection
    private lateinit var footerSection: ButtonFooterSection

    private val headsetConnectivityObserver = HeadsetConnectivityObserver()
    /**
     * Holds at most one pending poll, so repeated plug events replace the poller rather than
     * stacking several.
     */
    private var waitForAudioStreamJob: Job? = null

    override val contentSectionCls: KClass<SetUpHeadphonesCheckContentSection> = SetUpHeadphonesCheckContentSection::class

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)

        // The header may be absent or another type, so it uses a safe cast, while the content and
        // footer casts throw on a mismatched section.
        this.headerSection = header as? TitleSubtitleHeaderSection
        this.contentSection = (content as SetUpHeadphonesCheckContentSection).apply {
            initializeBinding()
        }
        this.footerSection = footer as ButtonFooterSection

        setupViews()
    }

    override fun onResume() {
        headsetConnectivityObserver.start(context, this::onHeadsetConnectivityChanged)
        trackTestSetupHeadphonesCheckAppearsUseCase()
    }

    override fun onPause() {
        headsetConnectivityObserver.stop(context)
    }

    private fun setupViews() {
        // The button stays disabled until the observer reports a connected headset.
        footerSection.setButtonState(TriState.Disabled)
        footerSection.onClick { goToNextStep() }
    }

    private fun goToNextStep() {
        flowCoordinator.jumpTo(FlowLocation.Next)
        trackTestSetupHeadphonesCheckSetUseCase()
    }

    private fun onHeadsetConnectivityChanged(isPlugged: Boolean) {
        if (isPlugged) {
            footerSection.setButtonState(TriState.InProgress)
            enableNextButtonWhenAudioStreamIsReady()
        } else {
            abortWaitingForAudioStream()
            footerSection.setButtonState(TriState.Disabled)
        }

        // Runs for both plugged and unplugged states, after the button state has been set.
        contentSection.setConnectivityViews(isPlugged)
    }

    private fun enableNextButtonWhenAudioStreamIsReady() {
        // Cancelling any earlier poll leaves only one job able to enable the button after repeated
        // plug events.
        waitForAudioStreamJob?.cancel()
        waitForAudioStreamJob = launch {
            waitForAudioStream()
            // Reached only when the poll loop ends normally, because a cancelled job stops inside
            // delay and never enables the button.
            footerSection.setButtonState(TriState.Enabled)
        }
    }

    private fun abortWaitingForAudioStream() {
        waitForAudioStreamJob?.cancel()
        // Clearing the reference makes a later abort call a no-op.
        waitForAudioStreamJob = null
    }

    // Polls until audio is routed to the headphones.
    private suspend fun waitForAudioStream() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // There is no timeout, so the loop runs until the route is ready or the job is cancelled.
        while (!isHeadphoneAudioStreamReady(audioManager)) {
            delay(AUDIO_STREAM_POLL_DELAY_MS)
        }
    }

    private fun isHeadphoneAudioStreamReady(audioManager: AudioManager): Boolean {
        val btManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // With speakerphone on, the result is false even if headphones are connected.
        val isSpeakerphoneOn = audioManager.isSpeakerphoneOn

        // Example: a wired headset with speakerphone off gives true, and a Bluetooth headset with
        // speakerphone on gives false.
        return !isSpeakerphoneOn && (
            isWiredConnected(audioManager) || isBluetoothConnected(audioManager) || isLEAudioConnected(
                btManager.adapter
            )
        )
    }

}
