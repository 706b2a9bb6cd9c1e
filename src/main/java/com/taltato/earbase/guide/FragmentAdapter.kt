/*
 * Binds a list of FragmentItem guide pages to RecyclerView rows inflated from base_ear_guide_item.
 * The view holder looks up the direction image, message text and ear image once. Each bind then
 * resizes the ear image, sets margins on the direction image, and fills the text and images from
 * the item at that position. Sizes and margins are float constants, converted through
 * PhoneUtil.setAdapterHeight and truncated to Int before they are written into the views' margin
 * layout parameters.
 */
package com.taltato.earbase.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltato.base.util.PhoneUtil
import com.taltato.ear.R

class FragmentAdapter(val data: List<FragmentItem>, val context: Context) :
    RecyclerView.Adapter<FragmentAdapter.FragmentViewHolder>() {

    /**
     * Any of the three views may be missing from the inflated layout, so they are nullable and
     * every use goes through a safe call.
     */
    class FragmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView.findViewById(R.id.directionImage)
        var textView: TextView? = itemView.findViewById(R.id.textMsg)
        var imageEarView: ImageView? = itemView.findViewById(R.id.imageEar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder {
        return FragmentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.base_ear_guide_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        holder.imageEarView?.apply {
            setViewParameter(this, IMAGE_WIDTH, IMAGE_HEIGHT, top = IMAGE_TOP)
        }
        // Width and height are passed as 0f, so only the margins change: top from DIRECTION_TOP
        // 17f and bottom from DIRECTION_BOTTOM 8f, each converted by PhoneUtil.setAdapterHeight;
        // left and right keep their 0f defaults and stay as they are.
        holder.imageView?.apply {
            setViewParameter(
                this, 0f, 0f, top = DIRECTION_TOP, bottom = DIRECTION_BOTTOM
            )
        }
        holder.textView?.text = data[position].msg
        holder.imageView?.setImageResource(data[position].imageRes)
        // Only a non-null, nonzero earImage sets the ear image. Null passes this test, but the
        // safe call on the next line skips it; 0 fails the test. In both cases the view keeps
        // whatever image the recycled holder already shows.
        if (data[position].earImage == null || data[position].earImage != 0) {
            data[position].earImage?.toInt()?.let { holder.imageEarView?.setImageResource(it) }
        }
    }

    // A null or zero value leaves the corresponding layout parameter unchanged.
    private fun setViewParameter(
        view: View,
        width: Float?,
        height: Float?,
        left: Float? = 0f,
        right: Float? = 0f,
        top: Float? = 0f,
        bottom: Float? = 0f
    ) {
        view.layoutParams?.apply {
            // Plain LayoutParams carry no margins, so any other type is left untouched and no
            // relayout is requested.
            if (this !is ViewGroup.MarginLayoutParams) return@apply
            if (width != null && width != 0f) this.width = PhoneUtil.setAdapterHeight(width).toInt()
            if (height != null && height != 0f) this.height = PhoneUtil.setAdapterHeight(height).toInt()
            if (left != null && left != 0f) this.leftMargin = PhoneUtil.setAdapterHeight(left).toInt()
            if (right != null && right != 0f) this.rightMargin = PhoneUtil.setAdapterHeight(right).toInt()
            if (top != null && top != 0f) this.topMargin = PhoneUtil.setAdapterHeight(top).toInt()
            if (bottom != null && bottom != 0f) this.bottomMargin =
                PhoneUtil.setAdapterHeight(bottom).toInt()
            // Called after all the fields are set, so the new size and margins take effect in the
            // next layout pass.
            view.requestLayout()
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    companion object {
        const val DIRECTION_TOP = 17f
        const val DIRECTION_BOTTOM = 8f
        const val IMAGE_WIDTH = 366f
        const val IMAGE_HEIGHT = 340f
        const val IMAGE_TOP = 45f
    }
}
