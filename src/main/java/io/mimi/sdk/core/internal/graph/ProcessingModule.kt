/*
 * Assembles the processing repository and the recommendation state machine behind it. The lazy
 * processingRepository takes the parameter cache and preset data source from other modules and
 * builds a recommendation engine factory, which in turn receives a state machine factory. That
 * state machine factory starts in the Start state. For each processing session it is handed, it
 * builds a fresh action mapper, a recommendation processor and a transition registry bound to
 * them. Every provide function creates new objects on each call; only the repository is cached.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.ProcessingRepository
import io.mimi.sdk.core.internal.processing.ProcessingRepositoryImpl
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationActionMapper
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationActionMapperImpl
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationEngineFactoryImpl
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessorImpl
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationStateMachineFactory
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationStateMachineFactoryImpl
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.TransitionRegistry
import io.mimi.sdk.core.internal.processing.recommendation.transition.AvailableWithActiveGroupChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.AvailableWithUserElevatedFromAnonymousByLoginTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.AvailableWithUserTestResultsChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.AvailableWithUserYearOfBirthChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.StartWithActiveGroupChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.StartWithUserTestResultsTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.StartWithUserYearOfBirthTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.UnavailableWithActiveGroupChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.UnavailableWithUserTestResultsChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.UnavailableWithUserYearOfBirthChangedTransition
import io.mimi.sdk.core.internal.processing.recommendation.transition.usecase.StartTransitionUseCase
import io.mimi.sdk.core.internal.processing.recommendation.transition.usecase.StartTransitionUseCaseImpl
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

/**
 * Only the three injected modules are held as fields; everything else is built on demand by the
 * functions below.
 */
internal class ProcessingModule(
    private val dataModule: DataModule,
    private val repositoryModule: RepositoryModule,
    private val presetDataSourceModule: PresetDataSourceModule,
) {
    private val log: Log = MimiLog.log

    /**
     * Built once on first read and then reused. Its engine factory, and through it the state
     * machine factory, are created at that moment, so this module ends up with one of each.
     */
    val processingRepository: ProcessingRepository by lazy {
        ProcessingRepositoryImpl(
            paramCache = dataModule.paramCache,
            recommendationEngineFactory = provideRecommendationEngineFactory(),
            createMimiPresetParameterDataSourceUseCase = presetDataSourceModule.provideCreateMimiPresetParameterDataSourceUseCase(),
            dispatcherProvider = DispatcherProvider()
        ).also {
            // tag is always null here, so the elvis falls back to the instance's hash code, which
            // lets separate repository instances be told apart in the debug log.
            val tag = null
            log.d("Instance created: ProcessingRepositoryImpl (tag=${tag ?: it.hashCode()})")
        }
    }

    /**
     * A new mapper is made per call, bound to the ProcessingSession it is given.
     */
    private fun provideRecommendationActionMapper(
        processingSession: ProcessingSession
    ) = RecommendationActionMapperImpl(
        processingSession = processingSession
    )

    /**
     * The processor receives the Default dispatcher from a newly created DispatcherProvider, not
     * one passed in from outside this module.
     */
    private fun provideRecommendationProcessor(
        recommendationActionMapper: RecommendationActionMapper
    ) = RecommendationProcessorImpl(
        recommendationActionMapper,
        DispatcherProvider().Default
    )

    /**
     * Combines the user, tests and group repositories with a newly built state machine factory; it
     * is called only from the lazy repository initializer.
     */
    private fun provideRecommendationEngineFactory(): RecommendationEngineFactoryImpl =
        RecommendationEngineFactoryImpl(
            userRepository = repositoryModule.userRepository,
            testsRepository = repositoryModule.testsRepository,
            groupRepository = repositoryModule.groupRepository,
            recommendationStateMachineFactory = provideRecommendationStateEngineFactory()
        )

    /**
     * The lambda runs with a ProcessingSession as its argument. Within one call, the same
     * recommendation processor goes both to the start use case and to every non-Start transition,
     * so all transitions in that registry act through one mapper bound to that session. Separate
     * calls produce separate registries, processors and mappers, so sessions never share them.
     */
    private fun provideRecommendationStateEngineFactory(): RecommendationStateMachineFactory =
        RecommendationStateMachineFactoryImpl(
            initialState = ProcessingRecommendationState.Start(),
            transitionRegistryFactory = {
                val recommendationProcessor = provideRecommendationProcessor(
                    recommendationActionMapper = provideRecommendationActionMapper(
                        processingSession = it
                    )
                )

                provideTransitionRegistry(
                    startTransitionUseCase = provideStartTransitionUseCase(
                        recommendationProcessor = recommendationProcessor
                    ),
                    recommendationProcessor = recommendationProcessor
                )
            }
        )

    /**
     * Wraps the processor so that the three Start transitions reach it through this use case
     * rather than directly.
     */
    private fun provideStartTransitionUseCase(
        recommendationProcessor: RecommendationProcessor
    ): StartTransitionUseCaseImpl = StartTransitionUseCaseImpl(
        recommendationProcessor = recommendationProcessor
    )

    /**
     * Registers ten handlers keyed by state type and trigger type: four for Available, three for
     * Start and three for Unavailable. UserElevatedFromAnonymousByLogin is registered only for
     * Available. Each addTransition call returns the registry, so the result of the chain is the
     * fully populated registry. A new state or trigger needs its pair registered here with the
     * matching type arguments.
     */
    private fun provideTransitionRegistry(
        startTransitionUseCase: StartTransitionUseCase,
        recommendationProcessor: RecommendationProcessor
    ) = TransitionRegistry()
        .addTransition<
                ProcessingRecommendationState.Available,
                RecommendationTrigger.UserElevatedFromAnonymousByLogin>(
            AvailableWithUserElevatedFromAnonymousByLoginTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Available,
                RecommendationTrigger.UserTestResultsChanged>(
            AvailableWithUserTestResultsChangedTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Available,
                RecommendationTrigger.UserYearOfBirthChanged>(
            AvailableWithUserYearOfBirthChangedTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Available,
                RecommendationTrigger.ActiveGroupChanged>(
            AvailableWithActiveGroupChangedTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Start,
                RecommendationTrigger.UserYearOfBirthChanged>(
            StartWithUserYearOfBirthTransition(startTransitionUseCase)
        )
        .addTransition<
                ProcessingRecommendationState.Start,
                RecommendationTrigger.UserTestResultsChanged>(
            StartWithUserTestResultsTransition(startTransitionUseCase)
        )
        .addTransition<
                ProcessingRecommendationState.Start,
                RecommendationTrigger.ActiveGroupChanged>(
            StartWithActiveGroupChangedTransition(startTransitionUseCase)
        )
        .addTransition<
                ProcessingRecommendationState.Unavailable,
                RecommendationTrigger.UserTestResultsChanged>(
            UnavailableWithUserTestResultsChangedTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Unavailable,
                RecommendationTrigger.UserYearOfBirthChanged>(
            UnavailableWithUserYearOfBirthChangedTransition(recommendationProcessor)
        )
        .addTransition<
                ProcessingRecommendationState.Unavailable,
                RecommendationTrigger.ActiveGroupChanged>(
            UnavailableWithActiveGroupChangedTransition(recommendationProcessor)
        )
}
