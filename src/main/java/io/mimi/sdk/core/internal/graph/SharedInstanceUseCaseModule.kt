/*
 * Builds the SDK's shared use case objects from the repositories and API clients held by the two
 * modules passed in, and keeps each one for the life of this module. Every property is a Kotlin
 * lazy delegate, so neither module is read until a property is first accessed, and later reads
 * return the same instance. The constructor parameters are not stored as fields; the lazy
 * initializers capture them instead. Each creation is logged once, tagged with the instance's hash
 * code so separate creations can be told apart.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.usecase.DeactivateGroupUseCase
import io.mimi.sdk.core.internal.usecase.DeactivateGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetGroupFromRepositoryUseCase
import io.mimi.sdk.core.internal.usecase.GetGroupFromRepositoryUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadLatestTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.LoadLatestTestResultsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationVisualizationUseCase
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationVisualizationUseCaseImpl
import io.mimi.sdk.core.internal.usecase.UpdateGroupInMimiGroupsUseCase
import io.mimi.sdk.core.internal.usecase.UpdateGroupInMimiGroupsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.UpdateGroupsUseCase
import io.mimi.sdk.core.internal.usecase.UpdateGroupsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.VerifyMemberInGroupUseCase
import io.mimi.sdk.core.internal.usecase.VerifyMemberInGroupUseCaseImpl
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.mapper.response.MimiGroupMapper
import io.mimi.sdk.core.mapper.response.MimiGroupMemberMapper
import io.mimi.sdk.core.mapper.response.MimiGroupMemberTypeMapper
import io.mimi.sdk.core.mapper.response.PersonalizationVisualizationMapper
import io.mimi.sdk.core.mapper.response.TestResultMapper
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

/**
 * Provides shared use case instances, each created lazily on first access
 * from the existing repository and API client modules.
 */
internal class SharedInstanceUseCaseModule(
    repositoryModule: RepositoryModule,
    apiClientModule: ApiClientModule,
) {
    // Logger taken when the module is constructed, used when an instance gets created
    private val log: Log = MimiLog.log

    /**
     * The default lazy mode is synchronized, so if two threads read this property for the first
     * time at once, only one DeactivateGroupUseCaseImpl is built and both threads get it.
     */
    val deactivateGroupUseCase: DeactivateGroupUseCase by lazy {
        val instance = DeactivateGroupUseCaseImpl(repositoryModule.groupRepository)
        // This runs inside the initializer, so it logs at most once per module instance.
        log.d("Instance created: DeactivateGroupUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    val getGroupFromRepositoryUseCase: GetGroupFromRepositoryUseCase by lazy {
        val instance = GetGroupFromRepositoryUseCaseImpl(repositoryModule.groupRepository)
        log.d("Instance created: GetGroupFromRepositoryUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    /**
     * The tests API client and tests repository are read from the modules only at first access, so
     * those modules must be able to supply them by then. The mapper pair is created here and
     * belongs only to this use case.
     */
    val loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase by lazy {
        val instance =
            LoadLatestTestResultsUseCaseImpl(
                apiClientModule.testsApiClient,
                repositoryModule.testsRepository,
                LatestTestResultsMapper(TestResultMapper()),
            )
        log.d("Instance created: LoadLatestTestResultsUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    val updateGroupInMimiGroupsUseCase: UpdateGroupInMimiGroupsUseCase by lazy {
        val instance = UpdateGroupInMimiGroupsUseCaseImpl(repositoryModule.groupRepository)
        log.d("Instance created: UpdateGroupInMimiGroupsUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    /**
     * Reads the same repositoryModule.groupRepository property as the deactivate, get and
     * update-in-groups use cases above. The group, member and member type mapper chain is created
     * new here.
     */
    val updateGroupsUseCase: UpdateGroupsUseCase by lazy {
        val instance =
            UpdateGroupsUseCaseImpl(
                apiClientModule.groupsApiClient,
                repositoryModule.groupRepository,
                MimiGroupMapper(MimiGroupMemberMapper(MimiGroupMemberTypeMapper())),
            )
        log.d("Instance created: UpdateGroupsUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    val verifyMemberInGroupUseCase: VerifyMemberInGroupUseCase by lazy {
        // Takes no dependencies, so creating it reads neither module.
        val instance = VerifyMemberInGroupUseCaseImpl()
        log.d("Instance created: VerifyMemberInGroupUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }

    /**
     * Like the test results use case, this pairs an API client and a repository with a mapper made
     * for it alone.
     */
    val loadPersonalizationVisualizationUseCase: LoadPersonalizationVisualizationUseCase by lazy {
        val instance =
            LoadPersonalizationVisualizationUseCaseImpl(
                apiClientModule.personalizationApiClient,
                repositoryModule.personalizationRepository,
                PersonalizationVisualizationMapper(),
            )
        log.d("Instance created: LoadPersonalizationVisualizationUseCaseImpl (tag=${instance.hashCode()})")
        instance
    }
}
