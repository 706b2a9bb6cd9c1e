/*
 * Wires the preset parameter, personalization and up/down preset use cases from the API clients
 * and repositories in the two modules it holds. Unlike the shared module, nothing is cached: every
 * provide call builds a new object graph. Nested use cases are built by calling the other provide
 * functions. The two private helpers are reached only through
 * provideFetchGroupPresetParameterUseCase.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.processing.usecase.FetchGroupPresetParameterUseCaseImpl
import io.mimi.sdk.core.internal.processing.usecase.FetchSingleProfilePresetParameterUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetActiveGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetActiveGroupValueUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetPersonalizationVisualizationUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetUpDownPresetsStateUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadGroupPersonalizationUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationUpDownPresetUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadSingleProfilePersonalizationUseCaseImpl
import io.mimi.sdk.core.mapper.response.GroupPersonalizationMapper
import io.mimi.sdk.core.mapper.response.GroupPersonalizationPresetMapper

internal class UsecaseModule(
    private val apiClientModule: ApiClientModule,
    private val repositoryModule: RepositoryModule,
) {
    /**
     * Each call returns a new instance wrapping a new LoadSingleProfilePersonalizationUseCaseImpl,
     * so callers that need one shared object must keep the result themselves.
     */
    internal fun provideFetchUserPresetParameterUseCase(): FetchSingleProfilePresetParameterUseCaseImpl {
        return FetchSingleProfilePresetParameterUseCaseImpl(
            loadUserPersonalizationUseCase = provideLoadUserPersonalizationUseCase(),
        )
    }

    /**
     * Builds three fresh dependencies, so the single-profile loader inside it is a different
     * object from the one made by provideFetchUserPresetParameterUseCase. The active group reader
     * and group loader come from the private helpers below.
     */
    internal fun provideFetchGroupPresetParameterUseCase(): FetchGroupPresetParameterUseCaseImpl {
        return FetchGroupPresetParameterUseCaseImpl(
            getActiveGroupValueUseCase = provideGetActiveGroupValueUseCase(),
            loadGroupPersonalizationUseCase = provideLoadGroupPersonalizationUseCase(),
            loadSingleProfilePersonalizationUseCase = provideLoadUserPersonalizationUseCase(),
        )
    }

    internal fun provideLoadUserPersonalizationUseCase(): LoadSingleProfilePersonalizationUseCaseImpl {
        return LoadSingleProfilePersonalizationUseCaseImpl(
            personalizationApiClient = apiClientModule.personalizationApiClient,
        )
    }

    /**
     * Reads the same updownPresetRepository property as provideGetUpDownPresetStateUseCase.
     * Whether the two use cases see the same state therefore depends on that property returning
     * one object.
     */
    internal fun provideLoadPersonalizationUpDownPresetUseCase(): LoadPersonalizationUpDownPresetUseCaseImpl {
        return LoadPersonalizationUpDownPresetUseCaseImpl(
            personalizationApiClient = apiClientModule.personalizationApiClient,
            upDownPresetRepository = repositoryModule.updownPresetRepository,
        )
    }

    internal fun provideGetPersonalizationVisualizationUseCase(): GetPersonalizationVisualizationUseCaseImpl {
        return GetPersonalizationVisualizationUseCaseImpl(
            personalizationRepository = repositoryModule.personalizationRepository,
        )
    }

    internal fun provideGetUpDownPresetStateUseCase(): GetUpDownPresetsStateUseCaseImpl {
        return GetUpDownPresetsStateUseCaseImpl(
            repository = repositoryModule.updownPresetRepository,
        )
    }

    /**
     * Each call also makes a new GetActiveGroupUseCaseImpl over the group repository, and the
     * returned value use case wraps it.
     */
    private fun provideGetActiveGroupValueUseCase(): GetActiveGroupValueUseCaseImpl {
        return GetActiveGroupValueUseCaseImpl(
            getActiveGroupUseCase =
                GetActiveGroupUseCaseImpl(
                    groupRepository = repositoryModule.groupRepository,
                ),
        )
    }

    /**
     * Pairs the groups API client with a group personalization mapper chain that is made new on
     * each call.
     */
    private fun provideLoadGroupPersonalizationUseCase(): LoadGroupPersonalizationUseCaseImpl {
        return LoadGroupPersonalizationUseCaseImpl(
            groupApiClient = apiClientModule.groupsApiClient,
            groupPersonalizationMapper = GroupPersonalizationMapper(GroupPersonalizationPresetMapper()),
        )
    }
}
