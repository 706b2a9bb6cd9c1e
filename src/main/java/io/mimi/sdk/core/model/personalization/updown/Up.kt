package io.mimi.sdk.core.model.personalization.updown

/**
 * The "up" preset of an up/down preset bundle.
 */
data class Up(
        val payload: String?
)
