/*
 * Observes LiveData of Event wrappers for a lifecycle owner, passing only their unwrapped content
 * to the callback.
 */
package io.mimi.sdk.ux.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal fun <T> LiveData<Event<T>>.observeEventNotHandled(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(
        owner,
        Observer {
            // Null events or null content never reach the callback.
            it?.contentIfNotHandled?.let(observer)
        }
    )
}
