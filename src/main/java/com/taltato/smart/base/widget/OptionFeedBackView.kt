/*
 * Builds a settings row entirely in code: an optional leading icon, a vertical text column with a
 * key line over a value line that fills the remaining width, an optional non-clickable switch and
 * an optional trailing icon. All styling is read from the OptionView attributes in the
 * constructor; afterwards the properties and setters only change text, colors, switch state and
 * alpha on the views already created. The value line is hidden whenever its text is empty, both at
 * construction and through the value setter.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.taltato.smart.base.R
import common.app.base.util.CommonUtils

class OptionFeedBackView : LinearLayout {

    var iconDrawable: Drawable? = null
    /**
     * Null unless the icon attribute is set, so every use goes through a safe call.
     */
    val iconView: ImageView?
    val keyView: TextView
    var valueView: TextView
    val textContainer: LinearLayout
    /**
     * Null unless switch_enable is true; switchChecked and setOnCheckedChangeListener then have no
     * effect.
     */
    val switchView: SwitchCompat?
    var rightIconView: ImageView

    var key: String
        get() = keyView.text.toString()
        set(value) {
            keyView.text = value
        }

    var value: String
        get() = valueView.text.toString()
        set(value) {
            valueView.text = value
            // Empty text collapses the line (GONE); any other text shows it again.
            valueView.visibility = if (value.isEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        }

    /**
     * Reads false when no switch exists, and writes are ignored then.
     */
    var switchChecked: Boolean
        get() = switchView?.isChecked ?: false
        set(checked) {
            switchView?.isChecked = checked
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.OptionView,
            defStyleAttr, 0
        )
        iconDrawable = a.getDrawable(R.styleable.OptionView_icon)
        val iconSize = a.getDimensionPixelSize(
            R.styleable.OptionView_icon_size,
            CommonUtils.dpToPxRounded(
                context,
                24
            )
        )
        // Both tints read the same icon_tint attribute, so a set tint applies to both icons; only
        // their fallback colors differ.
        val iconColor = a.getColorStateList(R.styleable.OptionView_icon_tint)
            ?: ContextCompat.getColorStateList(context, R.color.nt_surface_60)
        val rightIconColor = a.getColorStateList(R.styleable.OptionView_icon_tint)
            ?: ContextCompat.getColorStateList(context, R.color.nt_surface_38)
        // One spacing value, 24dp by default, serves as the leading icon's margins, the text
        // column's side margins and the end margins of the switch and trailing icon.
        val iconPadding = a.getDimensionPixelSize(
            R.styleable.OptionView_icon_padding,
            CommonUtils.dpToPxRounded(
                context,
                24
            )
        )
        val keyAppearance = a.getResourceId(
            R.styleable.OptionView_key_appearance,
            R.style.TextAppearance_Subtitle1
        )
        val key = a.getString(R.styleable.OptionView_key) ?: ""
        // 0 keeps the size from keyAppearance; a positive value overrides it in pixels, and
        // valueSize works the same way.
        val keySize = a.getDimension(R.styleable.OptionView_key_size, 0f)
        val keyColor = a.getColor(
            R.styleable.OptionView_key_color,
            ContextCompat.getColor(context, R.color.text_primary)
        )
        val valueAppearance = a.getResourceId(
            R.styleable.OptionView_value_appearance,
            R.style.TextAppearance_Body2
        )
        val value = a.getString(R.styleable.OptionView_value) ?: ""
        val valueSize = a.getDimension(R.styleable.OptionView_value_size, 0f)
        val valueColor = a.getColor(
            R.styleable.OptionView_value_color,
            ContextCompat.getColor(context, R.color.text_secondary)
        )
        val showSwitch = a.getBoolean(R.styleable.OptionView_switch_enable, false)
        val defaultSwitchChecked = a.getBoolean(R.styleable.OptionView_switch_checked, false)
        val rightIcon = a.getDrawable(R.styleable.OptionView_right_icon)
        a.recycle()
        if (iconDrawable == null) {
            iconView = null
        } else {
            iconView = ImageView(context)
            val drawable = DrawableCompat.wrap(iconDrawable!!)
            drawable.setTintList(iconColor)
            iconView.scaleType = ImageView.ScaleType.FIT_CENTER
            iconView.setImageDrawable(drawable)
            // Square icon of iconSize, vertically centered, with iconPadding on its start, top and
            // bottom.
            val params = LayoutParams(iconSize, iconSize)
            params.gravity = Gravity.CENTER_VERTICAL
            params.marginStart = iconPadding
            params.topMargin = iconPadding
            params.bottomMargin = iconPadding
            addView(iconView, params)
        }
        // The four-argument constructor applies keyAppearance as the default style; the color and
        // size set below override it.
        keyView = TextView(context, null, 0, keyAppearance)
        if (keySize > 0) {
            keyView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                keySize
            )
        }
        keyView.setTextColor(keyColor)
        keyView.text = key
        valueView = TextView(context, null, 0, valueAppearance)

        if (valueSize > 0) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
        }
        valueView.setTextColor(valueColor)
        valueView.text = value
        if (value.isEmpty()) {
            valueView.visibility = GONE
        }
        textContainer = LinearLayout(context)
        textContainer.orientation = VERTICAL
        textContainer.addView(keyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        textContainer.addView(valueView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Width 0 with weight 1 gives the text column all the space the icons and switch leave.
        val textContainerParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textContainerParams.gravity = Gravity.CENTER_VERTICAL
        textContainerParams.setMargins(iconPadding, 0, iconPadding, 0)
        addView(textContainer, textContainerParams)
        if (showSwitch) {
            switchView = SwitchCompat(context)
            switchView.setThumbResource(R.drawable.switch_thumb)
            switchView.isChecked = defaultSwitchChecked
            // Not clickable, so tapping the switch itself does not toggle it; its state changes
            // through switchChecked.
            switchView.isClickable = false
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            params.marginEnd = iconPadding
            addView(switchView, params)
        } else {
            switchView = null
        }
        // Always created so the field is set, but added to the row only when right_icon exists.
        rightIconView = ImageView(context)
        if (rightIcon != null) {
            val drawable = DrawableCompat.wrap(rightIcon)
            drawable.setTintList(rightIconColor)
            rightIconView.setImageDrawable(drawable)
            val params = LayoutParams(iconSize, iconSize)
            params.gravity = Gravity.CENTER
            params.marginEnd = iconPadding
            addView(rightIconView, params)
        }
    }

    /**
     * The value goes to ImageView.setColorFilter(int), which uses it as a color in SRC_ATOP mode;
     * null clears the filter.
     */
    fun setIconColorFilter(intColorRes: Int?) {
        if (intColorRes == null) {
            iconView?.setColorFilter(null)
        } else {
            iconView?.setColorFilter(intColorRes)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        switchView?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setKeyViewTextColor(keyColor: Int) {
        keyView.setTextColor(keyColor)
    }

    fun setValueViewTextColor(valueColor: Int) {
        valueView.setTextColor(valueColor)
    }

    /**
     * Resolves a string resource and passes it through the value setter, so the empty-text rule
     * still applies.
     */
    fun setValue(value: Int) {
        this.value = context.getString(value)
    }

    /**
     * Changes only alpha, 0.38 when dimmed and 1 otherwise, on the key, value and leading icon;
     * clickability, the switch and the trailing icon are left as they are.
     */
    fun setFakeClickable(clickable: Boolean) {
        if (clickable) {
            keyView.alpha = 1f
            valueView.alpha = 1f
            iconView?.alpha = 1f
        } else {
            keyView.alpha = 0.38f
            valueView.alpha = 0.38f
            iconView?.alpha = 0.38f
        }
    }
}
