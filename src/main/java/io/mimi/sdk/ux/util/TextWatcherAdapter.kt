/*
 * Adapts a single lambda to TextWatcher: afterTextChanged forwards the edited text to it, and the
 * other two callbacks do nothing.
 */
package io.mimi.sdk.ux.util

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(
    private val afterChanged: (Editable) -> Unit
) : TextWatcher {
    override fun afterTextChanged(s: Editable) = afterChanged(s)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
