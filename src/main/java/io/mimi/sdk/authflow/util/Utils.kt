package io.mimi.sdk.authflow.util

import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import io.mimi.sdk.authflow.databinding.MimiIncludeErrorViewBinding
import io.mimi.sdk.ux.util.TextWatcherAdapter

/**
 * Prevents user from entering/pasting whitespace characters into this [EditText]
 */
fun EditText.disallowSpaces() {
    // Calling setText inside this listener fires it again; the second pass finds no space and
    // stops, so the recursion ends after one extra call.
    addTextChangedListener(TextWatcherAdapter {
        val initialValue = this.text.toString()
        if (initialValue.contains(" ")) {
            val noSpacesValue = initialValue.replace("\\s".toRegex(), "")
            setText(noSpacesValue)
            setSelection(this.text.length)
        }
    })
}

/**
 * Shows and hides the error banner of the auth sections' header.
 */
internal object Utils {
    fun MimiIncludeErrorViewBinding.showErrorView(@StringRes message: Int) {
        errorTv.setText(message)
        errorView.isVisible = true
    }

    fun MimiIncludeErrorViewBinding.hideErrorView() {
        errorView.isVisible = false
    }
}
