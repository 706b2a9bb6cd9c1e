/*
 * A checkbox that picks one of four button drawables from its checked state and the night-mode
 * setting. It sets the drawable at construction from the XML checked state and again on each
 * toggle.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.taltato.base.util.ext.isUiModeNight
import com.taltato.ear.R

class MyCheckBox(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatCheckBox(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initBackground(isChecked)
        // Any later setOnCheckedChangeListener call on this view replaces this listener, after
        // which the drawable stops following the checked state.
        setOnCheckedChangeListener { _: CompoundButton, select: Boolean ->
            initBackground(select)
        }
    }

    private fun initBackground(select: Boolean) {

        // Night mode is read on every call, so a mode change shows only at the next toggle.
        if (select) {
            if (context?.isUiModeNight() == true)
                setButtonDrawable(R.drawable.option_checked_fix_night)
            else
                setButtonDrawable(R.drawable.option_checked_fix)

        } else {
            if (context?.isUiModeNight() == true)
                setButtonDrawable(R.drawable.option_default_fix_night)
            else
                setButtonDrawable(R.drawable.option_default_fix)
        }

    }
}
