package io.mimi.sdk.core.model.personalization.updown

/**
 * The "down" preset of an up/down preset bundle.
 */
data class Down(
        val payload: String?
)
