/*
 * Linear layout manager that catches IndexOutOfBoundsException thrown from a layout pass and logs
 * it.
 */
package com.taltato.base.recycleview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear list whose adapter data may change while a layout pass runs: the RecyclerView's
 * "Inconsistency detected" error of that race is logged instead of crashing the screen.
 */
class WrapContentLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught. The pass that threw is abandoned for this
            // frame, and any other exception still propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLLM", "layout while the data changed", e)
        }
    }
}
