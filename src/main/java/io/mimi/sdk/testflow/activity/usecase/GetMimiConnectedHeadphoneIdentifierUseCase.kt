/*
 * Declares a call returning the connected headphone's identifier, or null.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier

internal interface GetMimiConnectedHeadphoneIdentifierUseCase {
    operator fun invoke(): MimiHeadphoneIdentifier?
}
