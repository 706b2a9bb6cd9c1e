/*
 * Response body of the group preset endpoint, wrapping the returned preset.
 */
package io.mimi.sdk.core.api.group

data class GroupPersonalizationResponseDto(
    val preset: GroupPersonalizationPresetResponseDto
)
