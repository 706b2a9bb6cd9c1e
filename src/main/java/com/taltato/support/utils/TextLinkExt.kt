/*
 * Turns one phrase inside a string resource into a tinted, clickable span and installs the result
 * on a TextView. Both strings are resolved through the view's own context, and the link colour is
 * resolved once, before the span is made. If the phrase is missing or empty, the plain text is
 * still set without a span.
 */
package com.taltato.support.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Sets the string [content] on [textView] with the part that reads as the string [link] shown in
 * [color] and clickable; a click calls [onClick] with the view and the link text.
 */
fun setLinkText(
    textView: TextView,
    @StringRes content: Int,
    @ColorRes color: Int,
    @StringRes link: Int,
    onClick: (View, String) -> Unit
) {
    val context = textView.context
    val text = context.getString(content)
    val linkText = context.getString(link)
    val span = SpannableString(text)
    // Only the first occurrence is linked; for example, content "Read the terms and the terms"
    // with link "terms" gives start 9 and a span from 9 to 14.
    val start = text.indexOf(linkText)
    // An empty link would match at 0, and a missing one gives -1; either way no span is added.
    if (linkText.isNotEmpty() && start >= 0) {
        val linkColor = ContextCompat.getColor(context, color)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(widget, linkText)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                // Keeps the link colour but turns off the underline that ClickableSpan draws by
                // default.
                ds.isUnderlineText = false
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = span
    // Without LinkMovementMethod, touches never reach the span, so onClick would not fire.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
