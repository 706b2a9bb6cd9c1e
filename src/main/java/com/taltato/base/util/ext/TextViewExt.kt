/*
 * Builds spannable text for TextViews: a formatted string with the inserted key in bold, and text
 * with several resource strings made bold and clickable. It also sets a fixed line height. Keys
 * are found by text search, so only the first occurrence of each is styled, and a key missing from
 * the content stays plain.
 */
package com.taltato.base.util.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/** Sets the string [contentRes] filled with [key], with [key] in bold. */
fun TextView.setBoldText(@StringRes contentRes: Int, key: String) {
    // contentRes needs a format placeholder for key. The search runs on the formatted text, so any
    // earlier text that happens to match the key gets the bold instead.
    val content = context.getString(contentRes, key)
    val span = SpannableString(content)
    val start = content.indexOf(key)
    if (key.isNotEmpty() && start >= 0) {
        span.setSpan(StyleSpan(Typeface.BOLD), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = span
}

@JvmName("setBoldTextOf")
fun setBoldText(textView: TextView, @StringRes contentRes: Int, key: String) =
    textView.setBoldText(contentRes, key)

/**
 * Sets [content] with each string of [keys] in bold and clickable; a click calls
 * [onBoldClickListener] with the clicked string and its resource id.
 */
fun TextView.setBoldClickableText(
    content: String,
    keys: IntArray,
    onBoldClickListener: (String, Int) -> Unit
) {
    val span = SpannableString(content)
    keys.forEach { keyRes ->
        val key = context.getString(keyRes)
        val start = content.indexOf(key)
        if (key.isNotEmpty() && start >= 0) {
            // Overriding updateDrawState without calling super drops the link colour and
            // underline. Clickable keys keep the view's text colour and show only fake bold.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onBoldClickListener(key, keyRes)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = span
    // LinkMovementMethod routes taps to the ClickableSpans; without it onClick never fires.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the background a tapped span would otherwise show.
    highlightColor = android.graphics.Color.TRANSPARENT
}

/** As setBoldClickableText, for the string [contentRes] filled with the [keys] strings. */
fun setBoldClickableTextByIntArray(
    textView: TextView,
    @StringRes contentRes: Int,
    keys: IntArray,
    action: (String, Int) -> Unit
) {
    val context = textView.context
    // Each key string becomes a format argument in order, so contentRes needs one placeholder per
    // key. setBoldClickableText then searches for those same strings.
    val args = keys.map { context.getString(it) }.toTypedArray()
    val content = context.getString(contentRes, *args)
    textView.setBoldClickableText(content, keys, action)
}

/** Line height of [textView] set to [lineHeight] px. */
fun setLineTextHeight(textView: TextView, lineHeight: Int) {
    val fontHeight = textView.paint.getFontMetricsInt(null)
    if (lineHeight != fontHeight) {
        // The difference is added as extra spacing. A font height of 40 px and a lineHeight of 56
        // px add 16 px, and a smaller target gives negative extra and tighter lines.
        textView.setLineSpacing((lineHeight - fontHeight).toFloat(), 1f)
    }
}
