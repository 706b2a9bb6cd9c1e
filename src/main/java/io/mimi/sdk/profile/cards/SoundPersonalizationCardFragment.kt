/*
 * A card fragment for sound personalization: the user turns processing on or off, sets an
 * intensity slider, picks one of up to three presets and can play a sample track. An
 * activity-scoped PersonalizedProfileViewModel handles tracking, the sample player and user
 * refresh. A fragment-scoped ProcessingViewModel supplies presets, selection and enabled state.
 * Presets are requested in onAttach, before any view exists. onViewCreated then wires the switch
 * and slider through bindProcessingViewModel, attaches the player and the preset click handlers,
 * and collects uiState to redraw the preset group. onResume and onPause pair the appear and
 * disappear tracking calls, and onPause also stops audio.
 */
package io.mimi.sdk.profile.cards

import android.content.Context
import io.mimi.sdk.ux.util.UiUtils.onClick
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentSoundPersonalizationCardBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.personalizationErrorSnack
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.profile.personalized.applyEnabledState
import io.mimi.sdk.profile.personalized.bindProcessingViewModel
import io.mimi.sdk.profile.processing.PresetType
import io.mimi.sdk.profile.processing.ProcessingViewModel
import io.mimi.sdk.profile.processing.UiState
import io.mimi.sdk.ux.util.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SoundPersonalizationCardFragment :
    Fragment(R.layout.mimi_fragment_sound_personalization_card) {

    /**
     * Obtained through activityViewModels, so every fragment of the same activity shares this
     * instance.
     */
    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

    /**
     * Obtained through viewModels, so it is scoped to this fragment and kept across configuration
     * changes.
     */
    private val processingViewModel: ProcessingViewModel by viewModels()

    /**
     * Built from the fragment's view, so it can be used only while that view exists; onAttach
     * therefore touches only the view model.
     */
    private val binding by viewBinding(MimiFragmentSoundPersonalizationCardBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view is created, so the fetched presets reach the screen only through
        // the uiState collection set up in observeUiEvents.
        processingViewModel.fetchUpDownPresets()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // One snack bar is created per view and handed to the binding helper below, not built per
        // error.
        val snackBar = personalizationErrorSnack(binding.rootLayout, false)
        launchOnLifecycle(Lifecycle.State.STARTED) {
            // The two method references are callbacks for bindProcessingViewModel: one applies the
            // enabled state across the card, the other rewrites the slider title.
            this@SoundPersonalizationCardFragment.bindProcessingViewModel(
                processingViewModel,
                binding.personalizationSwitch2,
                binding.mimiPersonalizationSeekBar,
                snackBar,
                ::handleIsEnabledChange,
                ::handleIntensitySliderChange
            )
        }
        setupMediaPlayer()
        setupViews()
        observeUiEvents()
    }

    private fun setupMediaPlayer() {
        // When the player is not to be shown, it is hidden and no play listener is attached.
        if (personalizedProfileViewModel.shouldShowSoundPlayer()) {
            binding.mimiPlayerView.setOnPlaySelected {
                personalizedProfileViewModel.trackPlaySet(it)
            }
        } else {
            binding.mimiPlayerView.visibility = View.GONE
        }
    }

    /**
     * A single enabled flag is fanned out to the preset buttons, their labels, the player and the
     * slider, keeping the whole card in one state.
     */
    private fun handleIsEnabledChange(isEnabled: Boolean) {
        handlePresetButtonsForEnabled(isEnabled)
        handleLabelsForEnabled(isEnabled)
        handlePlayerIsEnabledChange(isEnabled)
    }

    private fun handleLabelsForEnabled(isEnabled: Boolean) {
        binding.txtLabelSofter.applyEnabledState(isEnabled)
        binding.txtLabelRecommended.applyEnabledState(isEnabled)
        binding.txtLabelRicher.applyEnabledState(isEnabled)
    }

    private fun handlePresetButtonsForEnabled(isEnabled: Boolean) {
        binding.btnPresetSofter.applyEnabledState(isEnabled)
        binding.btnPresetRecommended.applyEnabledState(isEnabled)
        binding.btnPresetRicher.applyEnabledState(isEnabled)
    }

    private fun handlePlayerIsEnabledChange(isEnabled: Boolean) {
        binding.mimiPlayerView.handlePersonalizationEnabled(isEnabled)
        handleSliderForEnabled(isEnabled)
    }

    private fun handleIntensitySliderChange(progress: Int) {
        // Localized label plus the percentage, e.g. progress 40 gives "<label> - 40%".
        binding.mimiIntensitySliderTitle.text =
            "${requireContext().getString(R.string.mimi_profile_finetuning_intensity_slider_label)} " +
                "- $progress%"
    }

    private fun handleSliderForEnabled(isEnabled: Boolean) {
        binding.mimiIntensitySliderTitle.applyEnabledState(isEnabled)
        binding.mimiPersonalizationSeekBar.applyEnabledState(isEnabled)
    }

    override fun onResume() {
        super.onResume()
        personalizedProfileViewModel.trackPersonalizationProfileAppear()
        // refreshUser runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
        // fragment is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            personalizedProfileViewModel.refreshUser()
        }
    }

    override fun onPause() {
        super.onPause()
        personalizedProfileViewModel.trackPersonalizationProfileDisappear()
        // Stops playback so the sample does not keep playing once the card is no longer in the
        // foreground.
        binding.mimiPlayerView.stopAudio()
    }

    private fun setupViews() {
        handlePresetButtons()
    }

    private fun handlePresetButtons() {
        val viewModel = processingViewModel
        // Selection is changed locally before the view model is told, so the button reacts at
        // once; the next uiState emission applies the same selection again.
        binding.btnPresetSofter.onClick {
            selectSofterButtonInGroup()
            viewModel.selectUpDownPreset(PresetType.SOFTER)
        }
        binding.btnPresetRecommended.onClick {
            selectRecommendedButtonInGroup()
            viewModel.selectUpDownPreset(PresetType.RECOMMENDED)
        }
        binding.btnPresetRicher.onClick {
            selectRicherButtonInGroup()
            viewModel.selectUpDownPreset(PresetType.RICHER)
        }
    }

    /**
     * Each of these three helpers leaves exactly one preset button selected, acting as a radio
     * group.
     */
    private fun selectSofterButtonInGroup() {
        binding.btnPresetSofter.isSelected = true
        binding.btnPresetRecommended.isSelected = false
        binding.btnPresetRicher.isSelected = false
    }

    private fun selectRecommendedButtonInGroup() {
        binding.btnPresetSofter.isSelected = false
        binding.btnPresetRecommended.isSelected = true
        binding.btnPresetRicher.isSelected = false
    }

    private fun selectRicherButtonInGroup() {
        binding.btnPresetSofter.isSelected = false
        binding.btnPresetRecommended.isSelected = false
        binding.btnPresetRicher.isSelected = true
    }

    private fun observeUiEvents() {
        launchOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels handling of an older state when a newer one arrives, so only
            // the latest state is drawn.
            processingViewModel.uiState.collectLatest { state: UiState ->
                val availablePresets = state.fineTuningState.presetAvailability
                // The group is shown only when more than one preset is available; each button and
                // its label then follow their own flag. For example, softer and recommended true
                // with richer false hide only the richer button and label.
                if (availablePresets.hasMultipleAvailablePresets()) {
                    binding.presetBtnGroupBackground.visibility = View.VISIBLE
                    binding.presetTextLabelGroup.visibility = View.VISIBLE

                    binding.btnPresetSofter.visibility =
                        if (availablePresets.softer) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.txtLabelSofter.visibility =
                        if (availablePresets.softer) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    binding.btnPresetRecommended.visibility =
                        if (availablePresets.recommended) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.txtLabelRecommended.visibility =
                        if (availablePresets.recommended) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    binding.btnPresetRicher.visibility =
                        if (availablePresets.richer) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.txtLabelRicher.visibility =
                        if (availablePresets.richer) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                } else {
                    // With one preset or none, the whole group is hidden, and the individual
                    // button visibilities keep whatever was set last.
                    binding.presetBtnGroupBackground.visibility = View.GONE
                    binding.presetTextLabelGroup.visibility = View.GONE
                }

                // Selection is applied again on every emission. A value not listed, such as none,
                // leaves the previous selection as it was.
                when (state.fineTuningState.presetSelection) {
                    PresetType.SOFTER -> selectSofterButtonInGroup()
                    PresetType.RECOMMENDED -> selectRecommendedButtonInGroup()
                    PresetType.RICHER -> selectRicherButtonInGroup()
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
