/*
 * Wires a switch and a seek bar to a ProcessingViewModel in both directions. User input goes
 * straight to the view model, while each uiState emission redraws both controls and shows or
 * dismisses the error snackbar. The emissions are collected in a coroutine started through
 * launchOnLifecycle, and its Job is returned so the caller can cancel it. A small View extension
 * sets the enabled flag and then refreshes alpha.
 */
package io.mimi.sdk.profile.personalized

import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.snackbar.Snackbar

import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.processing.ProcessingViewModel
import io.mimi.sdk.profile.processing.UiState
import io.mimi.sdk.profile.processing.hasFailure
import io.mimi.sdk.ux.util.UiUtils.onClick
import io.mimi.sdk.ux.util.extension.setAlphaForEnabledState

import kotlinx.coroutines.Job

/**
 * Binds the UI to [viewModel].
 *
 * @param isEnabledToggleButton triggers callback [onIsEnabledChange], [intensitySeekBar] and [viewModel]
 * @param intensitySeekBar triggers callback [onIntensityProgressChange] and [viewModel]
 *
 * @param errorSnackbar controls the snackbar to show/dismiss based on [ProcessingViewModel.uiState]
 */
internal fun LifecycleOwner.bindProcessingViewModel(
    viewModel: ProcessingViewModel,
    isEnabledToggleButton: SwitchCompat,
    intensitySeekBar: SeekBar,
    errorSnackbar: Snackbar,
    onIsEnabledChange: (isEnabled: Boolean) -> Unit = {},
    onIntensityProgressChange: (progress: Int) -> Unit = {}
): Job {
    intensitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onIntensityProgressChange(progress)
            // Only drags are forwarded, because the render functions also set progress, which
            // fires this listener with fromUser false; without the check the view model would be
            // sent its own state back.
            if (fromUser) viewModel.setProcessingIntensity(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    })
    isEnabledToggleButton.onClick {
        val isEnabled = isEnabledToggleButton.isChecked
        onIsEnabledChange(isEnabled)
        // Enables or disables the seek bar at once, before the view model emits the new state.
        intensitySeekBar.isEnabled = isEnabled
        viewModel.setProcessingEnabled(isEnabled)
    }

    // Collection runs until the returned Job is cancelled, and each state redraws every control
    // from scratch.
    return launchOnLifecycle(Lifecycle.State.CREATED) {

        viewModel.uiState.collect { uiState ->
            when (uiState) {
                is UiState.ProcessingSessionUnavailable -> renderProcessingUnavailable(
                    isEnabledToggleButton,
                    intensitySeekBar,
                    onIsEnabledChange,
                    onIntensityProgressChange,
                    errorSnackbar
                )
                is UiState.ProcessingSessionAvailable -> renderProcessingAvailable(
                    isEnabledToggleButton,
                    intensitySeekBar,
                    onIsEnabledChange,
                    errorSnackbar,
                    uiState,
                )
            }
        }
    }

}

private fun renderProcessingAvailable(
    isEnabledToggleButton: SwitchCompat,
    intensitySeekBar: SeekBar,
    onIsEnabledChange: (isEnabled: Boolean) -> Unit,
    errorSnackbar: Snackbar,
    uiState: UiState.ProcessingSessionAvailable,
) {
    isEnabledToggleButton.isEnabled = true
    isEnabledToggleButton.isChecked = uiState.isEnabled
    intensitySeekBar.isEnabled = uiState.isEnabled
    // Setting progress here reaches onIntensityProgressChange through the seek bar listener when
    // the value changes, so that callback is not called directly.
    intensitySeekBar.progress = uiState.intensity
    onIsEnabledChange(uiState.isEnabled)

    if (uiState.hasFailure()) {
        // The isShown check keeps repeated failure states from showing the same snackbar again.
        if (!errorSnackbar.isShown) errorSnackbar.show()
    } else {
        errorSnackbar.dismiss()
    }
}

private fun renderProcessingUnavailable(
    isEnabledToggleButton: SwitchCompat,
    intensitySeekBar: SeekBar,
    onIsEnabledChange: (isEnabled: Boolean) -> Unit,
    onIntensityProgressChange: (progress: Int) -> Unit,
    errorSnackbar: Snackbar
) {
    isEnabledToggleButton.isEnabled = false
    isEnabledToggleButton.isChecked = false
    intensitySeekBar.isEnabled = false
    intensitySeekBar.progress = 0
    onIsEnabledChange(false)
    onIntensityProgressChange(0)

    errorSnackbar.dismiss()
}

fun View.applyEnabledState(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // This runs after the flag is set, so the alpha is refreshed for the new value.
    setAlphaForEnabledState()
}
