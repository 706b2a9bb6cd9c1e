/*
 * Grid layout manager whose scrolling stays off until isScrollEnabled is set, so the enclosing
 * scroll container takes the gestures.
 */
package com.taltato.base.recycleview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid that never scrolls by itself: it sits inside a scrolling page and shows all its items. */
class NoScrollGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    var isScrollEnabled: Boolean = false

    /**
     * Each axis also needs the grid's own answer, so enabling scroll never lets a vertical grid
     * scroll horizontally.
     */
    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = isScrollEnabled && super.canScrollHorizontally()
}
