/*
 * Extends the view-group record with pager settings: current item, offscreen page limit, scrolling
 * cache flag and adapter data.
 */
package com.taltato.xview.cardtransform.info

import org.json.JSONArray

class ViewPagerInfo(
    viewId: Int,
    viewType: String = "viewPager"
) : ViewGroupInfo(viewId, viewType) {
    fun setViewPagerAdapter(listInfo: ArrayList<ListViewInfo.ItemViewInfo>) {
        // Each item is stored as whatever its toString returns, so the array holds strings rather
        // than nested objects; an empty list gives an empty array.
        val params = listInfo.map {
            it.toString()
        }
        jsonInfo.put("adapter_data", JSONArray(params))
    }

    fun setCurrentItem(item: Int) {
        jsonInfo.put("setCurrentItem", item)
    }

    fun setOffscreenPageLimit(limit: Int) {
        jsonInfo.put("setOffscreenPageLimit", limit)
    }

    fun setScrollingCacheEnabled(enabled: Boolean) {
        jsonInfo.put("setScrollingCacheEnabled", enabled)
    }

}
