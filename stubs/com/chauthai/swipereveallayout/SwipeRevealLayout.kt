// Stand-in for com.chauthai.swipereveallayout:swipe-reveal-layout (SwipeRevealLayout), a library no
// registry here serves. The profile's test-issues card uses it only as its root view; this plain
// FrameLayout shows the card's children without the swipe-to-reveal gesture.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Unlike the library, custom attributes such as dragEdge go unread.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Nothing is ever revealed here, so closing has nothing to hide. */
    fun close(animation: Boolean) = Unit
}
