package io.mimi.sdk.core.model.tests

/**
 * The result of submitting an audiogram: the id of the stored test.
 */
data class MimiSubmitAudiogramResponse(
    val id: String
)
