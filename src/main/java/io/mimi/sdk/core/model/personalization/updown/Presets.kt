/*
 * Optional default, down and up presets; each defaults to null when omitted.
 */
package io.mimi.sdk.core.model.personalization.updown

data class Presets(
        val default: Default? = null,
        val down: Down? = null,
        val up: Up? = null,
)
