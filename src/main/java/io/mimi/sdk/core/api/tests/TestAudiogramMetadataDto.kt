/*
 * Metadata sent with an audiogram submission, holding only a Long timestamp.
 */
package io.mimi.sdk.core.api.tests

data class TestAudiogramMetadataDto(val timestamp: Long)
