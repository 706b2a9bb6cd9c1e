/*
 * Runs the environment-loudness setup screen: it asks for the microphone permission, measures
 * ambient noise while the screen is resumed, and decides how leaving the screen goes based on the
 * measured rating. onCreate captures the sections. onFragmentCreated must come next, because it
 * fills the lateinit permission controller and fragment that every permission check and observer
 * registration reads. setupViews redraws header, content and footer from the current permission
 * state and runs again on resume and after a permission result. Meter readings reach the content
 * section and footer through LiveData observers, and onPause stops the meter and reports the
 * latest rating through the constructor callback.
 */
package io.mimi.sdk.testflow.steps.setup.environmentmeter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.shared.environmentmeter.EnvironmentMeterController
import io.mimi.sdk.testflow.shared.environmentmeter.HteAmbientMonitor
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.TitleSubtitleHeaderSection
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupActivationFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupEnvironmentPromptAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupEnvironmentSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupMicPermissionFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupMicPermissionRequestUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupStartUseCase
import io.mimi.sdk.testflow.steps.hearingtest.test.makeConfirmationDialog
import io.mimi.sdk.ux.R as UxR
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.Section

/**
 * The callback receives the last known rating each time the step pauses with permission granted.
 * Each tracking use case is invoked at one fixed point in the lifecycle or dialog flow below.
 */
