/*
 * A bottom snack bar view that is configured through chained setters and then shown by sliding in
 * from below. show makes it visible, runs a 200 ms slide-in and, when auto dismiss is on, at once
 * schedules a 250 ms slide-out delayed by the show duration; dismiss schedules the same slide-out
 * with no delay. Both slides animate translationY between zero and a bottom offset that is
 * measured once from the view's window position. Clicking the action button calls the stored
 * lambda.
 */
package com.taltato.base.wiget.snack

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.taltato.ear.R

private const val ANIMATION_IN_DURATION = 200  // In milliseconds

private const val ANIMATION_OUT_DURATION = 250  // In milliseconds

class InnerSnackBar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, Animator.AnimatorListener {
    // Display times in milliseconds for setDuration; DURATION_LONG is the default.
    companion object {
        const val DURATION_SHORT = 1500

        const val DURATION_LONG = 3000
    }

    private var messageView: TextView? = null

    private var actionView: Button? = null

    private var iconView: ImageView? = null

    private var mMargin = 0

    private var mAutoDismiss: Boolean = true

    // Cached slide distance in pixels; zero means it has not been measured yet.
    private var transitionBottomY: Int = 0

    private var action: ((View) -> Unit)? = {}

    private var screenHeight: Int = 0

    private var showDuration: Int = DURATION_LONG  // Default show duration

    // Reused buffer for getLocationInWindow, which fills in x and then y.
    private val locationInWindow = IntArray(2)

    // Starts as Normal, so the layout's own background stays until a different status is set.
    private var status = SnackStatus.Normal

    init {

        orientation = HORIZONTAL

        gravity = Gravity.CENTER_VERTICAL

        mMargin = resources.getDimensionPixelOffset(R.dimen.inner_snack_bar_margin)

        LayoutInflater.from(context).inflate(R.layout.snack_bar_layout_default, this, true)

        messageView = findViewById(R.id.snack_bar_message)

        actionView = findViewById(R.id.snack_bar_action)

        iconView = findViewById(R.id.snack_bar_icon)

        actionView?.setOnClickListener(this)

        // Hidden until show is called.
        visibility = GONE

        screenHeight = resources.displayMetrics.heightPixels
    }

    private var backgroundMap = mapOf(
        SnackStatus.Normal to R.drawable.snack_bar_bg_normal,
        SnackStatus.Active to R.drawable.snack_bar_bg_active,
        SnackStatus.Error to R.drawable.snack_bar_bg_error
    )

    fun setActionText(resId: Int): InnerSnackBar {
        // A zero id leaves the button's current text unchanged.
        if (resId != 0) {
            actionView!!.setText(resId)

        }
        return this
    }

    fun setMessage(resId: Int): InnerSnackBar {
        messageView!!.setText(resId)

        return this
    }

    fun setIcon(resId: Int): InnerSnackBar {
        iconView?.setImageResource(resId)

        iconView?.setVisibility(VISIBLE)
        return this
    }

    fun setStatus(status: SnackStatus): InnerSnackBar {
        // Setting the same status again skips the drawable lookup.
        if (this.status == status) return this
        this.status = status
        findViewById<LinearLayout>(R.id.snack_bar_parent_layout)!!
            .background = resources.getDrawable(backgroundMap[status]!!)
        return this
    }

    fun setDuration(duration: Int): InnerSnackBar {
        this.showDuration = duration
        return this
    }

    // Both animators start together, so the slide-out delay counts from the call to show. With
    // DURATION_SHORT the bar is in place after 200 ms and slides out from 1500 ms to 1750 ms.
    fun show() {
        visibility = VISIBLE

        animateContentIn()

        if (mAutoDismiss) {
            animateContentOut(showDuration)
        }
    }

    fun dismiss() {
        animateContentOut(0)
    }

    private fun animateContentIn() {
        val translationYStart = getTranslationYBottom().toFloat()

        val translationYEnd = 0.toFloat()

        val animator = ValueAnimator()

        // Integer values keep the translation on whole pixels.
        animator.setIntValues(translationYStart.toInt(), translationYEnd.toInt())

        animator.interpolator = FastOutSlowInInterpolator()

        animator.duration = ANIMATION_IN_DURATION.toLong()

        animator.addUpdateListener { valueAnimator ->
            translationY = (valueAnimator.animatedValue as Int).toFloat()
        }

        animator.start()
    }

    private fun animateContentOut(delay: Int) {
        val translationYStart = 0.toFloat()

        val translationYEnd = getTranslationYBottom().toFloat()

        val animator = ValueAnimator()

        animator.setIntValues(translationYStart.toInt(), translationYEnd.toInt())

        animator.interpolator = FastOutSlowInInterpolator()

        animator.duration = ANIMATION_OUT_DURATION.toLong()

        animator.addUpdateListener { valueAnimator ->
            translationY = (valueAnimator.animatedValue as Int).toFloat()
        }

        animator.startDelay = delay.toLong()

        animator.start()

    }


    // Measured on first use as the screen height minus the view's top in the window. On a 2000 px
    // screen with the bar's top at 1800 px this gives 200, just enough to move it below the screen
    // edge. A result of zero is measured again on the next call.
    private fun getTranslationYBottom(): Int {
        if (transitionBottomY == 0) {
            getLocationInWindow(locationInWindow)
            transitionBottomY = screenHeight - locationInWindow[1]
        }
        return transitionBottomY
    }

    fun autoDismiss(autoDismiss: Boolean): InnerSnackBar {
        this.mAutoDismiss = autoDismiss
        return this
    }

    fun action(action: ((View) -> Unit)?): InnerSnackBar {
        this.action = action
        // A null action hides the button, so onClick then does nothing.
        findViewById<Button>(R.id.snack_bar_action)!!.visibility = if (action == null)
            GONE
        else
            VISIBLE
        return this
    }

    // Only the action button is registered with this listener.
    override fun onClick(v: View) {
        this.action?.invoke(v)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
