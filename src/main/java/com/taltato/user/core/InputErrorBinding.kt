/*
 * Data-binding adapter for the inputError attribute: true shows the error border, and false or an
 * absent value (null) shows the normal box.
 */
package com.taltato.user.core

import android.view.View
import androidx.databinding.BindingAdapter
import com.taltato.user.R

object InputErrorBinding {
    @JvmStatic
    @BindingAdapter(value = ["inputError"], requireAll = false)
    fun showInputErrorBorder(view: View, enableError: Boolean?) {
        if (enableError == true) {
            view.setBackgroundResource(R.drawable.nothing_input_box_error_background)
        } else {
            view.setBackgroundResource(R.drawable.nothing_input_box_background)
        }
    }
}
