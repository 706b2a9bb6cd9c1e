package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.RecyclerviewKey

import org.json.JSONArray

/**
 * Desc: Recyclerview info
 */
class RecycleViewInfo constructor(viewId: Int, viewType: String = "recyclerview"): ViewGroupInfo(viewId, viewType) {
    /**
     * Set adapter info set for recyler view
     */
    fun setAdapter(listInfo: ArrayList<ListViewInfo.ItemViewInfo>) {
        // Each item is turned into its JSON string, so the array holds strings, not nested
        // objects; the receiver must parse each one again.
        val array = listInfo.map { it.toString() }
        jsonInfo.put("adapter_data", JSONArray(array))
    }

    /**
     * Notify the adapter, the item is now changed
     */
    fun setItemChanged(position: Int, itemViewInfo: ListViewInfo.ItemViewInfo) {
        // Position and changed item are stored under a single key each, so only the last change
        // before sending is kept.
        jsonInfo.put(RecyclerviewKey.POSITION, position)
        jsonInfo.put(RecyclerviewKey.SET_ITEM_CHANGED, itemViewInfo)
    }

    /**
     * Set the layout manager to recyclerview
     */
    fun setLayoutManager(layoutManager: LinearLayoutManagerInfo) {
        // Repeated calls to scrolling and layout setters replace the previous value rather than
        // queue actions.
        jsonInfo.put("setLayoutManager", layoutManager)
    }

    /**
     * True if this recyclerView has a fixed size, so expensive layout calculations can be skipped.
     */
    fun setHasFixedSize(hasFixedSize: Boolean) {
        jsonInfo.put("setHasFixedSize", hasFixedSize)
    }

    /**
     * Scroll to an adapter position.
     */
    fun scrollToPosition(position: Int) {
        jsonInfo.put("scrollToPosition", position)
    }

    /**
     * Schedule a smooth scroll to an adapter position.
     */
    fun smoothScrollToPosition(position: Int) {
        jsonInfo.put("smoothScrollToPosition", position)
    }

    /**
     * Set if the items should be played in a cycle
     */
    fun setIsCyclePlay(play: Boolean) {
        jsonInfo.put("isCyclePlay", play)
    }
}
