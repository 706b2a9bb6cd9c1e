/*
 * Declares a Boolean check of whether headphone selection is required.
 */
package io.mimi.sdk.testflow.activity.usecase

interface IsHeadphoneSelectionRequiredUseCase {
    operator fun invoke(): Boolean
}
