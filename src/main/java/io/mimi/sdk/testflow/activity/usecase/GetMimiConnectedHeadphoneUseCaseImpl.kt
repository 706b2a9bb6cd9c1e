/*
 * Returns the tests controller's connected headphone as is. The PTT start configuration builder
 * keeps its defaults when this is null.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone

internal class GetMimiConnectedHeadphoneUseCaseImpl(
    private val testsController: TestsController,
) : GetMimiConnectedHeadphoneUseCase {

    override operator fun invoke(): MimiConnectedHeadphone? = testsController.connectedMimiHeadphone
}
