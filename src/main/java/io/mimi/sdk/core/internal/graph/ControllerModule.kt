/*
 * Exposes five public controllers, each built lazily on first read and logged once when created.
 * Apart from the use case module, the constructor modules are captured only by the lazy
 * initializers, so a controller reads their members at the moment it is first requested. The user,
 * tests and group controllers draw on shared use cases, API clients and repositories from those
 * modules. The processing controller wraps the processing repository.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.group.GroupControllerImpl
import io.mimi.sdk.core.internal.personalization.PersonalizationControllerImpl
import io.mimi.sdk.core.internal.processing.ProcessingControllerImpl
import io.mimi.sdk.core.internal.tests.TestsControllerImpl
import io.mimi.sdk.core.internal.user.UserControllerImpl
import io.mimi.sdk.core.util.BuildInfoProviderImpl
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

internal class ControllerModule(
    sharedUseCaseModule: SharedInstanceUseCaseModule,
    apiClientModule: ApiClientModule,
    repositoryModule: RepositoryModule,
    processingModule: ProcessingModule,
    private val usecaseModule: UsecaseModule,
) {
    private val log: Log = MimiLog.log

    /**
     * Gets its four use cases by calling the use case module's provider methods at creation time,
     * not from the shared use case module.
     */
    val personalizationController: PersonalizationController by lazy {
        PersonalizationControllerImpl(
            usecaseModule.provideLoadUserPersonalizationUseCase(),
            usecaseModule.provideLoadPersonalizationUpDownPresetUseCase(),
            usecaseModule.provideGetPersonalizationVisualizationUseCase(),
            usecaseModule.provideGetUpDownPresetStateUseCase(),
        ).also { logCreation(it) }
    }

    /**
     * Reads the latest test results use case from the same shared module property as the tests
     * controller.
     */
    val userController: UserController by lazy {
        UserControllerImpl(
            apiClientModule.usersApiClient,
            apiClientModule.authApiClient,
            apiClientModule.remoteConfigApiClient,
            repositoryModule.userRepository,
            sharedUseCaseModule.loadLatestTestResultsUseCase,
        ).also { logCreation(it) }
    }

    val testsController: TestsController by lazy {
        TestsControllerImpl(
            apiClientModule.testsApiClient,
            repositoryModule.testsRepository,
            sharedUseCaseModule.loadLatestTestResultsUseCase,
            provideBuildInfoProvider(),
        ).also { logCreation(it) }
    }

    val processingController: ProcessingController by lazy {
        ProcessingControllerImpl(processingModule.processingRepository).also { logCreation(it) }
    }

    /**
     * Returns a new build info provider on every call; the tests controller takes one when it is
     * created.
     */
    internal fun provideBuildInfoProvider(): BuildInfoProviderImpl = BuildInfoProviderImpl()

    /**
     * Takes five of its seven dependencies from the shared use case module, plus the groups API
     * client and the group repository.
     */
    val groupController: GroupController by lazy {
        GroupControllerImpl(
            sharedUseCaseModule.deactivateGroupUseCase,
            sharedUseCaseModule.getGroupFromRepositoryUseCase,
            apiClientModule.groupsApiClient,
            repositoryModule.groupRepository,
            sharedUseCaseModule.updateGroupInMimiGroupsUseCase,
            sharedUseCaseModule.updateGroupsUseCase,
            sharedUseCaseModule.verifyMemberInGroupUseCase,
        ).also { logCreation(it) }
    }

    // Reports each lazily created instance, tagged with its hash code.
    private fun logCreation(instance: Any) {
        log.d("Instance created: ${instance.javaClass.simpleName} (tag=${instance.hashCode()})")
    }
}
