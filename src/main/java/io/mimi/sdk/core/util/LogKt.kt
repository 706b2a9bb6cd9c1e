/*
 * Gives any object a log tag equal to its simple class name.
 */
package io.mimi.sdk.core.util

val Any.TAG: String
    get() = javaClass.simpleName
