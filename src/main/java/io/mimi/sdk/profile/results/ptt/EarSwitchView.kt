/*
 * Shows an ear label and a hearing-loss label inside an inflated layout and restyles them whenever
 * earType, isChecked or the enabled state changes. Each change calls updateViews, which picks one
 * of three looks. Checked and enabled uses the filled background, unchecked and enabled uses the
 * bordered one in the ear color, and disabled uses the bordered one in the tertiary color. Only
 * LEFT and RIGHT are handled; BOTH throws UnsupportedOperationException.
 */
package io.mimi.sdk.profile.results.ptt

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import io.mimi.sdk.core.model.tests.MimiTestResults.EarType
import io.mimi.sdk.profile.databinding.MimiViewEarSwitchBinding
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute

/**
 * A compound custom view for indicating ear with hearing loss.
 */
class EarSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The binding is inflated and attached to this view before the other properties, so
     * updateViews can reach the child views.
     */
    private val binding = MimiViewEarSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The color lists are replaced first, so an ear type of BOTH throws before the field changes
     * and the view keeps its previous ear type.
     */
    internal var earType: EarType = EarType.LEFT
        set(value) {
            backgroundTintListOn = getEarTypeColorList(value)
            backgroundTintListOff = getEarTypeColorList(value)
            foregroundTintListOff = getEarTypeColorList(value)
            field = value
            updateViews()
        }
    /**
     * Starts checked, so a new view shows the filled style until told otherwise.
     */
    internal var isChecked: Boolean = true
        set(value) {
            field = value
            updateViews()
        }

    private val backgroundOn = R.drawable.mimi_bg_btn_fill
    private val backgroundOff = R.drawable.mimi_bg_btn_border
    private val backgroundDisabled = R.drawable.mimi_bg_btn_border

    /**
     * The checked style uses the theme foreground color for text and icon, while the unchecked
     * style uses the ear color.
     */
    private val foregroundTintListOn = getColorStateList(R.attr.mimiForegroundColorNormal)
    private var foregroundTintListOff = getEarTypeColorList(EarType.LEFT)
    private val foregroundTintListDisabled = getColorStateList(R.attr.mimiTertiaryTintColorNormal)

    /**
     * Both enabled backgrounds take the ear color; the on and off looks differ only by drawable
     * and text color.
     */
    private var backgroundTintListOn = getEarTypeColorList(EarType.LEFT)
    private var backgroundTintListOff = getEarTypeColorList(EarType.LEFT)
    private val backgroundTintListDisabled = getColorStateList(R.attr.mimiTertiaryTintColorNormal)

    /**
     * Kotlin runs initializers and init blocks in source order, so this block must stay after the
     * properties that updateViews reads.
     */
    init {
        updateViews()
    }

    /**
     * The enabled state is part of the style choice, so the style is reapplied after the base
     * class updates it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateViews()
    }

    private fun updateViews() {
        with(binding) {
            earTypeTv.text = earType.getEarTypeLabel()
            hearingLossTv.text = when (earType) {
                EarType.LEFT -> context.getString(io.mimi.sdk.profile.R.string.mimi_flow_results_ptt_chart_left_ear_label)
                EarType.RIGHT -> context.getString(io.mimi.sdk.profile.R.string.mimi_flow_results_ptt_chart_right_ear_label)
                EarType.BOTH -> throw UnsupportedOperationException("EarType.BOTH is not supported")
            }

            // isEnabled takes priority over isChecked: a disabled view looks the same whether it
            // is checked or not.
            if (isChecked && isEnabled) {
                updateSwitchStyle(backgroundOn, backgroundTintListOn, foregroundTintListOn)
            } else if (!isChecked && isEnabled) {
                updateSwitchStyle(backgroundOff, backgroundTintListOff, foregroundTintListOff)
            } else {
                updateSwitchStyle(backgroundDisabled, backgroundTintListDisabled, foregroundTintListDisabled)
            }
        }
    }

    private fun updateSwitchStyle(
        @DrawableRes backgroundDrawable: Int,
        backgroundTintList: ColorStateList,
        foregroundTintList: ColorStateList
    ) {
        with(binding) {
            btnContainer.setBackgroundResource(backgroundDrawable)
            btnContainer.backgroundTintList = backgroundTintList
            earTypeTv.setTextColor(foregroundTintList)
            hearingLossTv.setTextColor(foregroundTintList)
            // The same foreground list colors both labels and the circle icon.
            circleIv.imageTintList = foregroundTintList
        }
    }

    private fun EarType.getEarTypeLabel() = when (this) {
        EarType.LEFT -> context.getString(io.mimi.sdk.profile.R.string.mimi_ear_label_left)
        EarType.RIGHT -> context.getString(io.mimi.sdk.profile.R.string.mimi_ear_label_right)
        EarType.BOTH -> throw UnsupportedOperationException("EarType.BOTH is not supported yet")
    }

    private fun getEarTypeColorList(earType: EarType) = when (earType) {
        EarType.LEFT -> ColorStateList.valueOf(context.colorForAttribute(R.attr.mimiEarLeftColor))
        EarType.RIGHT -> ColorStateList.valueOf(context.colorForAttribute(R.attr.mimiEarRightColor))
        EarType.BOTH -> throw UnsupportedOperationException("EarType.BOTH is not supported yet")
    }
    /**
     * Wraps one theme color as a single-state list, so every state shows that color.
     */
    private fun getColorStateList(@AttrRes res: Int) = ColorStateList.valueOf(context.colorForAttribute(res))
}
