package io.mimi.sdk.ux.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

private fun View.doOnApplyWindowInsets(windowInsetsListener: (view: View, windowInsets: WindowInsetsCompat, padding: Insets, margin: Insets) -> Unit) {
    // Padding and margins are captured once, when the listener is installed, so the callback
    // always receives the original values and can add insets without them accumulating on repeated
    // dispatches.
    val paddingInsets = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val marginInsets = Insets.of(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        windowInsetsListener(view, windowInsets, paddingInsets, marginInsets)
        // The insets are returned unconsumed so that other views still receive them.
        windowInsets
    }

    // Insets are only dispatched to attached views, so a request is repeated on every attach.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = view.requestApplyInsets()
        override fun onViewDetachedFromWindow(view: View) = Unit
    })

    // Covers the case where the view is already attached and no attach callback will follow.
    if (isAttachedToWindow) {
        requestApplyInsets()
    }
}
