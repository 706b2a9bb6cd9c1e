/*
 * Lets the user pick the headphones for a test: it loads the list from MimiCore's tests controller
 * into a RecyclerView, offers a fixed uncalibrated entry, and hands the choice on when the footer
 * button is tapped. Two LiveData values, the loaded list and the current selection, drive the
 * views, and their observers refresh the radio button, the footer's enabled state and the adapter.
 * Loading runs in the fragment's lifecycle scope and shows skeleton views while it is pending. It
 * also counts failures, and from the fourth failure on a dialog offers to continue uncalibrated or
 * to leave the flow. Choosing the uncalibrated entry always opens a warning dialog, and analytics
 * use cases are called at each stage.
 */
package io.mimi.sdk.testflow.steps.setup.headphones

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCalibrationInfoUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadAttemptUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesSelectionAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesSelectionUseCase
import io.mimi.sdk.ux.R as UxR
import io.mimi.sdk.ux.flow.ButtonFooterSection
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Step whose footer starts with no tap handler; setupViews installs the real one once the fragment
 * exists.
 */
internal class SetUpHeadphonesSelectionStep(
    ctx: Context,
    private val onHeadphoneSelected: (Headphone?) -> Unit,
    private val trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestSetupHeadphonesSelectionAppearsUseCase: TrackTestSetupHeadphonesSelectionAppearsUseCase,
    private val trackTestSetupHeadphonesLoadAttemptUseCase: TrackTestSetupHeadphonesLoadAttemptUseCase,
    private val trackTestSetupHeadphonesLoadUseCase: TrackTestSetupHeadphonesLoadUseCase,
    private val trackTestSetupHeadphonesSelectionUseCase: TrackTestSetupHeadphonesSelectionUseCase,
    private val trackTestSetupHeadphonesLoadFailureUseCase: TrackTestSetupHeadphonesLoadFailureUseCase,
    private val trackTestSetupHeadphonesCalibrationInfoUseCase: TrackTestSetupHeadphonesCalibrationInfoUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) : BaseSimpleStep(
    BaseSimpleStepData(
        SimpleStepData(
            toolbarData = ToolbarData(
                title = ctx.getString(R.string.mimi_flow_setup_title),
                isUpButtonVisible = false
            ),
            footerText = ctx.getString(R.string.mimi_generic_action_next),
            footerButtonOnTap = null
        )
    )
) {
    override val contentSectionCls = SetUpHeadphonesSelectionContentSection::class

    /**
     * Hosting fragment, set in onFragmentCreated. Its viewLifecycleOwner and lifecycleScope are
     * needed by setupObservables and loadHeadphones, so neither may run before that assignment.
     */
    private lateinit var view: Fragment
    private lateinit var contentSection: SetUpHeadphonesSelectionContentSection
    private lateinit var footerSection: ButtonFooterSection
    private lateinit var interruptionDialogManager: InterruptionDialogManager

    /**
     * Holds only the most recently launched load, because every call to loadHeadphones overwrites
     * it.
     */
    private var job: Job? = null
    /**
     * Counts failed loads across retries. It is never reset on success, only in onDestroy, so
     * failures add up: with three earlier failures, the next failure shows the error dialog.
     */
    private var attemptsCount = 0

    /**
     * Null after a failed load, and an empty list until the first load finishes.
     */
    private val headphonesList = MutableLiveData<List<Headphone>?>(listOf())
    /**
     * Null means nothing is chosen, which keeps the footer button disabled.
     */
    private val selectedHeadphone = MutableLiveData<Headphone?>(null)
    /**
     * The adapter reads the selection LiveData directly and can trigger a delayed reload through
     * reloadHeadphones.
     */
    private val headphonesAdapter = SelectHeadphonesAdapter(
        lastSelectedHeadphone = selectedHeadphone,
        reloadHeadphones = ::reloadHeadphones,
        onItemClick = ::onHeadphoneClicked
    )
    /**
     * Sentinel for the uncalibrated choice; isUncalibratedSelected compares the selection against
     * this instance.
     */
    private val uncalibratedHeadphone = Headphone(
        displayName = null,
        connectionType = Headphone.ConnectionType.OTHER,
        id = null,
        category = null,
        displayIcon = null,
        manufacturer = null,
        type = null
    )

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        // The binding must be initialized here, because setupViews and every later view update
        // read contentSection.binding.
        this.contentSection = content as SetUpHeadphonesSelectionContentSection
        this.contentSection.initializeBinding()
        this.footerSection = footer as ButtonFooterSection
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)
        this.view = fragment
        this.interruptionDialogManager = InterruptionDialogManager(
            fragment = fragment,
            bottomDialogManager = BottomDialogManager(fragment.requireActivity()),
            notificationReceiver = null,
            interruptionConfiguration = InterruptionManager.Config(true),
            interruptionData = MutableInterruptionData(),
            listener = null,
            trackTestInterruptionStartUseCase = trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase = trackTestInterruptionFinishUseCase
        )
        // Views are wired before the observers, so the adapter and footer already exist when the
        // observers call updateViews; the first load starts last.
        setupViews()
        setupObservables()
        loadHeadphones()
    }

    override fun onResume() {
        super.onResume()
        trackTestSetupHeadphonesSelectionAppearsUseCase()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the counter lets a recreated step get four fresh attempts before the error
        // dialog appears.
        attemptsCount = 0
        job?.cancel()
    }

    private fun setupObservables() {
        headphonesList.observe(view.viewLifecycleOwner) {
            headphonesAdapter.setHeadphonesList(it)
            updateViews()
        }
        selectedHeadphone.observe(view.viewLifecycleOwner) {
            updateViews()
        }
    }

    private fun setupViews() {
        contentSection.binding.calibratedHeadphonesRV.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = headphonesAdapter
        }
        contentSection.binding.uncalibratedHeadphoneItemView.setOnClickListener {
            selectUncalibratedHeadphones()
        }
        // Order matters: the selection is reported to the owner before the flow moves on, and the
        // selection event is tracked afterwards, with calibrated false only for the sentinel.
        footerSection.onClick {
            onHeadphoneSelected(selectedHeadphone.value)
            flowCoordinator.jumpTo(FlowLocation.Next)
            trackTestSetupHeadphonesSelectionUseCase(
                calibrated = !isUncalibratedSelected(),
                headphone = selectedHeadphone.value
            )
        }
    }

    /**
     * Runs on every list or selection change: it syncs the uncalibrated radio and item state,
     * enables the footer only when something is selected, and redraws all adapter rows so the
     * selected row updates.
     */
    private fun updateViews() {
        val isUncalibratedSelected = isUncalibratedSelected()
        contentSection.binding.run {
            uncalibratedHeadphoneRB.isChecked = isUncalibratedSelected
            uncalibratedHeadphoneItemView.isSelected = isUncalibratedSelected
        }
        footerSection.setEnableButton(selectedHeadphone.value != null)
        headphonesAdapter.notifyDataSetChanged()
    }

    private fun isUncalibratedSelected() = selectedHeadphone.value == uncalibratedHeadphone

    ////
    // HEADPHONES LIST
    ////

    private fun reloadHeadphones() {
        // Reloads ask for the delay so that a failed retry keeps the skeleton visible a little
        // longer.
        loadHeadphones(true)
    }

    /**
     * Tracks an attempt, shows the skeleton, and stores the loaded list; the finally block hides
     * the skeleton whether the load succeeded or failed.
     */
    private fun loadHeadphones(delayLoadingStateOnError: Boolean = false) {
        job = view.lifecycleScope.launch {
            trackTestSetupHeadphonesLoadAttemptUseCase()
            try {
                showLoadingState(true)
                headphonesList.value = MimiCore.testsController.loadHeadphones()
                trackTestSetupHeadphonesLoadUseCase()
            } catch (ex: MimiCoreException) {
                // The list is cleared on failure, so the observer passes null to the adapter.
                attemptsCount++
                headphonesList.value = null
                trackTestSetupHeadphonesLoadFailureUseCase(exception = ex)
                //max 4 requests
                if (delayLoadingStateOnError) delay(1000)
                // The dialog appears on the fourth failure and on every failure after it, because
                // the count is not reset when the dialog is shown.
                if (attemptsCount >= 4) {
                    showLoadErrorDialog()
                }
            } finally {
                showLoadingState(false)
            }
        }
    }

    private fun showLoadingState(show: Boolean) {
        // Starting a load clears the selection, which disables the footer until the user picks
        // again from the new list.
        if (show) selectedHeadphone.value = null
        contentSection.binding.run {
            // Skeletons and the real views are shown in opposite states, so only one set is
            // visible at a time.
            headphoneSkeletonView.root.visibility = if (show) View.VISIBLE else View.GONE
            uncalibratedSkeletonView.root.visibility = if (show) View.VISIBLE else View.GONE
            calibratedHeadphonesRV.visibility = if (!show) View.VISIBLE else View.GONE
            uncalibratedHeadphoneItemView.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    private fun onHeadphoneClicked(position: Int) {
        // Gives null when the list failed to load, so the selection is cleared.
        selectedHeadphone.value = headphonesList.value?.get(position)
    }

    /**
     * The radio button and item are updated here directly as well as through the selection
     * observer.
     */
    private fun selectUncalibratedHeadphones(continueAfterWarningConfirmation: Boolean = false) {
        contentSection.binding.run {
            uncalibratedHeadphoneRB.isChecked = true
            uncalibratedHeadphoneItemView.isSelected = true
        }
        selectedHeadphone.value = uncalibratedHeadphone
        // The true path comes from the load-error dialog: after the warning is confirmed it
        // reports the choice and advances the flow without the footer tap.
        if (continueAfterWarningConfirmation) {
            showUncalibratedWarning {
                onHeadphoneSelected(selectedHeadphone.value)
                flowCoordinator.jumpTo(FlowLocation.Next)
            }
        } else {
            showUncalibratedWarning()
        }
    }

    ////
    // POPUPS
    ////

    private fun showLoadErrorDialog() {
        val builder = AlertDialog.Builder(context, UxR.style.Dialog_Mimi).apply {
            setTitle(R.string.mimi_flow_setup_headphone_selection_alert_retry_title)
            setMessage(R.string.mimi_flow_setup_headphone_selection_alert_retry_message)
            setPositiveButton(
                R.string.mimi_flow_setup_headphone_selection_alert_retry_action_continue,
                { dialog, _ ->
                    dialog.dismiss()
                    // Continuing selects the uncalibrated entry and advances once the user
                    // confirms the warning.
                    selectUncalibratedHeadphones(true)
                }
            )
            setNegativeButton(
                R.string.mimi_flow_setup_headphone_selection_alert_retry_action_exit,
                { dialog, _ ->
                    trackTestFlowAbortUseCase(Reason.HEADPHONE_LOAD_FAILURE)
                    dialog.dismiss()
                    // The abort is tracked before the activity is finished, which ends the flow.
                    view.requireActivity().finish()
                }
            )
        }
        builder.show()
    }

    private fun showUncalibratedWarning(onConfirmationCallback: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(context, UxR.style.Dialog_Mimi).apply {
            // The dialog cannot be cancelled, so the positive button is the only way to close it,
            // and that button is what runs any confirmation callback.
            setCancelable(false)
            setTitle(R.string.mimi_flow_setup_headphone_selection_alert_uncalibrated_title)
            setMessage(R.string.mimi_flow_setup_headphone_selection_alert_uncalibrated_message)
            setPositiveButton(
                R.string.mimi_flow_setup_headphone_selection_alert_uncalibrated_action_continue,
                { dialog, _ ->
                    dialog.dismiss()
                    onConfirmationCallback?.invoke()
                }
            )
        }
        builder.show()
        // The calibration-info event is tracked when the warning is shown, not when it is
        // confirmed.
        trackTestSetupHeadphonesCalibrationInfoUseCase()
    }
}
