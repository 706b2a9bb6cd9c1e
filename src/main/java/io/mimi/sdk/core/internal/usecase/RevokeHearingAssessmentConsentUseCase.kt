/*
 * Contract for revoking hearing assessment consent; takes no arguments, returns nothing.
 */
package io.mimi.sdk.core.internal.usecase

interface RevokeHearingAssessmentConsentUseCase {

    suspend operator fun invoke()
}
