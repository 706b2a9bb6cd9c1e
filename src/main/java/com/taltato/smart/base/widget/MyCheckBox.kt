/*
 * Checkbox whose button image is one of four drawables picked by checked state and dark mode,
 * refreshed on every check change.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import common.app.base.util.CommonUtils
import com.taltato.smart.base.R

class MyCheckBox : AppCompatCheckBox {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after the superclass constructor, so the first drawable matches the checked state set
     * by the inflated attributes.
     */
    init {
        updateButtonDrawable(isChecked)
        // CompoundButton keeps a single listener, so an outside setOnCheckedChangeListener call
        // replaces this one and the drawable stops following the state.
        this.setOnCheckedChangeListener { _, isChecked ->
            updateButtonDrawable(isChecked)
        }
    }

    fun updateButtonDrawable(isChecked: Boolean) {
        if (isChecked) {
            if (context?.run { CommonUtils.isDarkMode(this) } == true) {
                setButtonDrawable(R.drawable.option_checked_fix_night)
            } else {
                setButtonDrawable(R.drawable.option_checked_fix)
            }
        } else {
            if (context?.run { CommonUtils.isDarkMode(this) } == true) {
                setButtonDrawable(R.drawable.option_default_fix_night)
            } else {
                setButtonDrawable(R.drawable.option_default_fix)
            }
        }
    }
}
