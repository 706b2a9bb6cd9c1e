/*
 * Lays cards out horizontally and dims every attached card except the one a snap helper settles
 * on. attachSnap pairs a LinearSnapHelper with a SnapOnScrollListener whose callback first updates
 * opacity through this manager and then passes the position to the caller, so the RecyclerView
 * must already use this manager when a snap happens. adjustCard gives only the first and last
 * cards side margins so they can sit centered.
 */
package io.mimi.sdk.ux.widget.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.dp
import io.mimi.sdk.ux.util.px
import io.mimi.sdk.ux.util.getScreenWidthDp

class SnappingCardLayoutManager(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : LinearLayoutManager(context, HORIZONTAL, false) {

	private val selectedOpacity = 1f
	/**
	 * Read as a float from a dimen resource, with references resolved.
	 */
	private val unselectedOpacity = context.resources.let {
		TypedValue().apply { it.getValue(R.dimen.mimi_card_unselected_opacity, this, true) }.float
	}

	companion object {
		
		fun attachSnap(
			rv: RecyclerView,
			scrollTo: Int = -1,
			onSnapPositionChange: (result: Int) -> Unit = { }
		) {
			
			LinearSnapHelper().also {
				it.attachToRecyclerView(rv)
				rv.addOnScrollListener(SnapOnScrollListener(it, onSnapPositionChangeListener = {
					(rv.layoutManager as SnappingCardLayoutManager).onSnapPositionChange(it)
					onSnapPositionChange(it)
				}))
				if (scrollTo >= 0)
					rv.smoothScrollToPosition(scrollTo)
			}
		}
		
		fun adjustCard(vhView: View, pos: Int, totalCount: Int) {
			val cardWidth = vhView.layoutParams.width
			// Negative widths such as MATCH_PARENT or WRAP_CONTENT are rejected because the margin
			// needs a fixed size; a 360 dp screen and a 300 dp card give 30 dp per side.
			if (cardWidth >= 0) {
				// Side margin that centers the first and last card on screen
				val parentMargin = ((vhView.context.getScreenWidthDp() - cardWidth.dp) / 2).px
				(vhView.layoutParams as RecyclerView.LayoutParams).setMargins(
					if (pos == 0) parentMargin else 0,
					0,
					if (pos == totalCount - 1) parentMargin else 0,
					0
				)
			} else throw IllegalArgumentException("Card width must be specified as a dimension.")
		}
	}
	
	private fun RecyclerView.LayoutManager.forEach(fn: (View) -> Unit) {
		(0 until childCount).forEach { getChildAt(it)?.let(fn) }
	}
	
	internal fun onSnapPositionChange(position: Int) {
		forEach {
			val opacity = if (getPosition(it) == position) selectedOpacity else unselectedOpacity
			it.animate().setDuration(400).alpha(opacity)
		}
	}
	
	
}
