/*
 * Keeps a single ProcessingSession in an observable and changes it only by passing transforms to
 * the doUpdate callback that MimiObservable.update supplies. Activation first disposes and clears
 * any current session. It then builds a preset data source from the configuration's
 * personalization mode and publishes a new session. That session shares the injected cache and
 * dispatcher provider and gets a fresh recommendation engine. Deactivation only disposes and
 * clears.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationEngineFactory
import io.mimi.sdk.core.internal.usecase.CreateMimiPresetParameterDataSourceUseCase
import io.mimi.sdk.core.util.Log

internal class ProcessingRepositoryImpl(
    private val paramCache: ParamCache,
    private val recommendationEngineFactory: RecommendationEngineFactory,
    private val createMimiPresetParameterDataSourceUseCase: CreateMimiPresetParameterDataSourceUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : ProcessingRepository {

    private val log: Log by Log

    override val activeSession =
        MimiObservable<ProcessingSession?>(
            initial = null,
            tag = "activeProcessingSession",
        )

    /**
     * Deactivating inside the same update block means the old session is disposed before its
     * replacement is built, and both steps run under one update tag.
     */
    override suspend fun activateSession(processingConfiguration: MimiProcessingConfiguration) =
        activeSession.update(
            updateTag = "activatingProcessingSession",
        ) { doUpdate ->
            // Always call deactivate just in case something was left behind.
            performDeactivateSession(doUpdate)
            // The block's last expression is the new session, which becomes the result of
            // activateSession.
            performActivateSession(processingConfiguration, doUpdate)
        }

    override suspend fun deactivateSession() =
        activeSession.update(
            updateTag = "deactivatingProcessingSession",
        ) { doUpdate ->
            performDeactivateSession(doUpdate)
        }

    /**
     * Builds the session, then publishes it with a transform that ignores the previous value; a
     * null data source is allowed and logged as "no dataSource".
     */
    private fun performActivateSession(
        presetParameterDataSource: MimiPresetParameterDataSource?,
        doUpdate: ((ProcessingSession?) -> ProcessingSession?) -> Unit,
    ): ProcessingSession {
        val presetParameterDataSourceName =
            presetParameterDataSource?.javaClass?.simpleName ?: "no dataSource"
        log.i("Activating ProcessingSession with presetParameterDataSource: $presetParameterDataSourceName")
        // Because of also, the caller receives the very instance that was handed to doUpdate.
        return ProcessingSession(
            presetDataSourceInstance = presetParameterDataSource,
            paramCache = paramCache,
            recommendationEngine = recommendationEngineFactory.create(),
            dispatcherProvider = dispatcherProvider,
        ).also { session -> doUpdate { session } }
    }

    /**
     * Maps the configuration's personalization mode to a data source through the use case, then
     * delegates to the overload above.
     */
    private fun performActivateSession(
        processingConfiguration: MimiProcessingConfiguration,
        doUpdate: ((ProcessingSession?) -> ProcessingSession?) -> Unit,
    ) = performActivateSession(
        presetParameterDataSource = createMimiPresetParameterDataSourceUseCase(
            dataSourceType = processingConfiguration.personalization.mode,
        ),
        doUpdate = doUpdate,
    )

    /**
     * Disposes the current session if there is one and stores null; with no session it only stores
     * null again.
     */
    private fun performDeactivateSession(doUpdate: ((ProcessingSession?) -> ProcessingSession?) -> Unit) {
        doUpdate {
            it?.dispose()
            null
        }
    }
}
