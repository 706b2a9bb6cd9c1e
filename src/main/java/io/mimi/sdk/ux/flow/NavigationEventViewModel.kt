/*
 * Publishes navigation events, each wrapped in an Event, on a bus owned by the ViewModel.
 * Observers tied to a lifecycle owner receive the unwrapped NavigationEvent.
 */
package io.mimi.sdk.ux.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class NavigationEventViewModel : ViewModel() {
    private val events = EventBus<Event<NavigationEvent>>()

    fun launch(event: NavigationEvent) {
        events.publish(Event(event))
    }

    fun observeEvents(owner: LifecycleOwner, observer: (NavigationEvent) -> Unit) {
        events.observeEventNotHandled(owner, observer)
    }
}
