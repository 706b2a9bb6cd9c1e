/*
 * Adds ViewGroup entries to the ViewInfo JSON: two clipping flags and a layout animation resource
 * id. Each entry is keyed by the name of the ViewGroup method it mirrors.
 */
package com.taltato.cardtransform.info

open class ViewGroupInfo(viewId : Int, viewType: String = "view_group") : ViewInfo(viewId, viewType) {

    /**
     * @see [android.view.ViewGroup.setClipChildren]
     */
    fun setClipChildren(clipChildren: Boolean) {
        jsonInfo.put("setClipChildren", clipChildren)
    }

    /**
     * @see [android.view.ViewGroup.setClipToPadding]
     */
    fun setClipToPadding(clipToPadding: Boolean) {
        jsonInfo.put("setClipToPadding", clipToPadding)
    }

    /**
     * @see [android.view.ViewGroup.setLayoutAnimation]
     */
    fun setLayoutAnimation(resId: Int) {
        jsonInfo.put(
            "setLayoutAnimation",
            resId
        )
    }
}
