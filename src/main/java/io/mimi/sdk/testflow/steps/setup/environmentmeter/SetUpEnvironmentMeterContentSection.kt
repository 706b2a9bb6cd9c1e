/*
 * Drives the ambient-noise setup screen: after initializeBinding, callers push a loudness level
 * that moves the indicator and a rating that recolors the indicator and three labels and is kept
 * in warningType; two groups swap so one of noise meter or microphone-permission content shows.
 */
package io.mimi.sdk.testflow.steps.setup.environmentmeter

import android.view.View
import androidx.annotation.ColorInt
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSetupEnvironmentMeterBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.ux.R as mimiR

class SetUpEnvironmentMeterContentSection(view: View) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_setup_environment_meter

    /**
     * Last rating passed to updateLoudnessRate; QUIET until the first update.
     */
    internal var warningType: AmbientLoudnessRating = AmbientLoudnessRating.QUIET

    private val context = view.context

    /**
     * Each view is read from binding on first access and then cached, so a later rebind is not
     * seen by these fields.
     */
    private val tvLevelQuiet by lazy { binding.tvLevelQuiet }
    private val tvLevelOk by lazy { binding.tvLevelOk }
    private val tvLevelLoud by lazy { binding.tvLevelLoud }
    private val seekBar by lazy { binding.ambientNoiseIndicator }
    private val groupNoiseMeter by lazy { binding.groupNoiseMeter }
    private val groupMicPermission by lazy { binding.groupMicPermission }

    private lateinit var binding: MimiContentSetupEnvironmentMeterBinding

    /**
     * Must run before any other method here, since every view accessor reads this lateinit binding
     * and throws while it is unset.
     */
    fun initializeBinding() {
        binding = MimiContentSetupEnvironmentMeterBinding.bind(rootViewForViewBindings)
    }

    fun updateLoudnessLevel(level: Float) {
        // The level is scaled by 100 and truncated, e.g. 0.427 gives progress 42; the write is
        // posted to the UI thread for the next animation frame.
        seekBar.postOnAnimation { seekBar.progress = (level * 100).toInt() }
    }

    /**
     * The indicator takes the same color that updateLabelColors gives the highlighted label.
     */
    fun updateLoudnessRate(rate: AmbientLoudnessRating) {
        updateLabelColors(rate)
        warningType = rate
        seekBar.setIndicatorColor(getLevelColor(rate))
    }

    fun showNoiseMeterGroup() {
        groupNoiseMeter.visibility = View.VISIBLE
        // GONE, unlike INVISIBLE, leaves the hidden group no layout space.
        groupMicPermission.visibility = View.GONE
    }

    fun showMicPermissionGroup() {
        groupNoiseMeter.visibility = View.GONE
        groupMicPermission.visibility = View.VISIBLE
    }

    /**
     * QUIET maps to success, OK to warning, LOUD to error; as a when expression without else it
     * must cover every rating.
     */
    @ColorInt
    private fun getLevelColor(
        rate: AmbientLoudnessRating,
    ): Int {
        return when (rate) {
            AmbientLoudnessRating.QUIET -> context.colorForAttribute(mimiR.attr.mimiSuccessColor,
            )
            AmbientLoudnessRating.OK -> context.colorForAttribute(mimiR.attr.mimiWarningColor,
            )
            AmbientLoudnessRating.LOUD -> context.colorForAttribute(mimiR.attr.mimiErrorColor,
            )
        }
    }

    /**
     * Only the matching label gets its level color and the other two get the tertiary tint, e.g.
     * OK turns the OK label warning-colored and QUIET and LOUD tertiary.
     */
    private fun updateLabelColors(progress: AmbientLoudnessRating) {
        val tertiaryColor = context.colorForAttribute(mimiR.attr.mimiTertiaryTintColorNormal)
        when (progress) {
            AmbientLoudnessRating.QUIET -> {
                tvLevelQuiet.setTextColor(
                    context.colorForAttribute(mimiR.attr.mimiSuccessColor,
                    ),
                )
                tvLevelOk.setTextColor(tertiaryColor)
                tvLevelLoud.setTextColor(tertiaryColor)
            }
            AmbientLoudnessRating.OK -> {
                tvLevelQuiet.setTextColor(tertiaryColor)
                tvLevelOk.setTextColor(
                    context.colorForAttribute(mimiR.attr.mimiWarningColor,
                    ),
                )
                tvLevelLoud.setTextColor(tertiaryColor)
            }
            AmbientLoudnessRating.LOUD -> {
                tvLevelQuiet.setTextColor(tertiaryColor)
                tvLevelOk.setTextColor(tertiaryColor)
                tvLevelLoud.setTextColor(
                    context.colorForAttribute(mimiR.attr.mimiErrorColor,
                    ),
                )
            }
        }
    }
}
