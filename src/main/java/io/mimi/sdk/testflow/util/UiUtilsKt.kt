package io.mimi.sdk.testflow.util

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import kotlinx.coroutines.CoroutineScope

/**
 * Throws ClassCastException if the view is not a ViewGroup and NoSuchElementException if it has no
 * children.
 */
public fun View.getRootViewForViewBindings(): View {
    val vg = this as ViewGroup
    return vg.children.first()
}

/**
 * For touch down, up and cancel events, sets view.isPressed and calls buttonPressed callback.
 * Call registered for other touch events does not set isPressed or call buttonPressed.
 */
public fun buttonPressedReleasedListener(
    buttonPressed: (isPressed: Boolean) -> Unit
): View.OnTouchListener = View.OnTouchListener { view, event ->
    val value =
        when (event.action) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            else -> null
        }
    value?.let {
        view.isPressed = it
        buttonPressed(it)
    }
    // Consuming every event means click listeners on the view never fire.
    true // the touch event is always consumed
}

public fun CoroutineScope.makeThrottler(interval: Int): Throttler {
    return Throttler(this, interval)
}
