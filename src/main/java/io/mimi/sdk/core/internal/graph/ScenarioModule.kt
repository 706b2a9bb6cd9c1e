/*
 * Wires up the scenarios that start with the SDK. Each provide function builds a new scenario from
 * repositories taken from RepositoryModule and use cases taken from SharedInstanceUseCaseModule.
 * The scenarios themselves are not cached, but the repositories are lazy singletons, so every
 * scenario that asks for the user repository gets the same instance. startScenariosUseCase is the
 * consumer: its first read calls all twelve provide functions once and passes the results to
 * StartScenariosUseCaseImpl. That read also forces creation of all five repositories, because the
 * scenarios between them touch each one.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.scenario.ClearGroupsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearLatestTestResultsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearPersonalizationVisualizationOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearUpDownPresetsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearUserOnTokenInvalidationScenario
import io.mimi.sdk.core.internal.scenario.LoadGroupsOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.LoadLatestTestResultsOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnTestResultsChangeScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.UpdateActiveGroupByMimiGroupsScenario
import io.mimi.sdk.core.internal.scenario.UpdateGroupsOnUserChangeScenario
import io.mimi.sdk.core.internal.usecase.StartScenariosUseCase
import io.mimi.sdk.core.internal.usecase.StartScenariosUseCaseImpl
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

/**
 * All scenarios that should be started when SDK starts are initialized here.
 */
