/*
 * Event callbacks whose default bodies do nothing unless an implementer overrides them.
 */
package io.mimi.sdk.core

interface MimiEvents {
    fun mimiRequiresUpdate(errorMsg: String? = null) {}
}
