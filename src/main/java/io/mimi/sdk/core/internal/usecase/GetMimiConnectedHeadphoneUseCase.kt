/*
 * Declares a call returning a MimiConnectedHeadphone value that may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone

internal interface GetMimiConnectedHeadphoneUseCase {
    operator fun invoke(): MimiConnectedHeadphone?
}
