/*
 * Sets item spacing for a RecyclerView. In a grid, neighbours each give half the spacing, row
 * edges get none, and left and right are swapped for right-to-left layouts. Every row except the
 * first gets the full spacing on top. Row edges come from the adapter position modulo the span
 * count, and a full-width item counts as both first and last. Any other layout manager gets half
 * the spacing on every side.
 */
package com.taltato.earbase.equalizer

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualizerDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (parent.layoutManager is GridLayoutManager) {
            val isRtl = parent.layoutDirection == RecyclerView.LAYOUT_DIRECTION_RTL
            // 布局的总列数
            val spanCount = getTotalSpanCount(parent)
            // ItemView的列宽
            val spanSize = getItemSpanSize(parent, position)
            // Middle items get half the spacing on each side, so two neighbours together make one
            // full gap.
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            // 每一行的第一个View
            if (isFirstInRow(position, spanCount, spanSize)) {
                if (isRtl){
                    outRect.left = spacing / 2
                    outRect.right = 0
                }else{
                    outRect.left = 0
                    outRect.right = spacing / 2
                }
                // A full-width item is both first and last, so it ends up with no horizontal
                // inset.
                if (isLastInRow(position, spanCount, spanSize)) {
                    if (isRtl){
                        outRect.left = 0
                    }else{
                        outRect.right = 0
                    }
                }
            }else if (isLastInRow(position, spanCount, spanSize)) {
                if (isRtl){
                    outRect.left = 0
                    outRect.right = spacing / 2
                }else{
                    outRect.left = spacing / 2
                    outRect.right = 0
                }

            }
            // With 3 columns, positions 0–2 get a top of 0 and later rows get the full spacing;
            // bottom stays 0, so vertical gaps come only from tops.
            outRect.top = if (isInTheFirstRow(position, spanCount)) 0 else spacing
            outRect.bottom = 0
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }

    private fun isFirstInRow(position: Int, spanCount: Int, spanSize: Int): Boolean {
        // A full-span item always starts its own row.
        return if (spanCount == spanSize) {
            true
        } else position % spanCount == 0
    }

    private fun isLastInRow(position: Int, spanCount: Int, spanSize: Int): Boolean {
        // An item is last in its row when the next position would start a new row.
        return isFirstInRow(position+1,spanCount,spanSize)
    }

    /**
     * 获取列总数
     */
    private fun getTotalSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        // Treated as a single column when the manager is not a grid.
        return layoutManager?.spanCount ?: 1
    }

    /**
     * 获取列宽度
     */
    private fun getItemSpanSize(parent: RecyclerView, position: Int): Int {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        var spanSize = 1
        // Uses a span of 1 when there is no lookup.
        if (layoutManager?.spanSizeLookup != null) {
            spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
        }
        return spanSize
    }


    /**
     * 是不是第一行
     */
    private fun isInTheFirstRow(position: Int, spanCount: Int): Boolean {
        return position < spanCount
    }

}
