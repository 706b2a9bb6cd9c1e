/*
 * A fun interface, so a lambda can serve as the success handler.
 */
package com.taltato.user.network.consumer

/** Receives the unwrapped data of a successful user API call. */
fun interface Success<T> {
    fun accept(t: T)
}
