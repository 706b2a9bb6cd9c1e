package com.taltato.cardwidget.mediaplayer.utils

import android.view.View
import android.view.ViewGroup

/** Resizes card views to the host's display ratio. */
object DisplayUtil {
    fun setViewSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** [margin] is the layout attribute's name: layout_marginStart, _End, _Top or _Bottom. */
    fun setViewMargin(view: View, margin: String, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        when (margin) {
            "layout_marginStart" -> params.marginStart = px
            "layout_marginEnd" -> params.marginEnd = px
            "layout_marginTop" -> params.topMargin = px
            "layout_marginBottom" -> params.bottomMargin = px
        }
        view.layoutParams = params
    }

    fun setViewPadding(view: View, start: Int, top: Int, end: Int, bottom: Int) =
        view.setPaddingRelative(start, top, end, bottom)
}
