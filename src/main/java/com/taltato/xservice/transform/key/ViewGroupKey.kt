/*
 * Values spell ViewGroup setter names for clipping to padding, clipping children and layout
 * animation.
 */
package com.taltato.xservice.transform.key

class ViewGroupKey {
    companion object: BaseKey {
        const val CLIP_PADDING = "setClipToPadding"
        const val CLIP_CHILDREN = "setClipChildren"
        const val SET_LAYOUT_ANIMATION = "setLayoutAnimation"
    }
}