internal class ScenarioModule(
    private val repositoryModule: RepositoryModule,
    private val sharedUseCaseModule: SharedInstanceUseCaseModule
) {

    /**
     * Shared SDK logger, used here only to record creation of the start use case.
     */
    private val log: Log = MimiLog.log

    /**
     * Starts all scenario that have been explicitly defined as a bootstrap.
     * Each expected scenario must be instantiated.
     */
    val startScenariosUseCase: StartScenariosUseCase by lazy {
        // Built once, on the first read of startScenariosUseCase; later reads return the same
        // object and do not rebuild any scenario. A new scenario needs a provide function and a
        // matching argument here, otherwise this use case has no instance of it to start.
        StartScenariosUseCaseImpl(
            loadGroupsOnUserLoginScenario = provideLoadGroupsOnUserLoginScenario(),
            loadLatestTestResultsOnUserLoginScenario = provideLoadLatestTestResultsOnUserLoginScenario(),
            loadPersonalizationVisualizationOnUserLoginScenario = provideLoadPersonalizationVisualizationOnUserLoginScenario(),
            loadPersonalizationVisualizationOnTestResultsChangeScenario = provideLoadPersonalizationVisualizationOnTestResultsChangeScenario(),
            loadPersonalizationVisualizationOnUserDateOfBirthChangeScenario = provideLoadPersonalizationVisualizationOnUserDateOfBirthChangeScenario(),
            updateActiveGroupByMimiGroupsScenario = provideUpdateActiveGroupByMimiGroupsScenario(),
            updateGroupsOnUserChangeScenario = provideUpdateGroupsOnUserChangeScenario(),
            clearUserOnTokenInvalidationScenario = provideClearUserOnTokenInvalidationScenario(),
            clearGroupsOnUserLogoutScenario = provideClearGroupsOnUserLogoutScenario(),
            clearLatestTestResultsOnUserLogoutScenario = provideClearLatestTestResultsOnUserLogoutScenario(),
            clearPersonalizationVisualizationOnUserLogoutScenario = provideClearPersonalizationVisualizationOnUserLogoutScenario(),
            clearUpDownPresetsOnUserLogoutScenario = provideClearUpDownPresetsOnUserLogoutScenario()
        ).also { log.d("Instance created: StartScenariosUseCaseImpl (tag=${it.hashCode()})") }
    }

    /**
     *   ──────────────────────────────────
     *        Provides SDK scenarios
     *   ──────────────────────────────────
     */

    internal fun provideClearGroupsOnUserLogoutScenario(): ClearGroupsOnUserLogoutScenario {
        // A direct call to any provide function returns a scenario separate from the one held by
        // startScenariosUseCase, although both refer to the same repository instances.
        return ClearGroupsOnUserLogoutScenario(
            userRepository = repositoryModule.userRepository,
            groupRepository = repositoryModule.groupRepository
        )
    }

    internal fun provideClearUpDownPresetsOnUserLogoutScenario(): ClearUpDownPresetsOnUserLogoutScenario {
        // The first read of updownPresetRepository, whether here or elsewhere, is what creates the
        // preset repository and its mapper.
        return ClearUpDownPresetsOnUserLogoutScenario(
            userRepository = repositoryModule.userRepository,
            upDownPresetRepository = repositoryModule.updownPresetRepository
        )
    }

    internal fun provideClearLatestTestResultsOnUserLogoutScenario(): ClearLatestTestResultsOnUserLogoutScenario {
        // Each logout-clearing scenario pairs the user repository with the one repository whose
        // data it clears; this one uses the tests repository.
        return ClearLatestTestResultsOnUserLogoutScenario(
            userRepository = repositoryModule.userRepository,
            testsRepository = repositoryModule.testsRepository
        )
    }

    internal fun provideClearUserOnTokenInvalidationScenario(): ClearUserOnTokenInvalidationScenario {
        // The only scenario built from the user repository alone.
        return ClearUserOnTokenInvalidationScenario(
            userRepository = repositoryModule.userRepository
        )
    }

    internal fun provideLoadGroupsOnUserLoginScenario(): LoadGroupsOnUserLoginScenario {
        // Group loading on login goes through the shared updateGroupsUseCase, not the group
        // repository directly.
        return LoadGroupsOnUserLoginScenario(
            userRepository = repositoryModule.userRepository,
            updateGroupsUseCase = sharedUseCaseModule.updateGroupsUseCase
        )
    }

    internal fun provideLoadLatestTestResultsOnUserLoginScenario(): LoadLatestTestResultsOnUserLoginScenario {
        // Test results are loaded through the shared loadLatestTestResultsUseCase rather than
        // through testsRepository.
        return LoadLatestTestResultsOnUserLoginScenario(
            userRepository = repositoryModule.userRepository,
            loadLatestTestResultsUseCase = sharedUseCaseModule.loadLatestTestResultsUseCase
        )
    }

    internal fun provideUpdateActiveGroupByMimiGroupsScenario(): UpdateActiveGroupByMimiGroupsScenario {
        // Needs only the group repository and takes no user repository.
        return UpdateActiveGroupByMimiGroupsScenario(
            groupRepository = repositoryModule.groupRepository
        )
    }

    internal fun provideUpdateGroupsOnUserChangeScenario(): UpdateGroupsOnUserChangeScenario {
        // Takes the same user and group repository pair as the group-clearing scenario above, but
        // with no shared use case.
        return UpdateGroupsOnUserChangeScenario(
            userRepository = repositoryModule.userRepository,
            groupRepository = repositoryModule.groupRepository
        )
    }

    internal fun provideClearPersonalizationVisualizationOnUserLogoutScenario(): ClearPersonalizationVisualizationOnUserLogoutScenario {
        // The personalization repository is reached only here, so its first read in this module
        // happens when this scenario is built.
        return ClearPersonalizationVisualizationOnUserLogoutScenario(
            userRepository = repositoryModule.userRepository,
            personalizationRepository = repositoryModule.personalizationRepository
        )
    }

    internal fun provideLoadPersonalizationVisualizationOnUserLoginScenario(): LoadPersonalizationVisualizationOnUserLoginScenario {
        // One of three scenarios that read loadPersonalizationVisualizationUseCase from the shared
        // module; they differ only in the repository they watch.
        return LoadPersonalizationVisualizationOnUserLoginScenario(
            userRepository = repositoryModule.userRepository,
            loadPersonalizationVisualizationUseCase = sharedUseCaseModule.loadPersonalizationVisualizationUseCase
        )
    }

    internal fun provideLoadPersonalizationVisualizationOnTestResultsChangeScenario(): LoadPersonalizationVisualizationOnTestResultsChangeScenario {
        // Unlike its two siblings, this scenario takes the tests repository instead of the user
        // repository, under the parameter name testRepository.
        return LoadPersonalizationVisualizationOnTestResultsChangeScenario(
            testRepository = repositoryModule.testsRepository,
            loadPersonalizationVisualizationUseCase = sharedUseCaseModule.loadPersonalizationVisualizationUseCase
        )
    }

    internal fun provideLoadPersonalizationVisualizationOnUserDateOfBirthChangeScenario(): LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario {
        // The function name ends in Change while the scenario class ends in Changed; both refer to
        // this same constructor.
        return LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario(
            userRepository = repositoryModule.userRepository,
            loadPersonalizationVisualizationUseCase = sharedUseCaseModule.loadPersonalizationVisualizationUseCase
        )
    }
}
