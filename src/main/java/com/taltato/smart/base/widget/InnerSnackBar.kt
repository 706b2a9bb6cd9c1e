/*
 * Horizontal snack bar row that inflates its own message, icon and action views, starts hidden,
 * and forwards action-button taps to clickListener. It keeps a background drawable for each
 * SnackBarState and lazily works out how far its top sits above the bottom of the display, using
 * the display height read during construction.
 */
package com.taltato.smart.base.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taltato.smart.base.R
import com.taltato.base.wiget.snack.SnackStatus as SnackBarState

internal class InnerSnackBar : LinearLayout, View.OnClickListener,
    Animator.AnimatorListener {

    /**
     * Defaults to a no-op; setting it to null makes taps do nothing.
     */
    var clickListener: ((View) -> Unit)? = {}

    var actionButton: Button?
    val locationInWindow = IntArray(2)
    var backgroundByState: Map<SnackBarState, Int> =
        mapOf(
            SnackBarState.Normal to R.drawable.snack_bar_bg_normal,
            SnackBarState.Active to R.drawable.snack_bar_bg_active,
            SnackBarState.Error to R.drawable.snack_bar_bg_error
        )
    var cachedTranslationYBottom: Int = 0
    var screenHeight: Int = 0

    private val translationYBottom: Int
        get() {
            // 0 means not yet computed, so a true result of 0 is recomputed on every read.
            if (cachedTranslationYBottom == 0) {
                getLocationInWindow(locationInWindow)
                // Example: screenHeight 2400 and a window top of 2200 give 200.
                cachedTranslationYBottom = screenHeight - locationInWindow[1]
            }
            return cachedTranslationYBottom
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val margin =
            resources.getDimensionPixelOffset(R.dimen.inner_snack_bar_margin)
        LayoutInflater.from(context)
            .inflate(R.layout.snack_bar_layout_default, this, true)
        val snackBarMessageView = findViewById<TextView>(R.id.snack_bar_message)
        actionButton = findViewById(R.id.snack_bar_action)
        val imageView = findViewById<ImageView>(R.id.snack_bar_icon)
        actionButton?.setOnClickListener(this)
        visibility = GONE
        // Display height in pixels, the reference that translationYBottom measures against.
        screenHeight = resources.displayMetrics.heightPixels
    }

    override fun onClick(v: View) {
        clickListener?.invoke(v)
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
