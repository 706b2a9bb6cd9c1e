/*
 * An optional value in which Some may hold null, unlike None, the shared empty case.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

internal sealed class Option<out T> {

    data class Some<T>(val value: T) : Option<T>()

    object None : Option<Nothing>() {
        override fun toString(): String {
            return "None"
        }
    }
}
