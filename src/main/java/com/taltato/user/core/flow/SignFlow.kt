/*
 * Declares a single callback, next(), for moving on to the following step.
 */
package com.taltato.user.core.flow

interface SignFlow {
    fun next()
}
