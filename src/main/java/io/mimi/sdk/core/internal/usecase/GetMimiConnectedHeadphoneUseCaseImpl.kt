/*
 * Reads mimiConnectedHeadphone from the tests repository at call time and returns it as a plain
 * nullable value, not an observable.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.internal.tests.TestsRepository

internal class GetMimiConnectedHeadphoneUseCaseImpl(
    private val testsRepository: TestsRepository
): GetMimiConnectedHeadphoneUseCase {

    override operator fun invoke(): MimiConnectedHeadphone? =
        testsRepository.mimiConnectedHeadphone
}
