/*
 * Declares a call returning the currently connected headphone, which may be null.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone

internal interface GetMimiConnectedHeadphoneUseCase {
    operator fun invoke(): MimiConnectedHeadphone?
}
