package io.mimi.sdk.core.model.personalization.updown

/**
 * The "default" preset of an up/down preset bundle.
 */
data class Default(
        val payload: String?
)
