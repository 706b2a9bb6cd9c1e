/*
 * Writes the given headphone, including null, directly to the tests repository's
 * mimiConnectedHeadphone property, with no validation, API call or suspension involved.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.internal.tests.TestsRepository

internal class SetMimiConnectedHeadphoneUseCaseImpl(
    private val testsRepository: TestsRepository,
): SetMimiConnectedHeadphoneUseCase {

    override fun invoke(mimiConnectedHeadphone: MimiConnectedHeadphone?) {
        testsRepository.mimiConnectedHeadphone = mimiConnectedHeadphone
    }
}
