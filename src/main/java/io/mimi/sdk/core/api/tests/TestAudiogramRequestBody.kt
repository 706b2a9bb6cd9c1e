/*
 * Body posted by TestsApi.submitAudiogram: one metadata block plus a list of ear-tagged audiogram
 * runs.
 */
package io.mimi.sdk.core.api.tests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestAudiogramRequestBody(
    val metadata: TestAudiogramMetadataDto,
    val runs: List<TestAudiogramDto>,
)
