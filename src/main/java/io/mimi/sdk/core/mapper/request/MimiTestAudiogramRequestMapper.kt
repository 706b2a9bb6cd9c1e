/*
 * Maps audiogram models to request DTOs. An audiogram becomes a DTO tagged with the given ear,
 * each data point is copied field by field, and the metadata is reduced to its timestamp.
 */
package io.mimi.sdk.core.mapper.request

import io.mimi.sdk.core.api.tests.TestAudiogramDataPointDto
import io.mimi.sdk.core.api.tests.TestAudiogramDto
import io.mimi.sdk.core.api.tests.TestAudiogramMetadataDto
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata

/**
 * The ear comes from the caller, and the data points keep their order through map.
 */
internal fun MimiTestAudiogram.toDto(ear: MimiTestResults.EarType): TestAudiogramDto =
    TestAudiogramDto(
        ear = ear,
        audiogram = dataPoints.map { it.toDto() },
    )

private fun MimiTestAudiogram.DataPoint.toDto(): TestAudiogramDataPointDto =
    TestAudiogramDataPointDto(
        frequency = this.frequency,
        threshold = threshold,
    )

internal fun TestAudiogramMetadata.toDto(): TestAudiogramMetadataDto =
    TestAudiogramMetadataDto(
        timestamp = timestamp.time,
    )
