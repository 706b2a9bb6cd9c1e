package io.mimi.sdk.ux.flow

import androidx.lifecycle.LifecycleOwner

/**
 * Receives non-handled content of Events only. Callbacks are received when
 *  [LifecycleOwner] (e.g. Android's View) is in the *Started state*.
 */
public fun <T> EventBus<Event<T>>
    .observeEventNotHandled(owner: LifecycleOwner, observer: (value: T) -> Unit) {
    // The first active observer to read an event marks it handled, so later observers of the same
    // event get null and are skipped.
    observe(owner) { maybeEvent: Event<T> ->
        val evt: T? = maybeEvent.getContentIfNotHandled()

        evt?.let { observer(it) }
    }
}
