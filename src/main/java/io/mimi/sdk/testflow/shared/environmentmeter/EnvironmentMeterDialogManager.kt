/*
 * Shows a dialog that follows ambient loudness from an EnvironmentMeterController and tells a
 * Listener whether a quiet enough place was found. The binding is inflated and the button handler
 * is wired at construction, while start attaches three lifecycle-bound LiveData observers and stop
 * removes them. Level updates move the indicator's progress, and rating updates recolor the
 * indicator and labels. An average rating at or below the limit stops observing, swaps the texts,
 * disables the button and calls onFoundQuietPlace. Pressing the button instead stops observing and
 * calls onCantFindQuietPlace.
 */
package io.mimi.sdk.testflow.shared.environmentmeter

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiDialogEnvironmentMeterBinding
import io.mimi.sdk.ux.util.colorForAttribute

internal class EnvironmentMeterDialogManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val meterController: EnvironmentMeterController,
    private val loudnessLimit: AmbientLoudnessRating,
    private val listener: Listener
) {
    /**
     * Reacts to every instantaneous rating, separately from the averaged check below.
     */
    private val loudnessRateObserver = Observer<AmbientLoudnessRating> {
        updateViews(rating = it)
    }

    private val loudnessLevelObserver = Observer<Float> {
        updateProgress(loudnessLevel = it)
    }

    /**
     * The comparison uses each rating's value field, so any average whose value is at most the
     * limit's value ends the search. Stop runs first so no later emission can repaint the views
     * after the result is shown.
     */
    private val loudnessAverageObserver = Observer<AmbientLoudnessRating> {
        if (it.value <= loudnessLimit.value) {
            stop()
            updateLabelTexts(it)
            disableActionButton()
            listener.onFoundQuietPlace()
        }
    }

    /**
     * Inflated without a parent, so the caller must attach dialogBinding.root to its own dialog.
     */
    internal val dialogBinding: MimiDialogEnvironmentMeterBinding =
        MimiDialogEnvironmentMeterBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setupListeners()
    }

    /**
     * Observers are tied to lifecycleOwner, so delivery also pauses and ends with that owner's
     * lifecycle.
     */
    internal fun start() {
        setupObservers()
    }

    /**
     * Only detaches this dialog's observers; the controller's own measuring is not stopped here.
     */
    internal fun stop() {
        removeObservers()
    }

    private fun setupListeners() {
        dialogBinding.actionButton.setOnClickListener {
            stop()
            listener.onCantFindQuietPlace()
        }
    }

    private fun setupObservers() {
        meterController.loudnessLevel.observe(lifecycleOwner, loudnessLevelObserver)
        meterController.loudnessRate.observe(lifecycleOwner, loudnessRateObserver)
        meterController.loudnessAverageRate.observe(lifecycleOwner, loudnessAverageObserver)
    }

    private fun removeObservers() {
        meterController.loudnessLevel.removeObserver(loudnessLevelObserver)
        meterController.loudnessRate.removeObserver(loudnessRateObserver)
        meterController.loudnessAverageRate.removeObserver(loudnessAverageObserver)
    }

    private fun updateViews(rating: AmbientLoudnessRating) {
        val colors = intArrayOf(getLoudnessColor(rating))
        val environmentMeterInc = dialogBinding.environmentMeterInc
        updateLabelColors(rating)
        environmentMeterInc.ambientNoiseIndicator.setIndicatorColor(*colors)
    }

    /**
     * Only QUIET gets the quiet texts, while OK and LOUD share the loud texts.
     */
    private fun updateLabelTexts(rating: AmbientLoudnessRating) = when (rating) {
        AmbientLoudnessRating.QUIET -> {
            dialogBinding.title.text = context.getString(R.string.mimi_interruption_ambient_noise_title_quiet)
            dialogBinding.message.text = context.getString(R.string.mimi_interruption_ambient_noise_message_quiet)
        }
        AmbientLoudnessRating.OK, AmbientLoudnessRating.LOUD -> {
            dialogBinding.title.text = context.getString(R.string.mimi_interruption_ambient_noise_title_loud)
            dialogBinding.message.text = context.getString(R.string.mimi_interruption_ambient_noise_message_loud)
        }
    }

    /**
     * Scales the level by 100 and truncates, so 0.374 becomes progress 37. The write is posted to
     * the next animation frame.
     */
    private fun updateProgress(loudnessLevel: Float) {
        val ambientNoiseIndicator = dialogBinding.environmentMeterInc.ambientNoiseIndicator
        ambientNoiseIndicator.postOnAnimation {
            ambientNoiseIndicator.progress = (loudnessLevel * 100).toInt()
        }
    }

    /**
     * Highlights exactly one label and resets the other two to the default tint, so an earlier
     * highlight never lingers.
     */
    private fun updateLabelColors(rating: AmbientLoudnessRating) {
        val defaultColor = context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiTertiaryTintColorNormal)
        val environmentMeterInc = dialogBinding.environmentMeterInc
        when (rating) {
            AmbientLoudnessRating.QUIET -> {
                environmentMeterInc.tvLevelQuiet.setTextColor(
                    context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSuccessColor
                    )
                )
                environmentMeterInc.tvLevelOk.setTextColor(defaultColor)
                environmentMeterInc.tvLevelLoud.setTextColor(defaultColor)
            }
            AmbientLoudnessRating.OK -> {
                environmentMeterInc.tvLevelQuiet.setTextColor(defaultColor)
                environmentMeterInc.tvLevelOk.setTextColor(
                    context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiWarningColor
                    )
                )
                environmentMeterInc.tvLevelLoud.setTextColor(defaultColor)
            }
            AmbientLoudnessRating.LOUD -> {
                environmentMeterInc.tvLevelQuiet.setTextColor(defaultColor)
                environmentMeterInc.tvLevelOk.setTextColor(defaultColor)
                environmentMeterInc.tvLevelLoud.setTextColor(
                    context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiErrorColor
                    )
                )
            }
        }
    }

    /**
     * Uses the same attribute mapping as updateLabelColors, so the indicator and the highlighted
     * label always match.
     */
    private fun getLoudnessColor(rate: AmbientLoudnessRating): Int = when (rate) {
        AmbientLoudnessRating.QUIET -> context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSuccessColor)
        AmbientLoudnessRating.OK -> context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiWarningColor)
        AmbientLoudnessRating.LOUD -> context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiErrorColor)
    }

    /**
     * Dimmed and made unclickable so onCantFindQuietPlace cannot follow onFoundQuietPlace.
     */
    private fun disableActionButton() {
        with(dialogBinding.actionButton) {
            alpha = 0.5f
            isEnabled = false
            isClickable = false
        }
    }

    /**
     * Both callbacks are invoked only after stop has removed the observers.
     */
    interface Listener {
        fun onFoundQuietPlace()
        fun onCantFindQuietPlace()
    }
}
