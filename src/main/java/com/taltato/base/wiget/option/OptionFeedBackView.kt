/*
 * Builds a horizontal settings row entirely in code from the OptionView styled attributes. The row
 * holds an optional tinted leading icon, a vertical column with a key label over a value label, an
 * optional switch, and an optional tinted trailing icon. The init block reads every attribute,
 * recycles the TypedArray, then adds the children left to right in the order of its addView calls.
 * Later property setters and methods change those child views directly. The companion's data
 * binding adapters send XML binding expressions to the same setters, turning null strings into
 * empty text.
 */
package com.taltato.base.wiget.option

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import kotlin.jvm.JvmStatic

class OptionFeedBackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so setIconBgAlpha can wrap and tint the same drawable again later. It is null exactly
     * when no icon attribute was given.
     */
    private var icon: Drawable? = null
    /**
     * Null whenever icon is null, so every use is null-checked or a no-op.
     */
    private val iconView: ImageView?
    private val keyView: TextView
    private val valueView: TextView
    private val valueLayout: LinearLayout
    /**
     * Null unless switch_enable is true. Then the switchChecked getter returns false, its setter
     * does nothing, and setOnCheckedChangeListener attaches nothing.
     */
    private val switchView: SwitchCompat?
    private val rightIconView: ImageView

    var key: String
        get() = keyView.text.toString()
        set(s) {
            keyView.text = s
        }

    fun setKeyViewTextColor(@ColorInt color: Int) {
        keyView?.setTextColor(color)
    }

    fun setValueViewTextColor(@ColorInt color: Int) {
        valueView?.setTextColor(color)
    }

    var value: String
        get() = valueView.text.toString()
        set(s) {
            valueView.text = s
            // An empty string hides the value label with GONE so it takes no space and the column
            // holds only the key. Any non-empty text makes it visible again.
            valueView.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        }

    var switchChecked: Boolean
        get() {
            // With no switch in the row this always reports unchecked.
            return if (null != switchView) {
                switchView.isChecked
            } else {
                false
            }
        }
        set(s) {
            if (null != switchView) {
                switchView.isChecked = s
            }
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.OptionView, defStyleAttr, 0)
        icon = ta.getDrawable(R.styleable.OptionView_icon)
        //icon大小
        val iconSize = ta.getDimensionPixelSize(
            R.styleable.OptionView_icon_size,
            context.dip(ICON_SIZE)
        )
        //icon色值
        val iconTint = ta.getColorStateList(R.styleable.OptionView_icon_tint)
            ?: ContextCompat.getColorStateList(context, R.color.nt_surface_60)
        // Reads the same icon_tint attribute as iconTint, so the two tints differ only when the
        // attribute is absent: nt_surface_60 for the leading icon versus nt_surface_38 for the
        // trailing one.
        val rightIconTint = ta.getColorStateList(R.styleable.OptionView_icon_tint)
            ?: ContextCompat.getColorStateList(context, R.color.nt_surface_38)
        //icon内距
        val padding = ta.getDimensionPixelSize(
            R.styleable.OptionView_icon_padding,
            context.dip(ICON_PADDING)
        )
        val keyTextAppearance = ta.getResourceId(
            R.styleable.OptionView_key_appearance,
            R.style.TextAppearance_Subtitle1
        )
        val key = ta.getString(R.styleable.OptionView_key) ?: ""
        //key字号
        val keySize = ta.getDimension(R.styleable.OptionView_key_size, 0f)
        //key色值
        val keyColor = ta.getColor(
            R.styleable.OptionView_key_color,
            ContextCompat.getColor(context, R.color.text_primary)
        )
        val valueTextAppearance = ta.getResourceId(
            R.styleable.OptionView_value_appearance,
            R.style.TextAppearance_Body2
        )
        val value = ta.getString(R.styleable.OptionView_value) ?: ""
        val valueSize = ta.getDimension(R.styleable.OptionView_value_size, 0f)
        val valueColor = ta.getColor(
            R.styleable.OptionView_value_color,
            ContextCompat.getColor(context, R.color.text_secondary)
        )

        val switchEnable = ta.getBoolean(R.styleable.OptionView_switch_enable, false)
        val switchChecked = ta.getBoolean(R.styleable.OptionView_switch_checked, false)

        val rightIcon = ta.getDrawable(R.styleable.OptionView_right_icon)
        // Every attribute is already copied into locals, so nothing below reads from ta after it
        // is recycled.
        ta.recycle()

        if (null == icon) {
            iconView = null
        } else {
            iconView = ImageView(context).apply {
                // 设置图标颜色
                val iconDrawable = DrawableCompat.wrap(icon!!)
                // Only the wrapped copy is tinted and shown. The icon field keeps the original
                // drawable for later re-tinting.
                DrawableCompat.setTintList(iconDrawable, iconTint)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageDrawable(iconDrawable)
            }
            // 添加图标
            addView(iconView, LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER_VERTICAL
                // There is no end margin here because the column that follows adds its own start
                // margin of padding, giving one padding gap between icon and text.
                marginStart = padding
                topMargin = padding
                bottomMargin = padding
            })
        }


        // The four-argument constructor applies the text appearance as the default style. The
        // explicit size and color set below then override it.
        keyView = TextView(context, null, 0, keyTextAppearance).apply {
            if (keySize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize)
            }
            setTextColor(keyColor)
            text = key
        }

        valueView = TextView(context, null, 0, valueTextAppearance).apply {
            if (valueSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
            }
            setTextColor(valueColor)
            text = value
            if (value.isEmpty()) {
                visibility = View.GONE
            }
        }
        valueLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(keyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(valueView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // Zero width with weight 1 makes the column take all width left over by the icons and
        // switch, which pushes the switch and trailing icon to the end edge.
        addView(valueLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            gravity = Gravity.CENTER_VERTICAL
            setMargins(padding, 0, padding, 0)
        })
        if (switchEnable) {
            switchView = SwitchCompat(context).apply {
                setThumbResource(R.drawable.switch_thumb)
                isChecked = switchChecked
                // The switch ignores taps itself. Its state changes through switchChecked, which
                // also fires any listener set via setOnCheckedChangeListener when the state
                // changes.
                isClickable = false
            }
            addView(switchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                marginEnd = padding
            })
        } else {
            switchView = null
        }
        rightIconView = ImageView(context)
        // Without a right_icon the view is never added, so it takes no space in the row.
        if (null != rightIcon) {
            val rightIconDrawable =
                DrawableCompat.wrap(rightIcon)
            DrawableCompat.setTintList(rightIconDrawable, rightIconTint)
            rightIconView.setImageDrawable(rightIconDrawable)
            addView(
                rightIconView,
                LayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.CENTER
                    marginEnd = padding
                })
        }
    }

    /**
     * Null clears any color filter on the icon view. A color applies a filter on top of the tint.
     * Without an icon, both branches do nothing.
     */
    fun setIconColorFilter(@ColorInt color: Int?) {
        if (null == color) {
            if (null != iconView) {
                iconView.setColorFilter(null)
            }
        } else {
            if (null != iconView) {
                iconView.setColorFilter(color)
            }
        }
    }

    fun setValue(@StringRes res: Int) {
        value = context.getString(res)
    }

    fun setValue(@StringRes res: Int, vararg formatArgs: Any?) {
        // Formats the resource string with the given arguments, like String.format, before routing
        // it through the value setter, so an empty result still hides the label.
        value = context.getString(res, *formatArgs)
    }

    /**
     * Re-tints the original icon with nt_surface_87 and replaces the image in the icon view.
     * Without an icon nothing happens.
     */
    fun setIconBgAlpha() {
        val iconDrawable = if (null != icon) DrawableCompat.wrap(icon!!) else null
        if (iconDrawable != null) {
            DrawableCompat.setTintList(iconDrawable, ContextCompat.getColorStateList(context, R.color.nt_surface_87))
            iconView?.setImageDrawable(iconDrawable)
        }
    }

    /**
     * Only changes alpha on the key, value and leading icon. For example, false sets them to 0.38,
     * while the switch, the trailing icon and real clickability stay unchanged.
     */
    fun setFakeClickable(fakeClickable: Boolean) {
        if (fakeClickable) {
            keyView.alpha = ALPHA_ENABLE
            valueView.alpha = ALPHA_ENABLE
            iconView?.alpha = ALPHA_ENABLE
        } else {
            keyView.alpha = ALPHA_DISABLE
            valueView.alpha = ALPHA_DISABLE
            iconView?.alpha = ALPHA_DISABLE
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchView?.setOnCheckedChangeListener(listener)
    }

    companion object {
        /**
         * Both values are in dp and are converted to pixels with dip when they are used as
         * attribute defaults, so they yield 24dp.
         */
        private const val ICON_SIZE = 24
        private const val ICON_PADDING = 24

        private const val ALPHA_ENABLE = 1f
        private const val ALPHA_DISABLE = 0.38f

        @JvmStatic
        @BindingAdapter("key")
        fun setKey(view: OptionFeedBackView, key: String?) {
            view.key = key ?: ""
        }

        @JvmStatic
        @BindingAdapter("value")
        fun setValue(view: OptionFeedBackView, value: String?) {
            view.value = value ?: ""
        }

        /**
         * Shares the "value" attribute with the String adapter above. Data binding picks this one
         * when the bound expression is an Int resource id.
         */
        @JvmStatic
        @BindingAdapter("value")
        fun setValueRes(view: OptionFeedBackView, @StringRes value: Int) {
            view.setValue(value)
        }

        @JvmStatic
        @BindingAdapter("fakeClickable")
        fun setFakeClickable(view: OptionFeedBackView, fakeClickable: Boolean) {
            view.setFakeClickable(fakeClickable)
        }

        @JvmStatic
        @BindingAdapter("switch_checked")
        fun setSwitchChecked(view: OptionFeedBackView, checked: Boolean) {
            view.switchChecked = checked
        }

        @BindingAdapter("icon_tint")
        @JvmStatic
        fun setIconColorFilter(
            view: OptionFeedBackView, color: String?
        ) {
            // Null or empty clears the filter. Any other string goes to Color.parseColor, which
            // accepts forms like "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
            // text it cannot parse.
            if (color.isNullOrEmpty()) {
                view.setIconColorFilter(null)
            } else {
                view.setIconColorFilter(Color.parseColor(color))
            }
        }
    }
}
