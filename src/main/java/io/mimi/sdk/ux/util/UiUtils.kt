package io.mimi.sdk.ux.util

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import io.mimi.sdk.ux.R
import java.util.regex.Pattern

object UiUtils {

    /**
     * Requires at least 8 characters, including a digit, a lowercase and an uppercase letter. The
     * lookaheads check the whole input.
     */
    val UPPER_CASE_AND_DIGIT: Pattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})")

    @Deprecated("Deprecated as it is no longer used by the MSDK")
    fun animateTextErrorTransition(tv: TextView, reverse: Boolean = false) {
        val normalColor = colorForAttribute(tv.context, R.attr.mimiPrimaryTintColorNormal)
        val errorColor = colorForAttribute(tv.context, R.attr.mimiErrorColor)

        // reverse=false fades from error to normal colour. reverse=true fades from normal to
        // error.
        val finalColorFrom = if (reverse) normalColor else errorColor
        val finalColorTo = if (reverse) errorColor else normalColor
        tv.animateTextColorTransition(finalColorFrom, finalColorTo)
    }

    private fun TextView.animateTextColorTransition(colorFrom: Int, colorTo: Int) {
        ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            duration = 500
            addUpdateListener {
                this@animateTextColorTransition.setTextColor(it.animatedValue as Int)
            }
            start()
        }
    }

    const val DISMISS_DIALOG_TIME_MS: Long = 1000

    /** Observe clicks, regardless of how they are triggered. */
    fun <T : View> T.onClick(listener: () -> Any?) {
        setOnClickListener { listener() }
    }

    /**
     * Observe taps.
     * Taps are throttled by 1000ms by default e.g. if a user double clicks it will only be actioned on once.
     */
    fun <T : View> T.onTap(action: () -> Any?) {
        // Each call creates its own Throttler, so each view has its own 1000 ms window. Pass a
        // shared Throttler to throttle several views together.
        onTap(Throttler(), action)
    }

    fun <T : View> T.onTap(throttler: Throttler, action: () -> Any?) {
        setOnClickListener { throttler.invoke(action) }
    }

    fun Snackbar.applyTheme(
        textSizeSp: Int = 14,
        centerText: Boolean = false
    ) {
        val context = this.context

        this.view.setBackgroundColor(
            colorForAttribute(context, R.attr.mimiWarningColor)
        )

        val messageText = this.view.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )
        val button = this.view.findViewById<Button>(
            com.google.android.material.R.id.snackbar_action
        )

        // The text appearance is applied first, so the explicit colour and size below override it.
        listOf(messageText, button).forEach { element ->
            element.setTextAppearanceFromAttribute(R.attr.mimiTextAppearanceCompactAction)
            element.setTextColor(colorForAttribute(context, R.attr.mimiElevatedBackgroundColor))
            element.setTextSize(textSizeSp.toFloat())
        }

        if (centerText) {
            messageText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    fun TextView.setTextAppearanceFromAttribute(attr: Int) {
        // Resolves the attribute to a style resource from the context's current theme.
        setTextAppearance(resourceIdForAttribute(context, attr))
    }
}
