/*
 * Adapts a function into an Observer that passes each changed value straight to it. Equality and
 * hashing both rest on the wrapped function, so wrappers around the same function match.
 */
package com.taltato.earbase.equalizer.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that wraps a function; two instances are equal when they wrap the same function.
 */
internal class AdvanceEQObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFun: Function<*> = getFunctionDelegate()
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val otherFun: Function<*> = other.getFunctionDelegate()
            return thisFun == otherFun
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
