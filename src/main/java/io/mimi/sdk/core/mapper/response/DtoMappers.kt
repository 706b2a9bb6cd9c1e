/*
 * Holds one UpDownPresetMapper, creating a default instance when none is passed.
 */
package io.mimi.sdk.core.mapper.response

class DtoMappers(
    val upDownPresetMapper: UpDownPresetMapper = UpDownPresetMapper()
)
