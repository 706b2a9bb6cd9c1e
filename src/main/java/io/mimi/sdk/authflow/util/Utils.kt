package io.mimi.sdk.authflow.util

import android.widget.EditText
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
