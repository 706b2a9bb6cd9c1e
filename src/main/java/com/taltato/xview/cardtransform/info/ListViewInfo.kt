/*
 * Describes a list view and its adapter data. Each ItemViewInfo holds a layout id plus the view,
 * action, custom and animation descriptions for one kind of row. setListAdapter serializes the
 * items into a JSON array and stores it next to a view type count.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ListViewKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONArray

class ListViewInfo(viewId: Int, viewType: String = "listView") : ViewGroupInfo(viewId, viewType) {

    fun setListAdapter(listInfo: ArrayList<ItemViewInfo>,viewTypeCount: Int) {
        with(jsonInfo) {
            // Each item is converted to its string form, so adapter_data is an array of strings
            // rather than of nested objects.
            put("adapter_data", JSONArray(listInfo.map { it.toString() }))
            put("viewTypeCount",viewTypeCount)
        }
    }

    /**
     * The three arrays are registered in init and filled by the vararg setters. The setters
     * append, so repeated calls add entries.
     */
    class ItemViewInfo(
        val layoutId: Int,
    ) : AbsJsonInfo() {
        private val viewJsonArrays = JSONArray()
        private val actionJsonArrays = JSONArray()
        private val customJsonArrays = JSONArray()

        init {
            jsonInfo.apply {
                put("layout_id", layoutId)
                put(
                    ListViewKey.ItemViewKey.ITEM_TYPE,
                    InfoType.TYPE_LISTVIEW_ITEM
                )
                put("view_info", viewJsonArrays)
                put("action_info", actionJsonArrays)
                put("custom_info", customJsonArrays)
            }
        }

        fun setViewInfo(vararg viewInfo:ViewInfo) {
            viewInfo.forEach {
                viewJsonArrays.put(it)
            }
        }
        fun setActionInfo(vararg actionInfo: ActionInfo) {
            actionInfo.forEach {
                actionJsonArrays.put(it)
            }
        }
        fun setAnimInfo(animJsonInfo: AnimJsonInfo) {
            jsonInfo.put("anim_info", animJsonInfo)
        }

        fun setCustomInfo(vararg customInfo:CustomInfo){
            customInfo.forEach {
                customJsonArrays.put(it)
            }
        }
    }
}
