/*
 * Records what an applicator last applied: a value, or nothing yet.
 */
package io.mimi.sdk.core.internal.processing

internal sealed class ApplicatorValue<out T> {
    data class Applied<out T>(val value: T) : ApplicatorValue<T>()
    object Undefined : ApplicatorValue<Nothing>()
}
