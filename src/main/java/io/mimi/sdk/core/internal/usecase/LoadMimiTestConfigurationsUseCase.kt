/*
 * Contract for fetching the test type configuration for an optional headphone, limited to the test
 * types that the filter accepts.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration

interface LoadMimiTestConfigurationsUseCase {
    suspend operator fun invoke(
        headphoneIdentifier: MimiHeadphoneIdentifier?,
        allowedTestTypesFilter: (MimiTestType) -> Boolean
    ): MimiTestTypeConfiguration
}
