/*
 * Holds string keys for pager settings such as cycling, offscreen page limit, current item and
 * adapter data. The companion implements AdapterViewKey, so ViewPagerKey can be passed wherever an
 * AdapterViewKey is expected.
 */
package com.taltato.cardtransform.key

class ViewPagerKey {
    companion object : AdapterViewKey {
        const val IS_CYCLE_PLAY = "isCyclePlay"
        const val SET_SCROLLING_CACHE_ENABLED = "setScrollingCacheEnabled"
        const val SET_OFFSCREEN_PAGE_LIMIT = "setOffscreenPageLimit"
        const val SET_CURRENT_ITEM = "setCurrentItem"
        const val SCROLL_TO_NEXT = "scrollToNext"
        const val SMOOTH_SCROLL = "smoothScroll"
        const val ADAPTER_DATA = "adapter_data"
    }
}
