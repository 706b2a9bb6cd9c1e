/*
 * Requires headphone selection exactly when the connected headphone identifier lookup returns
 * null, so any non-null identifier means no selection.
 */
package io.mimi.sdk.testflow.activity.usecase

internal class IsHeadphoneSelectionRequiredUseCaseImpl(
    private val getMimiConnectedHeadphoneIdentifierUseCase: GetMimiConnectedHeadphoneIdentifierUseCase,
) : IsHeadphoneSelectionRequiredUseCase {

    override fun invoke(): Boolean {
        return getMimiConnectedHeadphoneIdentifierUseCase() == null
    }
}
