/*
 * Extension that wraps an audiogram submission response into MimiSubmitAudiogramResponse, keeping
 * only its id.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.tests.TestAudiogramResponseDto
import io.mimi.sdk.core.model.tests.MimiSubmitAudiogramResponse

internal fun TestAudiogramResponseDto.toMimiSubmitAudiogramResponse(): MimiSubmitAudiogramResponse {
    return MimiSubmitAudiogramResponse(
        id = id
    )
}
