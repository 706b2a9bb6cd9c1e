/*
 * Runs the hearing test screen. It shows a loading fragment, asks the view model for a test flow,
 * and turns each navigation event into a step flow that a FlowCoordinator runs inside the frame
 * container. Events arrive from viewModel.navigationFlow. StartTestFlow and TestTypeSelection
 * remove the loading fragment and start a flow, while FinishTestFlow returns the results JSON to
 * the caller and finishes. A back press tries the current step's override first, then the
 * coordinator, and falls back to cancelling or to an exit confirmation. Resume and pause switch
 * Mimi processing, audio focus and broadcasts, and the debug options in the intent set static
 * flags on the steps.
 */
package io.mimi.sdk.testflow.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent.Failure
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent.FinishTestFlow
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent.StartTestFlow
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent.TestTypeSelection
import io.mimi.sdk.testflow.activity.model.TestFlowStartConfiguration
import io.mimi.sdk.testflow.activity.usecase.GetMimiConnectedHeadphoneIdentifierUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.IsHeadphoneSelectionRequiredUseCaseImpl
import io.mimi.sdk.testflow.databinding.MimiActivityTestflowBinding
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.flowfactory.TestFlowFactory
import io.mimi.sdk.testflow.fragment.TestFlowInitializationFragment
import io.mimi.sdk.testflow.hte.HearingTestEngineFactory
import io.mimi.sdk.testflow.internal.debug.DebugOptions
import io.mimi.sdk.testflow.shared.volume.AudioManagerWrapperImpl
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProviderImpl
import io.mimi.sdk.testflow.steps.hearingtest.HteStep
import io.mimi.sdk.testflow.steps.hearingtest.test.makeConfirmationDialog
import io.mimi.sdk.testflow.steps.setup.testtype.TestTypeDetailStep
import io.mimi.sdk.testflow.steps.setup.testtype.TestTypeListStep
import io.mimi.sdk.testflow.steps.volumeadjustment.SetUpVolumeAdjustmentStep
import io.mimi.sdk.testflow.util.AudioUtils
import io.mimi.sdk.testflow.util.HeadsetConnectivityObserver
import io.mimi.sdk.testflow.util.getConfiguration
import io.mimi.sdk.testflow.util.toTestType
import io.mimi.sdk.ux.flow.Flow
import io.mimi.sdk.ux.flow.FlowCoordinator
import io.mimi.sdk.ux.flow.FlowCoordinatorFactory
import io.mimi.sdk.ux.flow.FlowListener
import io.mimi.sdk.ux.util.applyThemeFromIntent
import io.mimi.sdk.ux.util.intentWithTheme
import java.io.Serializable
import kotlinx.coroutines.launch

internal class TestFlowActivity : AppCompatActivity() {

    private lateinit var binding: MimiActivityTestflowBinding

    /**
     * Built through TestFlowViewModel.Factory and scoped to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: TestFlowViewModel by viewModels { TestFlowViewModel.Factory }

    /**
     * The same listener is passed to every flow started here. Reaching the end of the root flow
     * asks the view model to finalize the test, which should later emit FinishTestFlow; going back
     * past the start does nothing here because back handling is done below.
     */
    private val testFlowListener = object : FlowListener {
        override fun onReachedStartOfRootFlow() {
        }

        override fun onReachedEndOfRootFlow() {
            viewModel.finalizeTest()
        }
    }

    /**
     * Null until onCreate creates it. The start methods skip a null coordinator, and a back press
     * with no coordinator cancels the activity.
     */
    private var flowCoordinator: FlowCoordinator? = null

    /**
     * Set only when the exit confirmation opens over an HteStep. It is kept so onPause can close
     * it.
     */
    private var confirmationDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme from the intent and edge-to-edge are applied before super.onCreate and before
        // inflation, so the views are built with them.
        applyThemeFromIntent()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = MimiActivityTestflowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        setContentInsets()

