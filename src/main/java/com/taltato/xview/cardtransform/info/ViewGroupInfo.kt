/*
 * Adds container settings (clip children, clip to padding and a layout animation resource id) to
 * the JSON record that ViewInfo builds for a view.
 */
package com.taltato.xview.cardtransform.info

open class ViewGroupInfo(
    viewId: Int,
    viewType: String = "view_group"
) : ViewInfo(viewId, viewType) {

    fun setClipChildren(clipChildren: Boolean) {
        jsonInfo.put("setClipChildren", clipChildren)
    }

    fun setClipToPadding(clipToPadding: Boolean) {
        jsonInfo.put("setClipToPadding", clipToPadding)
    }

    fun setLayoutAnimation(resId: Int) {
        jsonInfo.put("setLayoutAnimation", resId)
    }

}
