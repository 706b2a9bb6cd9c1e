/*
 * Checkbox that swaps its button drawable between a checked image and a default image whenever its
 * checked state changes.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import com.taltato.ear.R

class SystemCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {


    init {
        initBackground(isChecked)
        // Setting another OnCheckedChangeListener later replaces this one, and the drawable then
        // stops following the state.
        setOnCheckedChangeListener { _, isChecked ->
            initBackground(isChecked)
        }
    }

    private fun initBackground(select: Boolean) {
        if (select) {
            setButtonDrawable(R.drawable.system_option_checked_fix)
        } else {
            setButtonDrawable(R.drawable.system_option_default_fix)
        }
    }
}
