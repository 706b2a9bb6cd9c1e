/*
 * Span for clickable stretches of text; taps reach the lambda only when the TextView uses a
 * movement method such as LinkMovementMethod.
 */
package com.taltato.user.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link span in the given colour, without underline, that runs onClick when tapped. */
class TextClickSpan(private val color: Int, private val onClick: (View) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
