/*
 * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped function, so
 * adapters around one function instance match.
 */
package com.taltato.nt_ear

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