internal class SetUpEnvironmentMeterStep(
  context: Context,
  private val onEnvironmentReadingFinish: (AmbientLoudnessRating) -> Unit,
  private val trackTestSetupEnvironmentPromptAppearUseCase: TrackTestSetupEnvironmentPromptAppearUseCase,
  private val trackTestSetupMicPermissionRequestUseCase: TrackTestSetupMicPermissionRequestUseCase,
  private val trackTestSetupMicPermissionFailureUseCase: TrackTestSetupMicPermissionFailureUseCase,
  private val trackTestSetupEnvironmentSetUseCase: TrackTestSetupEnvironmentSetUseCase,
  private val trackTestSetupActivationFailureUseCase: TrackTestSetupActivationFailureUseCase,
  private val trackTestSetupStartUseCase: TrackTestSetupStartUseCase,
  private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
  private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) : BaseSimpleStep(
  BaseSimpleStepData(
    SimpleStepData(
      toolbarData = ToolbarData(
        title = context.getString(R.string.mimi_flow_setup_title),
        isUpButtonVisible = true
      ),
      headerText = context.getString(R.string.mimi_flow_setup_environment_header),
      footerText = context.getString(R.string.mimi_generic_action_next)
    ),
    context.getString(R.string.mimi_flow_setup_environment_description_mic_permission)
  )
) {

  private val log by Log

  private var headerSection: TitleSubtitleHeaderSection? = null
  private var contentSection: SetUpEnvironmentMeterContentSection? = null
  private var footerSection: FooterSection? = null
  private lateinit var permissionController: PermissionController
  /**
   * Lazy, so the controller and its monitor are only built on the first observer registration,
   * meter start or stop, all of which happen once the permission is granted.
   */
  private val meterManager: EnvironmentMeterController by lazy {
    EnvironmentMeterController(context, HteAmbientMonitor())
  }
  private var interruptionDialogManager: InterruptionDialogManager? = null
  /**
   * Set in onFragmentCreated. setupMeterObservers reads its viewLifecycleOwner, so running
   * setupViews with permission granted before that point throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentFragment: Fragment
  /**
   * Holds only the loud warning dialog, so the shared cancel handler has something to dismiss.
   */
  private var dialog: AlertDialog? = null

  /**
   * The same string set serves both the rationale dialog and the settings dialog shown after a
   * denial.
   */
  private val explanationData by lazy {
    ExplanationData(
      R.string.mimi_alert_permission_mic_denied_title,
      R.string.mimi_alert_permission_mic_denied_message,
      R.string.mimi_generic_action_cancel,
      R.string.mimi_flow_setup_environment_action_mic_permission,
      R.string.mimi_interruption_headphones_troubleshoot_action_settings
    )
  }

  private companion object {

    /**
     * Used both to send the request and to filter results, so a result carrying any other code is
     * ignored by this step.
     */
    @Deprecated(message = "Implementation inside")
    const val RECORD_AUDIO_REQUEST_CODE = 1
  }

  override val contentSectionCls =
    SetUpEnvironmentMeterContentSection::class

  override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
    super.onCreate(activity, header, content, footer)
    // A hard cast: a footer of another type throws ClassCastException here, while header and
    // content fall back to null and are later used null-safely.
    footerSection = footer as FooterSection
    headerSection = header as? TitleSubtitleHeaderSection
    contentSection = content as? SetUpEnvironmentMeterContentSection
    // The binding must exist before setupViews asks the content section to switch groups.
    contentSection?.initializeBinding()
    trackTestSetupStartUseCase()
  }

  override fun onFragmentCreated(fragment: Fragment) {
    currentFragment = fragment
    permissionController = PermissionController(fragment)
    // Must follow the two assignments above, since setupViews checks the permission and may
    // register observers on the fragment's view lifecycle.
    setupViews()
    interruptionDialogManager = InterruptionDialogManager(
      fragment,
      BottomDialogManager(fragment.requireActivity()),
      null,
      InterruptionManager.Config(true),
      MutableInterruptionData(),
      null,
      trackTestInterruptionStartUseCase,
      trackTestInterruptionFinishUseCase
    )
    super.onFragmentCreated(fragment)
  }

  override fun onResume() {
    super.onResume()
    trackTestSetupEnvironmentPromptAppearUseCase()
    // Redrawn on every resume because the permission may have been granted in system settings
    // while paused; the title, button and content then switch and the meter restarts.
    setupViews()
    if (hasPermission()) {
      resumeMeter()
    }
  }

  override fun onPause() {
    super.onPause()
    // Without permission the meter was never started, so there is nothing to stop or report. A
    // missing content section or rating is reported as LOUD.
    if (hasPermission()) {
      meterManager.stop()
      onEnvironmentReadingFinish(contentSection?.warningType ?: AmbientLoudnessRating.LOUD)
    }
  }

  @Suppress("DEPRECATION")
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
      // Redraws first so that, once granted, the observers are attached before the meter starts
      // producing values.
      setupViews()
      // Android delivers empty results when the request dialog is interrupted, and that case is
      // treated the same as a denial.
      if (grantResults.isNotEmpty() &&
        grantResults[0] == PackageManager.PERMISSION_GRANTED
      ) {
        trackTestSetupMicPermissionRequestUseCase(granted = true)
        startMeasuringLoudness()
      } else {
        trackTestSetupMicPermissionRequestUseCase(granted = false)
        // When the system will no longer show the prompt, only the settings route is offered;
        // otherwise the rationale is shown so the user can ask again.
        if (permissionController.userCheckNeverAskAgain()) {
          trackTestSetupMicPermissionFailureUseCase()
          permissionController.showSettingsExplanation(explanationData) {}
        } else {
          permissionController.showPermissionExplanation(explanationData) {}
        }
      }
    }
  }

  @Suppress("DEPRECATION")
  private fun requestPermissions() {
    permissionController.requestPermission(
      arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO_REQUEST_CODE
    )
  }

  private fun startMeasuringLoudness() {
    resumeMeter()
  }

  private fun setButtonAction() {
    // The handler checks the permission at click time, so a handler installed before a grant still
    // moves to the meter branch afterwards.
    footerSection?.onClick {
      if (hasPermission()) {
        // showWarning is true for LOUD, OK and a null rating. With a null rating,
        // showWarningDialog matches neither branch, so the click does nothing until a rating
        // arrives; only QUIET advances directly.
        if (showWarning()) {
          showWarningDialog()
        } else {
          gotToNextStep()
        }
      } else {
        requestPermissions()
      }
    }
  }

  private fun showWarningDialog() {
    when (contentSection?.warningType) {
      AmbientLoudnessRating.LOUD -> {
        showLoudWarningDialog()
      }
      AmbientLoudnessRating.OK -> {
        showOkWarningDialog()
      }
      else -> Unit
    }
  }

  private fun showLoudWarningDialog() {
    // Not cancelable, so the user must either go back to measuring or continue despite the noise.
    val builder: AlertDialog.Builder = AlertDialog.Builder(context, UxR.style.Dialog_Mimi)
    with(builder) {
      setCancelable(false)
      setTitle(context.getString(R.string.mimi_flow_setup_environment_alert_level_loud_title))
      setMessage(context.getString(R.string.mimi_flow_setup_environment_alert_level_loud_message))
      setNegativeButton(
        context.getText(R.string.mimi_flow_setup_environment_alert_level_loud_action_cancel),
        onCancelDialog()
      )
      setPositiveButton(R.string.mimi_flow_setup_environment_alert_level_loud_action_continue) { _, _ ->
        gotToNextStep()
      }
      dialog = show()
    }
  }

  private fun showOkWarningDialog() {
    val builder: AlertDialog.Builder = AlertDialog.Builder(context, UxR.style.Dialog_Mimi)
    with(builder) {
      setCancelable(false)
      setTitle(context.getString(R.string.mimi_flow_setup_environment_alert_level_ok_title))
      setMessage(context.getString(R.string.mimi_flow_setup_environment_alert_level_ok_message))
      // A null label leaves the negative button hidden, so this dialog only offers to continue.
      setNegativeButton(null, onCancelDialog())
      setPositiveButton(R.string.mimi_flow_setup_environment_alert_level_ok_action_continue) { _, _ ->
        gotToNextStep()
      }
      show()
    }
  }

  private fun showMicrophoneInUseErrorDialog() {
    // Retry repeats the full setup and start, so it can fail again and show this dialog once more.
    // Exit assumes the context is an Activity and finishes it.
    makeConfirmationDialog(
      ctx = context,
      dialogTitle = R.string.mimi_interruption_microphone_in_use_title,
      dialogDescription = R.string.mimi_interruption_microphone_in_use_desc,
      negativeButtonText = R.string.mimi_flow_setup_environment_action_exit_setup,
      positiveButtonText = R.string.mimi_generic_action_retry,
      onNegative = { (context as Activity).finish() },
      onPositive = { resumeMeter() }
    ).show()
  }

  /**
   * Restarts the meter before dismissing, so measuring resumes as soon as the user leaves the
   * warning.
   */
  private fun onCancelDialog(): (DialogInterface, Int) -> Unit = { _, _ ->
    resumeMeter()
    dialog?.dismiss()
  }

  private fun showWarning(): Boolean {
    return contentSection?.warningType != AmbientLoudnessRating.QUIET
  }

  /**
   * The rating is tracked only when one is known; navigation happens in either case.
   */
  private fun gotToNextStep() {
    contentSection?.warningType?.let { trackTestSetupEnvironmentSetUseCase(it) }
    flowCoordinator.jumpTo(FlowLocation.Next)
  }

  private fun setButtonLabel() {
    footerSection?.setTitle(
      if (hasPermission()) {
        context.getString(R.string.mimi_generic_action_next)
      } else {
        context.getString(R.string.mimi_flow_setup_environment_action_mic_permission)
      }
    )
  }

  /**
   * Every part here depends on the permission, so the whole set is re-run together whenever that
   * state may have changed.
   */
  private fun setupViews() {
    setupMeterObservers()
    setButtonLabel()
    setButtonAction()
    setTitle()
    setSubtitle()
    setContent()
  }

  private fun setTitle() {
    headerSection?.setTitle(
      if (hasPermission()) {
        context.getString(R.string.mimi_flow_setup_environment_header)
      } else {
        context.getString(R.string.mimi_microphone_permission_alert_title)
      }
    )
  }

  private fun setSubtitle() {
    headerSection?.setSubtitle(
      if (hasPermission()) {
        context.getString(R.string.mimi_flow_setup_environment_description)
      } else {
        context.getString(R.string.mimi_microphone_permission_alert_description)
      }
    )
  }

  private fun setContent() {
    if (hasPermission()) {
      contentSection?.showNoiseMeterGroup()
    } else {
      contentSection?.showMicPermissionGroup()
    }
  }

  private fun hasPermission() = permissionController.hasPermission(Manifest.permission.RECORD_AUDIO)

  /**
   * setup precedes start on every call, including retries. An UnsupportedOperationException from
   * start is treated as the microphone being busy: it is logged and tracked, and the retry dialog
   * is offered.
   */
  private fun resumeMeter() {
    meterManager.setup()
    try {
      meterManager.start(false)
    } catch (exception: UnsupportedOperationException) {
      log.d(exception.message)
      trackTestSetupActivationFailureUseCase(exception)
      showMicrophoneInUseErrorDialog()
    }
  }

  // Observers
  private val loudnessLevelObserver: Observer<Float> =
    Observer { contentSection?.updateLoudnessLevel(it) }

  /**
   * The footer stays disabled while the rating is LOUD and is enabled for any other rating.
   */
  private val loudnessRateObserver: Observer<AmbientLoudnessRating> = Observer {
    contentSection?.updateLoudnessRate(it)
    footerSection?.setEnableButton(it != AmbientLoudnessRating.LOUD)
  }

  /**
   * Observing again with the same observer and owner does nothing in LiveData, so repeated
   * setupViews calls never stack duplicate observers. Binding to the view lifecycle removes the
   * observers when the view is destroyed.
   */
  private fun setupMeterObservers() {
    if (hasPermission()) {
      meterManager.loudnessLevel.observe(currentFragment.viewLifecycleOwner, loudnessLevelObserver)
      meterManager.loudnessRate.observe(currentFragment.viewLifecycleOwner, loudnessRateObserver)
    }
  }
}
