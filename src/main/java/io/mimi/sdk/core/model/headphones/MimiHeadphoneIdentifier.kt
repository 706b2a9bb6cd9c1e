package io.mimi.sdk.core.model.headphones

/**
 * Headphone identifier
 *
 * @property model The Headphone model ID
 */
data class MimiHeadphoneIdentifier(val model: String)
