/*
 * A horizontal scroll view whose touch handler consumes every event it receives without scrolling,
 * so users cannot drag it, while code can still scroll it.
 */
package com.taltato.base.wiget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class GestureScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        //禁止ScrollView 手势滚动
        return true
    }
}
