package io.mimi.sdk.ux.flow

import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * An observable event bus with lifecycle awareness. Delivers events to registered observers
 * of the currently active view.
 *
 * Simply put, it's like LiveData but without the "last value" semantics:
 * observers are lifecycle aware so they only get callbacks when the corresponding owner is
 * active (started). Events published while no observer is active are not delivered.
 */
public class EventBus<T> {
    // Lifecycle-bound observers. Wrapped observers keep a reference to the owning
    // LifecycleOwner. EventBus removes observers when their owner Lifecycle is Destroyed.
    private val lfBoundObservers = SafeIterableMap<Observer<T>, LifecycleBoundObserver>()

    /**
     * Convenience method to broadcast an [event] to all active observers.
     */
    public fun publish(event: T) {
        // SafeIterableMap tolerates removal during iteration, so an observer removed while an
        // event is being delivered does not break the loop.
        lfBoundObservers.forEach { entry: Map.Entry<Observer<T>, LifecycleBoundObserver> ->
            if (entry.value.shouldBeActive()) {
                entry.key.onChanged(event)
            }
        }
    }

    /**
     * Registers an [observer] that will be notified of events of type [T] when the given
     * [owner] Lifecycle is in the Started state. Nothing is done when [owner] is already Destroyed.
     *
     * @param owner The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    public fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // Registering with a destroyed owner would never get a DESTROYED callback, so the entry
        // would never be removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val wrapper = LifecycleBoundObserver(owner, observer)
        val existing = lfBoundObservers.putIfAbsent(observer, wrapper)
        // One observer instance may belong to one owner only; registering it again with the same
        // owner is a no-op.
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw IllegalArgumentException(
                "Cannot add the same observer with different lifecycles"
            )
        }
        if (existing != null) {
            return
        }
        // Adding the wrapper last means onStateChanged can run right away, so the map entry must
        // already exist.
        owner.lifecycle.addObserver(wrapper)
    }

    /**
     * Registers an observer that will be notified of events of type [T] when the given [owner]
     * Lifecycle is in the Started state. Nothing is done when [owner] is already Destroyed.
     *
     * @param owner The LifecycleOwner which controls the observer
     * @param onChanged The function that will receive the events
     *
     * @returns the observer that wraps [onChanged].
     */
    public fun observe(
        owner: LifecycleOwner,
        onChanged: (event: T) -> Unit
    ): Observer<T> {
        // A new wrapper object is created per call, so the same lambda passed twice registers
        // twice.
        val observer = object : Observer<T> {
            override fun onChanged(t: T) {
                onChanged.invoke(t)
            }
        }
        observe(owner, observer)
        return observer
    }

    /**
     * Removes the given wrapper from its owner's lifecycle and from the observers list.
     *
     * @param wrapper The lifecycle-bound wrapper of the observer to remove.
     */
    public fun removeObserver(wrapper: LifecycleBoundObserver) {
        wrapper.owner.lifecycle.removeObserver(wrapper)
        // Removal is keyed by the observer, not the wrapper.
        lfBoundObservers.remove(wrapper.observer)
    }

    public inner class LifecycleBoundObserver(
        public val owner: LifecycleOwner,
        public val observer: Observer<T>
    ) : LifecycleEventObserver {

        /**
         * Is active when the current state is at least Started.
         */
        internal fun shouldBeActive(): Boolean {
            return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }

        internal fun isAttachedTo(owner: LifecycleOwner?): Boolean {
            return this.owner === owner
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Removes the wrapper from the lifecycle and the map, which drops the owner reference
            // and prevents leaks.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // Observers of a destroyed owner are removed so they no longer count
                // as registered.
                removeObserver(this)
            }
        }
    }
}