        // Collecting while at least CREATED keeps events flowing while the activity is stopped.
        // That is why fragment removal commits with state loss allowed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationFlow.collect { navEvent ->
                    handleNavigationEvent(navEvent)
                }
            }
        }

        // The coordinator places steps in R.id.frameContainer and receives savedInstanceState.
        flowCoordinator = FlowCoordinatorFactory.instance(this, R.id.frameContainer, savedInstanceState)

        applyDebugOptions()

        addOnBackPressedCallback()
        initTestFlowNavigation()
    }

    private fun setContentInsets() {
        // Splits system bar insets across views. For example, with a top status bar of 24 and a
        // bottom navigation bar of 48, the root gets only left/right margins, the app bar gets top
        // padding 24 and the frame container gets bottom padding 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply only horizontal insets to the whole content
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = insets.left
                topMargin = 0
                bottomMargin = 0
                rightMargin = insets.right
            }.also { v.layoutParams = it }

            // Apply top insets to app bar instead of edge-to-edge content
            with(binding.appBarLayout) {
                setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
            }

            // Apply bottom insets to fragment container only
            with(binding.frameContainer) {
                setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
            }

            // Consuming the insets stops child views from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Each step here is reversed in onPause, so the
        // two must stay paired.
        viewModel.trackTestFlowStarted()
        viewModel.disableMimiProcessing()
        with(AudioUtils) { audioFocus(true) }
        TestFlowBroadcast.ACTION_RESUME.send(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.restoreMimiProcessing()
        with(AudioUtils) { audioFocus(false) }
        // Closes any exit confirmation left open when the screen loses focus.
        confirmationDialog?.dismiss()
        TestFlowBroadcast.ACTION_PAUSE.send(this)
    }

    /**
     * Each start event removes the loading fragment first. Failure is ignored here, so the loading
     * fragment stays visible.
     */
    private fun handleNavigationEvent(navigationEvent: TestFlowNavigationEvent) {
        when (navigationEvent) {
            is StartTestFlow -> {
                removeTestFlowInitializationFragment()
                // A test picked by the user is started with startFlow on the coordinator that is
                // already running the selection flow. Other starts go through startFlowIfNew.
                if (navigationEvent.fromUserTestSelection) {
                    startAppendedTestFlow(navigationEvent.configuration, navigationEvent.mutableTestFlowData)
                } else {
                    startNewTestFlow(navigationEvent.configuration, navigationEvent.mutableTestFlowData)
                }
            }

            is TestTypeSelection -> {
                removeTestFlowInitializationFragment()
                startSelectTestTypeFlow(navigationEvent.configurations)
            }

            is FinishTestFlow -> handleFinishTestResults(navigationEvent.jsonExtra)
            is Failure -> {}
        }
    }

    /**
     * Returns RESULT_OK with the JSON under EXTRA_HEARING_TEST_RESULTS. The overridden finish then
     * tracks and broadcasts.
     */
    private fun handleFinishTestResults(hearingTestResultsJson: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_HEARING_TEST_RESULTS, hearingTestResultsJson)
        })
        finish()
    }

    private fun addOnBackPressedCallback() {
        // Order matters. No coordinator cancels. A step's backButtonOverride takes priority.
        // Otherwise the coordinator steps back, and if it cannot, the root cancels while deeper
        // steps ask for confirmation. Any exception thrown while doing this cancels too.
        onBackPressedDispatcher.addCallback(this) {
            val currentCoordinator = flowCoordinator

            if (currentCoordinator == null) {
                sendCancelAndFinish()
                return@addCallback
            }

            try {
                if (currentCoordinator.currentStep().backButtonOverride != null) {
                    currentCoordinator.currentStep().backButtonOverride?.invoke()
                    return@addCallback
                }

                val goingBack = currentCoordinator.goBack()
                if (!goingBack) {
                    if (currentCoordinator.isAtRoot()) {
                        sendCancelAndFinish()
                    } else {
                        displayExitConfirmationDialog()
                    }
                }
            } catch (e: Exception) {
                sendCancelAndFinish()
            }
        }
    }

    private fun initTestFlowNavigation() {
        // The loading fragment is added before the request, so something is visible until the
        // first start or selection event removes it.
        addTestFlowInitializationFragment()
        viewModel.requestTestFlow()
        TestFlowBroadcast.ACTION_START.send(this)
    }

    private fun addTestFlowInitializationFragment() {
        with(supportFragmentManager.beginTransaction()) {
            add(binding.frameContainer.id, TestFlowInitializationFragment(), TEST_FLOW_INITIALIZATION_FRAGMENT_TAG)
            commit()
        }
    }

    private fun removeTestFlowInitializationFragment() {
        with(supportFragmentManager.beginTransaction()) {
            // If the tag is not found, for example after an earlier event already removed the
            // fragment, an empty transaction is committed. Repeated events are therefore harmless.
            val fragment = supportFragmentManager.findFragmentByTag(TEST_FLOW_INITIALIZATION_FRAGMENT_TAG)
            if (fragment != null) {
                remove(fragment)
            }
            // An event handled while the activity is stopped comes after its state was saved.
            commitAllowingStateLoss()
        }
    }

    private fun startNewTestFlow(
        testConfig: TestFlowStartConfiguration,
        testFlowData: TestFlowData
    ) {
        // Uses startFlowIfNew, whereas the user-selection path below uses startFlow.
        flowCoordinator?.startFlowIfNew(
            flow = createTestFlow(testConfig, testFlowData),
            flowListener = testFlowListener
        )
    }

    private fun startAppendedTestFlow(
        testConfig: TestFlowStartConfiguration,
        testFlowData: TestFlowData
    ) {
        flowCoordinator?.startFlow(
            flow = createTestFlow(testConfig, testFlowData),
            flowListener = testFlowListener
        )
    }

    private fun startSelectTestTypeFlow(testConfigs: List<MimiTestConfiguration>) {
        flowCoordinator?.startFlow(
            flow = createSelectTestTypeFlow(testConfigs),
            flowListener = testFlowListener
        )
    }

    private fun createSelectTestTypeFlow(
        testConfigs: List<MimiTestConfiguration>
    ): Flow {
        // Shared by the two steps' lambdas. The list step writes it and the detail step reads it,
        // so the detail step must never run before a selection, or the read throws
        // UninitializedPropertyAccessException.
        lateinit var selectedTestConfig: MimiTestConfiguration

        return Flow.of(
            TestTypeListStep(
                ctx = this,
                availableTestsList = testConfigs.map { it.testType.toTestType() },
                onTestSelected = { testType: TestType ->
                    val selectedConfig = testConfigs.getConfiguration(testType.toTestType())
                        ?: throw IllegalArgumentException("Selected test type: $testType not found in testConfigs: $testConfigs")

                    selectedTestConfig = selectedConfig
                }
            ),
            TestTypeDetailStep(
                ctx = this,
                forType = { selectedTestConfig.testType.toTestType() },
                onSelected = {
                    viewModel.startUserSelectedTestFlow(selectedTestConfig)
                }
            )
        )
    }

    private fun createTestFlow(
        configuration: TestFlowStartConfiguration,
        testFlowData: TestFlowData
    ): Flow {
        // Builds fresh collaborators for every flow. The engine runs in lifecycleScope, so its
        // coroutines are cancelled when the activity is destroyed. Only the Flow part of the
        // factory result is used.
        return TestFlowFactory.createFlow(
            context = this,
            initializationConfig = configuration,
            testFlowData = testFlowData,
            hearingTestEngineFactory = HearingTestEngineFactory,
            hteCoroutineScope = lifecycleScope,
            headsetConnectivityObserver = HeadsetConnectivityObserver(),
            mediaVolumeProvider = MediaVolumeProviderImpl(
                audioManagerWrapper = AudioManagerWrapperImpl(this)
            ),
            isHeadphoneSelectionRequiredUseCase = IsHeadphoneSelectionRequiredUseCaseImpl(
                getMimiConnectedHeadphoneIdentifierUseCase = GetMimiConnectedHeadphoneIdentifierUseCaseImpl(
                    testsController = MimiCore.testsController
                )
            )
        ).flow
    }

    private fun applyDebugOptions() {
        // A missing extra falls back to default DebugOptions. These values are written to
        // class-level fields, so they stay in effect for later instances in the same process.
        with(intent.getSerializable<DebugOptions>(EXTRA_DEBUG_OPTIONS) ?: DebugOptions()) {
            HeadsetConnectivityObserver.mockedHeadphones = this.isMockedHeadphones

            HteStep.ignoreInactivityWarnings = this.ignoreInactivityWarnings
            HteStep.isInterruptionCountdownEnabled = this.isInterruptionCountdownEnabled
            HteStep.isEnvironmentLoudnessInterruptionEnabled = this.isEnvironmentLoudnessInterruptionEnabled

            // Allows skipping the volume adjustment ramp
            SetUpVolumeAdjustmentStep.allowSkippingVolumeAdjustmentRamp = this.allowSkippingVolumeAdjustmentRamp
        }
    }

    private fun displayExitConfirmationDialog() {
        // The dialog appears only when the current step is an HteStep. On any other non-root step
        // where goBack returns false, the back press does nothing.
        val hteStep = flowCoordinator?.currentStep() as? HteStep
        if (hteStep != null) {
            // The step is flagged while the dialog is up. Cancelling clears the flag, and
            // confirming cancels the whole activity.
            hteStep.setDisplayingExitConfirmation(true)
            confirmationDialog = makeConfirmationDialog(
                ctx = this,
                dialogTitle = R.string.mimi_interruption_pause_option_exit_confirmation_title,
                dialogDescription = R.string.mimi_interruption_pause_option_all_confirmation_message,
                positiveButtonText = R.string.mimi_interruption_pause_option_exit_confirmation_action,
                onPositive = { sendCancelAndFinish() },
                onCancel = { hteStep.setDisplayingExitConfirmation(false) }
            )
            confirmationDialog?.show()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's up button is routed through the same back logic as the system back button.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Every exit path, results or cancel, runs through here, so finishing is tracked and
     * ACTION_FINISH is broadcast once per call, after super.finish.
     */
    override fun finish() {
        super.finish()
        viewModel.trackTestFlowFinished()
        TestFlowBroadcast.ACTION_FINISH.send(this)
    }

    private fun sendCancelAndFinish() {
        // Cancels with no result data.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Uses the typed lookup on API 33 and above. Older versions use the untyped lookup with a safe
     * cast, so a missing extra or a value of the wrong type gives null.
     */
    private inline fun <reified T : Serializable> Intent.getSerializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getSerializableExtra(key, T::class.java)
        }
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    companion object {
        /**
         * Used both to add and to find the loading fragment, so the two must match.
         */
        private const val TEST_FLOW_INITIALIZATION_FRAGMENT_TAG =
            "io.mimi.sdk.testflow.fragment.TestFlowInitializationFragment"
        private const val EXTRA_DEBUG_OPTIONS = "debug_options"
        /**
         * Public key that callers use to read the results JSON from the returned intent.
         */
        const val EXTRA_HEARING_TEST_RESULTS = "hearing_test_results"

        /**
         * JvmOverloads also gives Java callers an intent(activity) form that uses default
         * DebugOptions.
         */
        @JvmStatic
        @JvmOverloads
        fun intent(
            activity: Activity,
            debugOptions: DebugOptions = DebugOptions()
        ): Intent {
            return intentWithTheme(activity, TestFlowActivity::class).apply {
                putExtra(EXTRA_DEBUG_OPTIONS, debugOptions)
            }
        }
    }
}
