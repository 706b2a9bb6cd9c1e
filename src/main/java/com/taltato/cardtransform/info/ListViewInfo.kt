/*
 * Describes a list view. setListAdapter stores each item as text plus a type count, and
 * setItemChanged records one position with its replacement item. The nested ItemViewInfo builds
 * each row from a layout id and arrays of view, action and custom entries.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ListViewKey
import com.taltato.cardtransform.type.InfoType
import org.json.JSONArray

class ListViewInfo : ViewGroupInfo {

    constructor(viewId: Int, viewType: String = "listView") : super(viewId, viewType)

    fun setListAdapter(
        listInfo: ArrayList<ItemViewInfo>,
        viewTypeCount: Int
    ) {
        // Each item is converted with toString() at call time, so changes made to an item
        // afterwards are not in this array; three items give three strings.
        jsonInfo.put("adapter_data", JSONArray(listInfo.map { item ->
            item.toString()
        }))
        jsonInfo.put("viewTypeCount", viewTypeCount)
    }

    fun setItemChanged(position: Int, itemViewInfo: ItemViewInfo) {
        jsonInfo.put(ListViewKey.POSITION, position)
        jsonInfo.put(ListViewKey.SET_ITEM_CHANGED, itemViewInfo)
    }

    // 设置是否循环播放
    fun setIsCyclePlay(play: Boolean) {
        jsonInfo.put("isCyclePlay", play)
    }

    /**
     * Init attaches the three arrays first, so each set call appends into them; calling
     * setViewInfo twice keeps both batches.
     */
    class ItemViewInfo(val layoutId: Int) : AbsJsonInfo() {

        private val viewJsonArrays = JSONArray()

        private val actionJsonArrays = JSONArray()

        private val customJsonArrays = JSONArray()

        init {
            jsonInfo.put("layout_id", layoutId)
            jsonInfo.put(ListViewKey.ItemViewKey.ITEM_TYPE, InfoType.TYPE_LISTVIEW_ITEM)
            jsonInfo.put("view_info", viewJsonArrays)
            jsonInfo.put("action_info", actionJsonArrays)
            jsonInfo.put("custom_info", customJsonArrays)
        }

        fun setViewInfo(vararg viewInfo: ViewInfo) {
            viewInfo.forEach { item ->
                viewJsonArrays.put(item)
            }
        }

        fun setActionInfo(vararg actionInfo: ActionInfo) {
            actionInfo.forEach { item ->
                actionJsonArrays.put(item)
            }
        }

        /**
         * Unlike the other setters, this writes one key directly rather than appending to an
         * array.
         */
        fun setAnimInfo(animJsonInfo: AnimJsonInfo) {
            jsonInfo.put("anim_info", animJsonInfo)
        }

        fun setCustomInfo(vararg customInfo: CustomInfo) {
            customInfo.forEach { item ->
                customJsonArrays.put(item)
            }
        }

    }

}
