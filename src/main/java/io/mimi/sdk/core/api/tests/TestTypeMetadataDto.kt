/*
 * Device context for a test configuration, with optional headphone and host details.
 */
package io.mimi.sdk.core.api.tests

data class TestTypeMetadataDto(
    val headphone: HeadphoneDto?,
    val host: HostDto?,
)
