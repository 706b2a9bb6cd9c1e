package com.taltato.smart.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import common.app.base.util.CommonUtils
import com.taltato.smart.base.R

/**
 * Horizontal row built entirely in code: optional leading icon, a weighted text column, then an
 * optional switch and an optional trailing icon, added in that order.
 */
class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    val iconView: ImageView?
    val keyView: TextView
    var valueView: TextView
    val contentLayout: LinearLayout
    val switchView: SwitchCompat?
    var rightIconView: ImageView

    init {
        // Every attribute is read before recycle(), since the TypedArray must not be touched
        // afterwards.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.OptionView, defStyle, 0)
        val icon = array.getDrawable(R.styleable.OptionView_icon)
        val iconSize = array.getDimensionPixelSize(
            R.styleable.OptionView_icon_size,
            CommonUtils.dpToPxRounded(context, 24)
        )
        // A missing tint falls back to a theme colour; the same tint list is reused for the
        // trailing icon.
        val iconTintList =
            array.getColorStateList(R.styleable.OptionView_icon_tint)
                ?: ContextCompat.getColorStateList(context, R.color.nt_surface_38)
        val iconPadding = array.getDimensionPixelSize(
            R.styleable.OptionView_icon_padding,
            CommonUtils.dpToPxRounded(context, 16)
        )

        val keyAppearance =
            array.getResourceId(R.styleable.OptionView_key_appearance, R.style.TextAppearance_Subtitle1)
        val key = array.getString(R.styleable.OptionView_key) ?: ""
        // Zero means "not set", so the text appearance size is kept unless a positive pixel size
        // is given.
        val keySize = array.getDimension(R.styleable.OptionView_key_size, 0f)
        val keyColor = array.getColor(
            R.styleable.OptionView_key_color,
            ContextCompat.getColor(context, R.color.text_primary)
        )

        val valueAppearance =
            array.getResourceId(R.styleable.OptionView_value_appearance, R.style.TextAppearance_Body2)
        val value =
            array.getString(R.styleable.OptionView_value) ?: ""
        val valueSize = array.getDimension(R.styleable.OptionView_value_size, 0f)
        val valueColor = array.getColor(
            R.styleable.OptionView_value_color,
            ContextCompat.getColor(context, R.color.text_secondary)
        )
        val switchVisible = array.getBoolean(R.styleable.OptionView_switch_enable, false)
        val switchCheck = array.getBoolean(R.styleable.OptionView_switch_checked, false)
        val rightIcon = array.getDrawable(R.styleable.OptionView_right_icon)
        array.recycle()
        // With no icon attribute the view is never created, so iconView stays null and later calls
        // on it do nothing.
        iconView = if (icon != null) {
            ImageView(context).also {
                // The wrapped drawable is tinted, not the source drawable, so the tint is applied
                // only to this view's copy.
                val drawable = DrawableCompat.wrap(icon)
                drawable.setTintList(iconTintList)
                it.setImageDrawable(drawable)

                addView(it, LayoutParams(iconSize, iconSize).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                    it.setMargins(iconPadding, iconPadding, iconPadding, iconPadding)
                })
            }
        } else {
            null
        }
        // The style is passed as defStyleRes, so the appearance sets the text defaults before the
        // size and colour below override them.
        keyView = TextView(context, null, 0, keyAppearance).also {
            if (keySize > 0) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize)
            }
            it.setTextColor(keyColor)
            it.text = key
        }
        valueView = TextView(context, null, 0, valueAppearance).also {
            if (valueSize > 0) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
            }
            it.setTextColor(valueColor)
            it.text = value
            // An empty value hides the line so the key centres alone in the column.
            if (value.isEmpty()) {
                it.visibility = GONE
            }
        }
        contentLayout = LinearLayout(context)
        contentLayout.orientation = VERTICAL
        contentLayout.addView(
            keyView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        contentLayout.addView(
            valueView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        // Zero width with weight 1 lets the text column fill whatever the icon, switch and
        // trailing icon leave over.
        addView(contentLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.setMargins(iconPadding, 0, iconPadding, 0)
        })

        switchView = if (switchVisible) {
            SwitchCompat(context).also {
                it.setThumbResource(R.drawable.switch_thumb)
                it.isChecked = switchCheck
                // The switch does not take touches itself; its state changes only through
                // switchChecked or the containing row.
                it.isClickable = false
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .also {
                        it.gravity = Gravity.CENTER
                        it.marginEnd = iconPadding
                    })
            }
        } else {
            null
        }
        // Always created so the property is non-null, but it is attached to the layout only when a
        // trailing icon is given.
        rightIconView = ImageView(context)
        rightIcon?.let {
            rightIconView.setImageDrawable(DrawableCompat.wrap(it).also { drawable ->
                drawable.setTintList(iconTintList)
            })
            addView(rightIconView, LayoutParams(iconSize, iconSize).also {
                it.gravity = Gravity.CENTER
                it.marginEnd = iconPadding
            })
        }
    }

    var key: String
        get() = keyView.text.toString()
        set(value) {
            keyView.text = value
        }

    /**
     * Reads false and ignores writes when the switch was not enabled in XML.
     */
    var switchChecked: Boolean
        get() = switchView?.isChecked ?: false
        set(value) {
            switchView?.isChecked = value
        }


    /**
     * Keeps visibility in step with the text, matching the rule applied at inflation.
     */
    var value: String
        get() = valueView.text.toString()
        set(value) {
            valueView.text = value
            valueView.visibility = if (value.isEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        }

    /**
     * Only dims the key, value and icon to 38% alpha; clickability and the switch are left
     * unchanged.
     */
    fun setFakeClickable(clickable: Boolean) {
        val alpha = if (clickable) 1f else 0.38f
        keyView.alpha = alpha
        valueView.alpha = alpha
        iconView?.alpha = alpha
    }

    /**
     * Null clears any filter; without a leading icon both branches do nothing.
     */
    fun setIconColorFilter(@ColorInt color: Int?) {
        if (color == null) {
            iconView?.colorFilter = null
        } else {
            iconView?.setColorFilter(color)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        switchView?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setValue(@StringRes value: Int) {
        this.value = context.getString(value)
    }

    /**
     * Static helper that maps a null string to empty, which hides the value line.
     */
    companion object {
        @JvmStatic
        fun setValueOrEmpty(view: OptionView, valueStr: String?) {
            view.value = valueStr ?: ""
        }
    }
}
