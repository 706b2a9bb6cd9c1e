/*
 * ViewGroup keys for layout animation and for clipping to children and to padding.
 */
package com.taltato.cardtransform.key

class ViewGroupKey {
    companion object  : BaseKey {
        const val SET_LAYOUT_ANIMATION = "setLayoutAnimation"
        const val CLIP_CHILDREN = "setClipChildren"
        const val CLIP_PADDING = "setClipToPadding"
    }
}
