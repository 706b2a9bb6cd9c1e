/*
 * Switch with one flag, true by default, that locks user toggling: while it is set, toggle() does
 * nothing and move events are consumed, and while it is cleared the view acts as a plain Switch.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Switch

class SwitchClick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    Switch(context, attrs) {
    fun isCanClick() = isCanClick
    fun setCanClick(canClick: Boolean) {
        isCanClick = canClick
    }

    fun setNeedClick(can: Boolean) {
        isCanClick = can
    }

    private var isCanClick = true

    /**
     * Taps reach toggle() through performClick, so they are ignored while locked, but setChecked
     * still changes the state.
     */
    override fun toggle() {
        if(!isCanClick) super.toggle()
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Swallow drag gestures so the thumb cannot be dragged
        if (isCanClick) {
            when (ev?.action) {
                MotionEvent.ACTION_MOVE -> {
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
