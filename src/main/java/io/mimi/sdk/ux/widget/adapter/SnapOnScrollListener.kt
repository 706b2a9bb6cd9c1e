/*
 * Turns scroll-state changes into snap-position callbacks. On each idle state it asks the
 * SnapHelper for the snapped view, maps that view to an adapter position, and calls the listener
 * only when the position differs from the last one it reported.
 */
package io.mimi.sdk.ux.widget.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the adapter position the [snapHelper] snaps to, once the list comes to rest on a new one.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChangeListener: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first resting position is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only settled scrolls count. Dragging and settling states are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener(position)
        }
    }
}
