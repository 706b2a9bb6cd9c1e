/*
 * Fills an AbsListView inside rendered card content with items described in JSON. simulate looks
 * up the target view by viewId and turns each "adapter_data" entry into a SimulatedItemView. It
 * then either hands the new list to the list's current SimulatedAdapter or installs a fresh one.
 * The adapter maps items to view types by their layout id. It builds every row by running the
 * item's suspend inflation and binding under runBlocking on the calling thread.
 */
package com.taltato.xhost.cardparser.parser.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

internal class SimulatedListView(
    infoJson: JSONObject,
    private val actionHandler: IActionHandler
) :
    SimulatedViewGroup(infoJson) {
    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?,
    ) {
        // A viewId of -1 means there is no target, so nothing is looked up or changed.
        if (-1 == viewId) {
            return
        }
        content.findViewById<View>(viewId)?.let { view ->
            val viewTypeCount =
                infoJson?.getOrDefault("viewTypeCount", DEFAULT_ITEM_TYPE_COUNT) ?: DEFAULT_ITEM_TYPE_COUNT
            val adapterDataJsonArray = infoJson?.getJSONArrayOrNull("adapter_data")
            // If the view is not an AbsListView, the array is missing, or the type count is zero
            // or negative, the method ends without touching the list.
            if (view is AbsListView&&adapterDataJsonArray!=null&&viewTypeCount>0) {
                val existsAdapter = view.adapter
                //Process adapter data
                var itemInfo = (0 until adapterDataJsonArray.length()).map {
                    // Entries may be objects or JSON text: a string is parsed with JSONObject,
                    // which throws JSONException on invalid text, and any other value such as a
                    // number or null becomes null and is dropped, so [obj, "{...}", 5] yields two
                    // items.
                    when (val itemInfo = adapterDataJsonArray.getOrNull(it)) {
                        is JSONObject -> {
                            SimulatedItemView(itemInfo, actionHandler)
                        }
                        is String -> {
                            val itemInfoObj = JSONObject(itemInfo)
                            SimulatedItemView(itemInfoObj, actionHandler)
                        }
                        else -> {
                            null
                        }
                    }
                }.filterNotNull()
                if (existsAdapter is SimulatedAdapter&& viewTypeCount <= existsAdapter.itemTypeCount) {
                    //Reuse the existing adapter and just update its data when the view type count is not greater than its item type count
                    existsAdapter.updateItemListData(itemInfo)
                }else{
                    //New adapter
                    (content.context).let { context->
                        view.adapter=SimulatedAdapter(context,itemInfo,viewTypeCount,hostView, colorResources, handler!!, collector!!)
                    }
                }
               return
            }
        }
    }

    inner class SimulatedAdapter(
        val contentContext: Context,
        var itemInfo: List<SimulatedItemView>,
        val itemTypeCount: Int,
        val rootParent: ViewGroup,
        val colorRes: CardView.ColorResources?,
        val handler: XViewInteractionHandler,
        val animController: IInfoCollector
    ) : BaseAdapter() {
        /**
         * toSet keeps first-seen order, so layout ids [A, B, A, C] give {A, B, C} and view types
         * 0, 1, 0, 2.
         */
        private var itemTypes: Set<Int> = calculateItemType()

        /**
         * itemTypes is recomputed before notifyDataSetChanged so getItemViewType already matches
         * the new list when the list view rebinds.
         */
        fun updateItemListData(data: List<SimulatedItemView>) {
            itemInfo = data
            itemTypes = calculateItemType()
            notifyDataSetChanged()
        }

        private fun calculateItemType() = itemInfo.map { it.layoutId }.toSet()

        override fun getItemViewType(position: Int): Int {
            // Positions past the end fall back to type 0 instead of failing in getItem.
            return if (position < count) {
                itemTypes.indexOf(getItem(position).layoutId)
            } else {
                0
            }
        }

        override fun getCount(): Int {
            return itemInfo.size
        }

        override fun getItem(position: Int): SimulatedItemView = itemInfo[position]

        /**
         * Ids are just positions, which matches hasStableIds returning false.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * convertView is ignored, so each call inflates and binds a new row; runBlocking holds the
         * calling thread until the suspend binding completes.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val simulatedItemView = itemInfo[position]
            return runBlocking {
                simulatedItemView.inflateView(
                    contentContext,
                    parent,
                    colorRes,
                    handler,
                    animController
                )
            }
        }

        override fun hasStableIds(): Boolean = false
    }

    companion object {
        const val TAG="SimulatedListView"
        const val DEFAULT_ITEM_TYPE_COUNT = 1
    }
}
