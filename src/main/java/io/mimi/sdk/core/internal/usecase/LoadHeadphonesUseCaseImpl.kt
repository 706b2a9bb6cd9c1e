/*
 * Loads the headphone list for a connection type by passing the type's raw value, along with this
 * device's model, operating system and OS version, to the tests API client, and returns its list
 * as is.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.util.BuildInfoProvider
import io.mimi.sdk.core.util.BuildInfoProviderImpl

@Suppress("DEPRECATION")
internal class LoadHeadphonesUseCaseImpl constructor(
    private val apiClient: TestsApiClient,
    private val buildInfoProvider: BuildInfoProvider = BuildInfoProviderImpl()
) : LoadHeadphonesUseCase {
    override suspend fun invoke(connectionType: Headphone.ConnectionType): List<Headphone> =
        apiClient.loadHeadphones(
            connectionType.type,
            buildInfoProvider.device,
            buildInfoProvider.operatingSystem,
            buildInfoProvider.operatingSystemVersion
        )
}
