/*
 * Fetches the test type configuration for the current host and hands it straight to the caller.
 * The headphone model is passed only when it is present and not blank. The tests API client also
 * receives the lowercased OS and device names and the caller's filter.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.util.BuildInfoProvider
import io.mimi.sdk.core.util.BuildInfoProviderImpl

import java.util.Locale

class LoadMimiTestConfigurationsUseCaseImpl(
    private val apiClient: TestsApiClient,
    private val buildInfoProvider: BuildInfoProvider = BuildInfoProviderImpl()
) : LoadMimiTestConfigurationsUseCase {

    @Throws(MimiCoreException::class)
    override suspend operator fun invoke(
        headphoneIdentifier: MimiHeadphoneIdentifier?,
        allowedTestTypesFilter: (MimiTestType) -> Boolean
    ): MimiTestTypeConfiguration {
        // A null identifier, a null model or a blank model such as "  " all become null, while
        // "ABC" stays "ABC".
        val headphoneModel = headphoneIdentifier.getValidHeadphoneModelOrNull()
        return apiClient.testTypeConfiguration(
            headphoneModel = headphoneModel,
            hostType = buildInfoProvider.operatingSystem.lowercase(Locale.ROOT),
            hostModel = buildInfoProvider.device.lowercase(Locale.ROOT),
            allowedTestTypesFilter = allowedTestTypesFilter
        )
    }

    private fun MimiHeadphoneIdentifier?.getValidHeadphoneModelOrNull(): String? = this
        ?.model
        ?.takeIf { it.isNotBlank() }
}
