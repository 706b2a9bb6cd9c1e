/*
 * Wraps a Kotlin lambda as a lifecycle Observer. Equality and the hash code follow the wrapped
 * function, so two adapters around the same lambda instance compare equal.
 */
package com.taltato.earbase.unknown

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Only objects that are both an Observer and a FunctionAdapter can match, and they are
     * compared by their delegates.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
