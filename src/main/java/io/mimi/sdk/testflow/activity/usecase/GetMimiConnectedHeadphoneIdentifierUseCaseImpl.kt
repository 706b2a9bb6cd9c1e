/*
 * Reads the identifier of the headphone the tests controller reports as connected.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier

internal class GetMimiConnectedHeadphoneIdentifierUseCaseImpl(
    private val testsController: TestsController,
) : GetMimiConnectedHeadphoneIdentifierUseCase {

    /**
     * The result is null whenever the controller reports no connected headphone.
     */
    override operator fun invoke(): MimiHeadphoneIdentifier? = testsController.connectedMimiHeadphone?.headphoneIdentifier
}
