/*
 * Supplies wall-clock milliseconds from System.currentTimeMillis for expiry stamps and checks.
 */
package io.mimi.sdk.core.internal.api.resolution

class SystemTimeProvider : TimeProvider {
    override fun nowMillis(): Long {
        return System.currentTimeMillis()
    }
}
