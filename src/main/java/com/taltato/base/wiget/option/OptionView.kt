/*
 * A settings-style row widget that builds its children in code from styled attributes, placing
 * them left to right in this horizontal LinearLayout: an optional leading icon, a weighted column
 * with key text above value text, an optional switch, and an optional trailing icon. The init
 * block reads every attribute, recycles the typed array, and then creates and adds the children in
 * that order, which sets their on-screen order. The key, value and switchChecked properties read
 * and write the child views directly. The companion binding adapters let data-binding layouts
 * drive those same setters.
 */
package com.taltato.base.wiget.option

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.taltato.base.util.ext.dip
import com.taltato.ear.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so XML inflation with an
 * AttributeSet and plain code construction both reach the same init block.
 */
class OptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null when no icon attribute is given, so the alpha and color-filter calls on it do nothing
     * in that case.
     */
    private val iconView: ImageView?

    private val keyView: TextView
    var key: String
        get() = keyView.text.toString()
        set(value) {
            keyView.text = value
        }

    private var valueView: TextView
    /**
     * The setter also controls visibility: an empty string collapses the value line to GONE so the
     * key sits alone, and any non-empty text shows it again.
     */
    var value: String
        get() = valueView.text.toString()
        set(value) {
            valueView.text = value
            valueView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * The format arguments are passed to getString, so a resource such as "%1$d items" with 3
     * becomes "3 items" before going through the visibility-aware setter.
     */
    fun setValue(@StringRes res: Int, vararg formatArgs: Any?) {
        value = context.getString(res, *formatArgs)
    }

    fun setValue(@StringRes res: Int) {
        value = context.getString(res)
    }

    private val valueLayout: LinearLayout

    /**
     * Null unless switch_enable is true, in which case switchChecked reads false and ignores
     * writes.
     */
    private val switchView: SwitchCompat?

    var switchChecked: Boolean
        get() = switchView?.isChecked ?: false
        set(value) {
            switchView?.isChecked = value
        }

    /**
     * Always created but only added to the layout when a right_icon drawable is supplied.
     */
    private var rightIconView: ImageView

    fun setRightIconGone() {
        rightIconView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Null clears the filter. A color goes through ImageView.setColorFilter(int), which uses
     * SRC_ATOP over the tinted drawable. Only the leading icon is affected.
     */
    fun setIconColorFilter(@ColorInt color: Int?) {
        if (color == null) iconView?.colorFilter = null
        else iconView?.setColorFilter(color)
    }

    // Dims the texts and icon to look disabled while the view stays clickable.
    fun setFakeClickable(clickable: Boolean) {
        // Only alpha changes here; the switch and right icon keep full opacity, and the view's
        // clickable state is never touched.
        if (clickable) {
            keyView.alpha = ALPHA_ENABLE
            valueView.alpha = ALPHA_ENABLE
            iconView?.alpha = ALPHA_ENABLE
        } else {
            keyView.alpha = ALPHA_DISABLE
            valueView.alpha = ALPHA_DISABLE
            iconView?.alpha = ALPHA_DISABLE
        }
    }

    /**
     * Because the switch is not clickable, the listener fires on programmatic changes such as
     * writes to switchChecked.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchView?.setOnCheckedChangeListener(listener)
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.OptionView, defStyleAttr, 0
        )
        val icon = typedArray.getDrawable(R.styleable.OptionView_icon)
        val iconSizePx = typedArray.getDimensionPixelSize(R.styleable.OptionView_icon_size,
            context.dip(ICON_SIZE))
        val iconTintList =
            typedArray.getColorStateList(R.styleable.OptionView_icon_tint) ?: ContextCompat.getColorStateList(
                context, R.color.nt_surface_38
            )
        val iconPaddingPx = typedArray.getDimensionPixelSize(R.styleable.OptionView_icon_padding,
            context.dip(ICON_PADDING))
        val keyAppearance = typedArray.getResourceId(R.styleable.OptionView_key_appearance,
            R.style.TextAppearance_Subtitle1)
        val key = typedArray.getString(R.styleable.OptionView_key) ?: ""
        val keySizePx = typedArray.getDimension(R.styleable.OptionView_key_size, 0f)
        val keyColor =
            typedArray.getColor(R.styleable.OptionView_key_color, ContextCompat.getColor(context, R.color.text_primary))
        val valueAppearance = typedArray.getResourceId(R.styleable.OptionView_value_appearance,
            R.style.TextAppearance_Body2)
        val value = typedArray.getString(R.styleable.OptionView_value) ?: ""
        val valueSizePx = typedArray.getDimension(R.styleable.OptionView_value_size, 0f)
        val valueColor = typedArray.getColor(
            R.styleable.OptionView_value_color, ContextCompat.getColor(context, R.color.text_secondary)
        )
        val switchEnable = typedArray.getBoolean(R.styleable.OptionView_switch_enable, false)
        val switchChecked = typedArray.getBoolean(R.styleable.OptionView_switch_checked, false)
        val rightIcon = typedArray.getDrawable(R.styleable.OptionView_right_icon)
        // Every attribute is copied into locals before this, because the typed array must not be
        // read after recycle.
        typedArray.recycle()

        iconView = icon?.let {
            ImageView(context).also {
                // Wrapping lets setTintList apply the shared tint list, which defaults to
                // nt_surface_38 when icon_tint is absent.
                val wrappedDrawable = DrawableCompat.wrap(icon)
                DrawableCompat.setTintList(wrappedDrawable, iconTintList)
                it.setImageDrawable(wrappedDrawable)

                // With the defaults, the icon is 24 converted by dip, with 16 converted by dip on
                // every side, so it takes 56 of those units horizontally.
                addView(it, LayoutParams(iconSizePx, iconSizePx).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setMargins(iconPaddingPx, iconPaddingPx, iconPaddingPx, iconPaddingPx)
                })
            }
        }

        keyView = TextView(context, null, 0, keyAppearance).apply {
            // A size of 0 is the "not set" default, so the text appearance's own size is kept.
            if (keySizePx > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, keySizePx)
            }
            setTextColor(keyColor)
            text = key
        }

        valueView = TextView(context, null, 0, valueAppearance).apply {
            if (valueSizePx > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSizePx)
            }
            setTextColor(valueColor)
            text = value
            if (value.isEmpty()) {
                visibility = View.GONE
            }
        }

        valueLayout = LinearLayout(context).also {
            it.orientation = VERTICAL
            it.addView(keyView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            it.addView(valueView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            // Zero width with weight 1 makes the text column absorb all remaining width, pushing
            // the switch and right icon to the end.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(iconPaddingPx, 0, iconPaddingPx, 0)
            })
        }

        switchView = if (switchEnable) SwitchCompat(context).also {
            it.setThumbResource(R.drawable.switch_thumb)

            it.isChecked = switchChecked
            // Taps on the switch itself do not toggle it, so its state changes only through
            // isChecked.
            it.isClickable = false

            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                marginEnd = iconPaddingPx
            })
        } else null

        rightIconView = ImageView(context)

        if (rightIcon != null) {
            val wrappedDrawable = DrawableCompat.wrap(rightIcon)
            DrawableCompat.setTintList(wrappedDrawable, iconTintList)
            rightIconView.setImageDrawable(wrappedDrawable)

            // Shares the leading icon's size and tint list, but it gets only an end margin.
            addView(rightIconView, LayoutParams(iconSizePx, iconSizePx).apply {
                gravity = Gravity.CENTER
                marginEnd = iconPaddingPx
            })
        }
    }

    companion object {
        private const val ICON_SIZE = 24
        private const val ICON_PADDING = 16
        private const val ALPHA_ENABLE = 1f
        /**
         * Alpha applied to texts and icon when setFakeClickable(false) is called.
         */
        private const val ALPHA_DISABLE = 0.38f

        @JvmStatic
        @BindingAdapter("key")
        fun setKey(view: OptionView, key: String?) {
            view.key = key ?: ""
        }

        @JvmStatic
        @BindingAdapter("value")
        fun setValue(view: OptionView, value: String?) {
            view.value = value ?: ""
        }

        /**
         * Shares the "value" attribute with the String adapter; data binding picks this one when
         * the expression is an Int resource id.
         */
        @JvmStatic
        @BindingAdapter("value")
        fun setValueRes(view: OptionView, @StringRes value: Int) {
            view.setValue(value)
        }

        @JvmStatic
        @BindingAdapter("fakeClickable")
        fun setFakeClickable(view: OptionView, clickable: Boolean) {
            view.setFakeClickable(clickable)
        }

        @JvmStatic
        @BindingAdapter("icon_tint")
        fun setIconColorFilter(view: OptionView, color: String?) {
            if (color.isNullOrEmpty()) {
                view.setIconColorFilter(null)
            } else {
                // Color.parseColor throws IllegalArgumentException for unrecognized strings, while
                // null or empty input clears the filter instead.
                view.setIconColorFilter(Color.parseColor(color))
            }
        }

        @JvmStatic
        @BindingAdapter("switch_checked")
        fun setSwitchChecked(view: OptionView, checked: Boolean) {
            view.switchChecked = checked
        }
    }
}
