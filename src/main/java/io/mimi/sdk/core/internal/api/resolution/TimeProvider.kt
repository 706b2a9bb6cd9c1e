/*
 * Abstracts the current time in milliseconds so a clock can be injected.
 */
package io.mimi.sdk.core.internal.api.resolution

interface TimeProvider {
    fun nowMillis(): Long
}
