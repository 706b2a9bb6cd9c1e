package com.taltato.xhost.cardparser.parser.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector

import kotlinx.coroutines.runBlocking

class SimulatedRecyclerAdapter(
    val contentContext: Context,
    var itemInfo: List<SimulatedItemView>,
    val rootParent: ViewGroup,
    val colorRes: CardView.ColorResources?,
    val handler: XViewInteractionHandler,
    val animController: IInfoCollector
) : RecyclerView.Adapter<SimulatedRecyclerAdapter.ViewHolder>() {
    /**
     * The whole list is replaced and every item is redrawn; there are no finer change
     * notifications.
     */
    fun updateItemData(data: List<SimulatedItemView>) {
        // The old data set's types are never asked for again, so their holders are not pooled.
        for (type in typeOffset until typeOffset + itemInfo.size) {
            recyclerView?.recycledViewPool?.setMaxRecycledViews(type, 0)
        }
        typeOffset += itemInfo.size
        itemInfo = data
        notifyDataSetChanged()
    }

    // Offset added to positions so holders built for an earlier data set are never reused.
    private var typeOffset = 0

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // The view type is the item position plus typeOffset, so each item inflates its own view here.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = itemInfo[viewType - typeOffset]
        // Inflation is a suspend call, so it blocks the calling thread until the item view is
        // built.
        val inflateView = runBlocking {
            item.inflateView(contentContext, parent, colorRes, handler, animController)
        }
        return ViewHolder(inflateView)
    }

    override fun getItemCount(): Int {
        return itemInfo.size
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position and
     * never rebound to another item.
     */
    override fun getItemViewType(position: Int): Int {
        return typeOffset + position
    }

    // Nothing to bind: the views are fully built in onCreateViewHolder.
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
