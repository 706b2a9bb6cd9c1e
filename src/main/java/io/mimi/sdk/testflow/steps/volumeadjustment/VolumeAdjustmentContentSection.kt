/*
 * Binds the volume-adjust layout and wires its action button, help button and feedback text from a
 * SetupVolumeAdjustmentData. initializeViews must run before any other member is used, because it
 * sets binding. The step calls it on every state change, so listeners and flags are replaced each
 * time. showVolumeAdjustButton and showVolumeAdjustFeedback swap which of the button and the
 * feedback text is shown for PTT.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.databinding.MimiContentVolumeAdjustmentBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils.onTap

class VolumeAdjustmentContentSection(
    view: View
) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_volume_adjustment

    lateinit var binding: MimiContentVolumeAdjustmentBinding

    fun initializeViews(
        stepViewItemData: SetupVolumeAdjustmentData,
        showVolumeTroubleShootingDialogClicked: () -> Unit,
        volumeAdjustActionButtonClicked: () -> Unit,
        testType: TestType
    ) {
        // Bound again from rootViewForViewBindings on every call.
        binding = MimiContentVolumeAdjustmentBinding.bind(rootViewForViewBindings)

        setupViews(
            showVolumeTroubleShootingDialogClicked = showVolumeTroubleShootingDialogClicked,
            volumeAdjustActionButtonClicked = volumeAdjustActionButtonClicked,
            stepViewItem = stepViewItemData,
            testType = testType
        )
    }

    private fun setupViews(
        showVolumeTroubleShootingDialogClicked: () -> Unit,
        volumeAdjustActionButtonClicked: () -> Unit,
        stepViewItem: SetupVolumeAdjustmentData,
        testType: TestType
    ) {
        setupCantHearSoundButton(showVolumeTroubleShootingDialogClicked, stepViewItem)

        setupVolumeAdjustActionButton(volumeAdjustActionButtonClicked, stepViewItem, testType)
    }

    fun showVolumeAdjustButton() {
        binding.volumeAdjustActionButton.isVisible = true
        // isInvisible keeps the hidden view's space, so swapping the button and the feedback does
        // not shift the layout.
        binding.volumeAdjustActionFeedback.isInvisible = true
    }

    fun enableVolumeAdjustActionButton() {
        binding.volumeAdjustActionButton.isEnabled = true
    }

    fun showVolumeAdjustFeedback() {
        binding.volumeAdjustActionButton.isInvisible = true
        binding.volumeAdjustActionFeedback.isVisible = true
    }

    private fun setupVolumeAdjustActionButton(
        volumeAdjustActionButtonClicked: () -> Unit,
        stepViewItem: SetupVolumeAdjustmentData,
        testType: TestType
    ) {
        val volumeAdjustActionButton = binding.volumeAdjustActionButton

        volumeAdjustActionButton.apply {
            // Enabled comes from the state data. Visibility is forced on each time, which undoes
            // an earlier PTT swap to the feedback text.
            isEnabled = stepViewItem.isVolumeAdjustActionButtonEnabled
            isVisible = true
            text = stepViewItem.volumeAdjustButtonText
            when (testType) {
                TestType.PTT -> {
                    // The PTT button shows no compound icons.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // A PTT tap first calls setVolumeProgress with volumeSeekbarValue and swaps
                    // the button for the feedback text, then reports the tap.
                    onTap {
                        binding.volumeSeekbar.setVolumeProgress(stepViewItem.volumeSeekbarValue)
                        binding.volumeAdjustActionButton.isInvisible = true
                        binding.volumeAdjustActionFeedback.isVisible = true

                        volumeAdjustActionButtonClicked()
                    }
                }

                TestType.MT -> {
                    onTap(volumeAdjustActionButtonClicked)
                }
            }
        }
    }

    private fun setupCantHearSoundButton(
        showTroubleShootingDialogClicked: () -> Unit,
        stepViewItem: SetupVolumeAdjustmentData
    ) {
        val cantHearSoundButton = binding.cantHearSoundButton

        cantHearSoundButton.apply {
            onTap(showTroubleShootingDialogClicked)
            // Invisible rather than gone, so the help button's space stays reserved while it is
            // hidden.
            isInvisible = !stepViewItem.isHelpButtonVisible
        }
    }
}
