/*
 * Builds a ProcessingController whose parameters live in an in-memory cache, with a stub
 * recommendation engine and a data source factory that always yields one fixed data source.
 * createInMemoryProcessingController wires the cache, the engine factory and the data source
 * factory into a ProcessingRepositoryImpl, then wraps that repository in a
 * ProcessingControllerImpl. The engine lambda is a single top-level value used by every controller
 * this function creates.
 */
package io.mimi.sdk.core.internal.processing.testing

import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.internal.processing.InMemParamCache
import io.mimi.sdk.core.internal.processing.ParamCache
import io.mimi.sdk.core.internal.processing.ProcessingControllerImpl
import io.mimi.sdk.core.internal.processing.ProcessingRepository
import io.mimi.sdk.core.internal.processing.ProcessingRepositoryImpl
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationEngine
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationEngineFactory
import io.mimi.sdk.core.internal.usecase.CreateMimiPresetParameterDataSourceUseCase
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationStateMachineImpl
import io.mimi.sdk.core.internal.processing.recommendation.TransitionRegistry
import kotlinx.coroutines.flow.emptyFlow

/**
 * Each call of this lambda builds a new RecommendationEngine whose configuration flow completes
 * without emitting anything; every state machine it produces starts in Start with a
 * TransitionRegistry constructed with no arguments.
 */
private val dummyRecommendationEngineFactory = {
    RecommendationEngine(
        configuration = emptyFlow(),
        recommendationStateMachineFactory = {
            RecommendationStateMachineImpl(
                initialState = ProcessingRecommendationState.Start(),
                transitionRegistry = TransitionRegistry(),
            )
        }
    )
}

/**
 * Creates an in-memory instance of [ProcessingController].
 *
 * This controller implementation keeps its parameters in an in-memory cache and uses a dummy recommendation engine.
 *
 * @param dispatcherProvider Provides coroutine dispatchers used for asynchronous operations.
 * @param dummyDataSource A [MimiPresetParameterDataSource] returned for every data source request.
 * @return A [ProcessingController] instance backed by in-memory components.
 */
fun createInMemoryProcessingController(
    dispatcherProvider: DispatcherProvider,
    dummyDataSource: MimiPresetParameterDataSource?,
): ProcessingController {
    // Each call to this function creates its own cache instance.
    val cache: ParamCache = InMemParamCache()
    val factory = RecommendationEngineFactory(dummyRecommendationEngineFactory)
    // The returned use case gives back the same dummyDataSource for every request, whatever its
    // argument.
    val cmppdsuc = createDummyDataSourceFactory(dummyDataSource)

    val repository: ProcessingRepository = ProcessingRepositoryImpl(
        paramCache = cache,
        recommendationEngineFactory = factory,
        createMimiPresetParameterDataSourceUseCase = cmppdsuc,
        dispatcherProvider = dispatcherProvider
    )
    val processingController: ProcessingController = ProcessingControllerImpl(
        processingRepository = repository
    )
    return processingController
}

private fun createDummyDataSourceFactory(dummyDataSource: MimiPresetParameterDataSource?): CreateMimiPresetParameterDataSourceUseCase {
    // The request argument is discarded, so a null dummyDataSource is returned as null on every
    // call.
    return CreateMimiPresetParameterDataSourceUseCase { _ ->
        dummyDataSource
    }
}
