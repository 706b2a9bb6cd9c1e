/*
 * Works from any view in the window: the observer reports through a window insets listener, and
 * hide uses the view's window token.
 */
package io.mimi.sdk.authflow.util

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Soft keyboard helpers for the auth sections: reports the keyboard height from the IME insets and
 * hides the keyboard.
 */
internal object Keyboard {

    /**
     * Calls [onHeightChanged] with the keyboard height in pixels (0 when hidden) each time the
     * window insets of [view] change.
     */
    fun initialiseObserver(view: View, onHeightChanged: (Int) -> Unit) {
        // Setting this replaces any earlier insets listener on the view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onHeightChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    fun hide(view: View) {
        // If the service is null, nothing is hidden.
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
