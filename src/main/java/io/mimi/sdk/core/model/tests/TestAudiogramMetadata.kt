/*
 * Wraps one Date timestamp as metadata of a test audiogram.
 */
package io.mimi.sdk.core.model.tests

import java.util.Date

data class TestAudiogramMetadata(
    val timestamp: Date,
)
