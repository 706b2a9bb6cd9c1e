/*
 * One test type's configuration, named by a string, with optional headphone and host metadata.
 */
package io.mimi.sdk.core.api.tests

data class TestConfigurationDto(
    val testType: String,
    val metadata: TestTypeMetadataDto?,
)
