/*
 * Text span that draws its text in a fixed color and runs an optional callback on tap. A null
 * callback makes taps do nothing.
 */
package io.mimi.sdk.ux.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickSpan(private val color: Int, private val onClick: (() -> Unit)?) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }

    override fun onClick(widget: View) {
        onClick?.invoke()
    }
}
