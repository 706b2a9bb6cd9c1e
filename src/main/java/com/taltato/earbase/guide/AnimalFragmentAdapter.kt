/*
 * RecyclerView adapter that shows a fixed list of FragmentItem entries. Each row is inflated from
 * new_guide_item and filled by position with that item's message and image resource.
 */
package com.taltato.earbase.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.R

class AnimalFragmentAdapter(
    val data: List<FragmentItem>,
    val context: Context,
) :
    RecyclerView.Adapter<AnimalFragmentAdapter.FragmentViewHolder>() {


    class FragmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and may be null, so a layout missing either id
         * just skips that field.
         */
        var imageView: ImageView? = itemView.findViewById(R.id.directionImage)
        var textView: TextView? = itemView.findViewById(R.id.textMsg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder {
        val item =
            LayoutInflater.from(context).inflate(R.layout.new_guide_item, parent, false)
        return FragmentViewHolder(item)
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        holder.textView?.text = data[position].msg
        holder.imageView?.setImageResource(data[position].imageRes)
    }

    override fun getItemCount(): Int = data.size
}
