/*
 * Offers two ways to read a one-shot value: a consuming read that marks it handled, and
 * peekContent, which reads without marking.
 */
package io.mimi.sdk.ux.flow

/**
 * A value that is handled once: [getContentIfNotHandled] returns it the first time and null after,
 * so an event re-delivered to a new observer (e.g. after a configuration change) is not acted on
 * again.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Reading this property also consumes the event, because it goes through
     * getContentIfNotHandled. The JvmName keeps its Java getter from clashing with that method's
     * name.
     */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandledOrNull") get() = getContentIfNotHandled()

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
