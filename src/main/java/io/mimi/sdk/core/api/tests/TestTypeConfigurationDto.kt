/*
 * The testTypeConfiguration response: per-type configurations plus selected and supported test
 * type names, read through a Moshi-generated adapter.
 */
package io.mimi.sdk.core.api.tests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestTypeConfigurationDto(
    val configurations: List<TestConfigurationDto>,
    val selected: List<String>,
    val supported: List<String>,
)
