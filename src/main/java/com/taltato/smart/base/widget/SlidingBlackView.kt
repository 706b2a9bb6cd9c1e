package com.taltato.smart.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class SlidingBlackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    interface SlidingListener {
        fun onStart(rawY: Float)

        fun onSliding(initialRawY: Float, rawY: Float)

        fun onClick()

        fun onStop(initialRawY: Float, rawY: Float)
    }

    private var listener: SlidingListener? = null

    private var tracking = false

    private var isClick = false

    private var startY = 0f

    /**
     * Touches are handled here before children or listeners see them, reporting raw screen Y
     * positions.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = ev.rawY
                    listener?.onStart(startY)
                    tracking = true
                    isClick = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (tracking) {
                        // Any move, however small, turns the gesture from a click into a slide.
                        isClick = false
                        listener?.onSliding(startY, ev.rawY)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (tracking) {
                        if (isClick) {
                            listener?.onClick()
                        } else {
                            listener?.onStop(startY, ev.rawY)
                        }
                        tracking = false
                        isClick = false
                        // Consumes the up event of a tracked gesture so the image's own click
                        // handling does not also fire.
                        return true
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (tracking) {
                        listener?.onStop(startY, ev.rawY)
                        tracking = false
                        isClick = false
                    }
                }
            }
        }
        // While tracking, every event is consumed; ACTION_CANCEL ends tracking like an up, without a
        // click.
        return if (tracking) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    fun setSlidingListener(slidingListener: SlidingListener) {
        listener = slidingListener
    }
}
