/*
 * A snake_case key for adapter data, followed by values that spell ViewPager setter names.
 */
package com.taltato.xservice.transform.key

class ViewPagerKey {
    companion object: BaseKey {
        const val ADAPTER_DATA = "adapter_data"

        const val SET_CURRENT_ITEM = "setCurrentItem"
        const val SET_SCROLLING_CACHE_ENABLED = "setScrollingCacheEnabled"
        const val SET_OFFSCREEN_PAGE_LIMIT = "setOffscreenPageLimit"

    }
}
