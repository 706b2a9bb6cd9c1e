/*
 * Turns lightweight markup into spans and shows them in a TextView. Any text that is not already a
 * Spanned goes through setText, which strips asterisk and bracket markers and adds bold or
 * clickable spans. Taps on the clickable spans reach onLinkClick. setBoldTextWithColor instead
 * builds a Spanned itself, colored and bold between asterisks, so setText passes it on untouched.
 * dispatchDraw moves the left and right compound drawables up to line up with the first text line.
 */
package io.mimi.sdk.ux.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute

class StyledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Read when a link is tapped, not when text is set, so changing it later also affects text
     * that is already shown.
     */
    var onLinkClick: () -> Unit = {}
    init {
        // Clickable spans only react to taps when a LinkMovementMethod is installed.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            if (text is Spanned) {
                text
            } else
                text?.styleText(context) {
                    onLinkClick()
                },
            type
        )
    }

    fun setBoldTextWithColor(
        str: CharSequence,
        @AttrRes linkColor: Int = R.attr.mimiPrimaryTintColorNormal
    ) {
        val styled = str.styleBoldWithColor(context, linkColor)
        text = styled
    }

    /**
     * The framework draws compound drawables in onDraw, which runs before dispatchDraw, so the
     * bounds set here take effect on the next draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val halfHeight = this.height / 2
        val bounds = Rect()
        this.getLineBounds(0, bounds)
        bounds.let {
            // Offset that lifts a drawable from the vertical center to the first line: height 100
            // with line bounds 10..49 gives (39+1)/2 - 50 = -30.
            val baseline = (it.bottom - it.top + 1) / 2 - halfHeight
            val drawables = compoundDrawables
            drawables[0]?.setBounds(
                0,
                baseline,
                drawables[0]?.intrinsicWidth ?: 0,
                (drawables[0]?.intrinsicHeight ?: 0) + baseline
            )
            drawables[2]?.setBounds(
                0,
                baseline,
                drawables[2]?.intrinsicWidth ?: 0,
                (drawables[2]?.intrinsicHeight ?: 0) + baseline
            )
        }
    }

    companion object {
        /**
         * Styles markdown-like text.
         *
         * Supported markers:
         * 1) `*B*` for bold
         * 2) `[Hyperlink text]` for a clickable span that calls [linkOnClick].
         *
         * All marker characters are removed from the text; a marker without
         * a closing partner gets no span.
         */
        @Deprecated(message = "This method is deprecated and will be removed in a future release of the MSDK.")
        fun CharSequence.styleText(
            ctx: Context? = null,
            @AttrRes linkColor: Int = R.attr.mimiPrimaryTintColorNormal,
            linkOnClick: (() -> Unit)? = null
        ): Spanned {
            // Maps a stylingSpecs index to the output positions of its markers, in order.
            val markers = mutableMapOf<Int, MutableList<Int>>()
            val newString = buildString {
                fun handleToken(str: Char): Boolean {
                    val outerIndex =
                        stylingSpecs
                            .keys
                            .indexOfFirst { pair ->
                                str == pair.first || str == pair.second
                            }.takeIf { it != -1 } ?: return false

                    // Position in the output text, earlier markers already stripped
                    markers
                        .getOrPut(outerIndex) { mutableListOf() }
                        .add(length)
                    return true
                }

                // Example: "a *b* [c]" gives "a b c", with index 0 at [2, 3] (bold "b") and index
                // 1 at [4, 5] (clickable "c").
                for (char in this@styleText) {
                    if (!handleToken(char)) {
                        append(char)
                    }
                }
            }
            val endColor =
                ctx?.run { ctx.colorForAttribute(linkColor) } ?: Color.BLUE
            val spannable = SpannableStringBuilder(newString)
            markers
                .forEach { (idx, positions) ->
                    val spanMaker = spanMakers[idx]
                    // Consecutive positions pair into start and end, and a last unpaired marker
                    // gets no span.
                    positions.chunked(2).filter { it.size == 2 }.forEach { match ->
                        spannable.setSpan(
                            spanMaker(endColor, linkOnClick),
                            match[0],
                            match[1],
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            return spannable
        }

        private fun CharSequence.styleBoldWithColor(
            ctx: Context? = null,
            @AttrRes linkColor: Int = R.attr.mimiPrimaryTintColorNormal
        ): Spanned {
            val endColor = ctx?.run { ctx.colorForAttribute(linkColor) } ?: Color.BLUE

            val asters = mutableListOf<Int>()
            val newString = buildString {
                var asteriskOffset = 0
                this@styleBoldWithColor.forEachIndexed { index, char ->
                    val isHandled = char == boldMarkdown.first || char == boldMarkdown.second
                    // Subtracting the asterisks already dropped gives the position in the output:
                    // in "x*yz*", index 1 maps to 1 and index 4 maps to 3, so "yz" is styled.
                    val toAdd = (index - asteriskOffset)
                    if (isHandled) {
                        asters += toAdd
                        asteriskOffset++
                    } else {
                        append(char)
                    }
                }
            }
            val spannable = SpannableStringBuilder(newString)
            // Each pair gets both a color span and a bold span over the same range.
            asters.chunked(2).filter { it.size == 2 }.forEach { match ->
                spannable.setSpan(
                    ForegroundColorSpan(endColor),
                    match[0],
                    match[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(boldSpan.style),
                    match[0],
                    match[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
    }
}
