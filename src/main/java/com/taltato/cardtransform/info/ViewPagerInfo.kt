/*
 * Extends the view-group description with pager settings: adapter content as a list of item
 * strings, single or ranged item changes, current-page selection, offscreen limit, scroll caching,
 * cyclic play and a scroll-to-next request. Each call writes keyed entries into the inherited
 * jsonInfo.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ViewPagerKey
import org.json.JSONArray
import org.json.JSONObject

class ViewPagerInfo(viewId: Int, viewType: String = "viewPager") : ViewGroupInfo(viewId, viewType) {

    fun setViewPagerAdapter(listInfo: ArrayList<ListViewInfo.ItemViewInfo>) {
        // Each ItemViewInfo is turned into its toString form, so adapter_data is an array of
        // strings rather than nested objects; an empty list gives an empty array.
        val dataList = listInfo.map { it.toString() }
        jsonInfo.put("adapter_data",JSONArray(dataList))
    }

    /**
     * Position and item go under two separate top-level keys, so a second call writes the same two
     * keys again instead of adding another change.
     */
    fun setItemChanged(position: Int, itemViewInfo: ListViewInfo.ItemViewInfo) {
        jsonInfo.put(ViewPagerKey.POSITION,position)
        jsonInfo.put(ViewPagerKey.SET_ITEM_CHANGED,itemViewInfo)
    }

    fun setItemRangeChanged(positionStart: Int, listInfo: ArrayList<ListViewInfo.ItemViewInfo>) {
        val dataList = listInfo.map { it.toString() }
        // Unlike setItemChanged, the start index and the stringified items are nested together in
        // one object under a single key.
        jsonInfo.put(ViewPagerKey.ITEM_RANGE_CHANGE,JSONObject().apply {
            put(ViewPagerKey.POSITION_START,positionStart)
            put(ViewPagerKey.CHANGE_DATA,JSONArray(dataList))
        })
    }

    /**
     * 设置ViewPager的当前Item界面，传入0，则设置为索引为0的界面
     */
    fun setCurrentItem(item: Int) {
        jsonInfo.put("setCurrentItem", item)
    }

    /**
     * 设置ViewPager的当前Item界面，传入0，则设置为索引为0的界面
     * 示例:
     * ViewPager.setCurrentItem(item: Int, smoothScroll: Boolean)
     */
    fun setCurrentItem(item: Int,smoothScroll: Boolean) {
        // Uses the same setCurrentItem key as the one-argument overload and adds smoothScroll
        // beside it. A later one-argument call leaves any earlier smoothScroll entry in place.
        jsonInfo.put("setCurrentItem",item)
        jsonInfo.put("smoothScroll",smoothScroll)
    }


    /**
     * 设置 ViewPager 的离屏位置
     * 示例:
     * ViewPager.setOffscreenPageLimit(int limit)
     */
    fun setOffscreenPageLimit(limit : Int) {
        jsonInfo.put("setOffscreenPageLimit",limit)
    }

    /**
     * 设置ViewPager滚动时是否需要绘制cache
     * 示例:
     * ViewPager.setScrollingCacheEnabled(boolean enable)
     */
    fun setScrollingCacheEnabled(enabled : Boolean) {
        jsonInfo.put("setScrollingCacheEnabled",enabled)
    }

    /**
     * 设置是否循环播放
     */
    fun setIsCyclePlay(play : Boolean) {
        jsonInfo.put("isCyclePlay",play)
    }

    /**
     * 滚动到下一页，未传入时使用默认的ScrollInfo
     */
    fun scrollToNext(scrollInfo: ScrollInfo? = null) {
        // A null argument is replaced by a default ScrollInfo, so scrollToNext is always written
        // with an object value.
        jsonInfo.put("scrollToNext",scrollInfo ?: ScrollInfo())
    }


}
