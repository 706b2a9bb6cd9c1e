/*
 * SwitchCompat with the same lock as SwitchClick: a flag, true by default, makes toggle() a no-op
 * and consumes move events, so the user can neither tap nor drag it. defStyleAttr defaults to the
 * Material switchStyle attribute.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.R

class SwitchClickCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {
    fun isCanClick() = isCanClick
    fun setCanClick(canClick: Boolean) {
        isCanClick = canClick
    }

    fun setNeedClick(can: Boolean) {
        isCanClick = can
    }

    private var isCanClick = true

    /**
     * setChecked does not go through toggle(), so code can still change the state while the switch
     * is locked.
     */
    override fun toggle() {
        if (!isCanClick) super.toggle()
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
