/*
 * Identifies a headphone by id, with an optional connection type string, inside test metadata.
 */
package io.mimi.sdk.core.api.tests

data class HeadphoneDto(
    val id: String,
    val connectionType: String?
)
