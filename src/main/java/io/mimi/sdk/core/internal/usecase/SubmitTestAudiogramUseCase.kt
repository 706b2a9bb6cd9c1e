/*
 * Contract for submitting left-ear and right-ear test audiograms with metadata, returning a
 * MimiSubmitAudiogramResponse.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.tests.MimiSubmitAudiogramResponse
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata

internal interface SubmitTestAudiogramUseCase {

    suspend operator fun invoke(leftEar: MimiTestAudiogram, rightEar: MimiTestAudiogram, metadata: TestAudiogramMetadata): MimiSubmitAudiogramResponse
}
