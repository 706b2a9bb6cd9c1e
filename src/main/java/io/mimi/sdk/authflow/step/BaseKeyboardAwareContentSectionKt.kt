/*
 * Clears the wrapper's error whenever the field holds text; an empty field keeps any error shown.
 */
package io.mimi.sdk.authflow.step

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.mimi.sdk.ux.util.TextWatcherAdapter

internal fun EditText.makeWatcher(wrapper: TextInputLayout) = TextWatcherAdapter {
    if (this.text.toString().isNotEmpty()) {
        wrapper.error = null
    }
}
