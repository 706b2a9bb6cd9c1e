/*
 * Contract for submitting a year of birth and getting a MimiUser back.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

internal interface SubmitYearOfBirthUseCase {

    suspend operator fun invoke(year: Int): MimiUser

}
