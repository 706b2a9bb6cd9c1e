/*
 * The property name payload is itself the JSON key, since there is no annotation.
 */
package io.mimi.sdk.core.api.group

data class GroupPersonalizationPresetResponseDto(
    val payload: String
)
