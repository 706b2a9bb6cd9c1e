/*
 * One ear's audiogram points, sent as one run of an audiogram request; Moshi generates its
 * adapter.
 */
package io.mimi.sdk.core.api.tests

import com.squareup.moshi.JsonClass
import io.mimi.sdk.core.model.tests.MimiTestResults

@JsonClass(generateAdapter = true)
data class TestAudiogramDto(
    val ear: MimiTestResults.EarType,
    val audiogram: List<TestAudiogramDataPointDto>,
)
