/*
 * A seek bar that stops its parent from intercepting the touch stream. On each press it first
 * dispatches a copy of the down event, relabelled as a move, before the normal seek bar handling
 * runs.
 */
package com.taltato.base.wiget.radar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class EQSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatSeekBar(context, attrs, defStyle) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val motionEvent = MotionEvent.obtain(event)
            motionEvent.action = MotionEvent.ACTION_MOVE
            this.dispatchTouchEvent(motionEvent)
            // The copy comes from the event pool, so it is released once it has been dispatched.
            motionEvent.recycle()
        }
        return super.onTouchEvent(event)
    }
}
