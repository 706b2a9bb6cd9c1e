/*
 * Wires the core dependency graph by constructing every module once and in dependency order, then
 * handing five of them to MsdkMimiCoreGraph. DataModule is the root. Repository, API resolution
 * and API client modules build on it, the use case and processing modules on those, and the
 * controller module on five others. The JvmName annotation makes this file's JVM class
 * MimiCoreGraphKt.
 */
@file:JvmName("MimiCoreGraphKt")

package io.mimi.sdk.core.internal.graph

import android.content.Context
import io.mimi.sdk.core.Environment
import io.mimi.sdk.core.api.ClientCredentials
import io.mimi.sdk.core.internal.debug.DebugFeatures
import io.mimi.sdk.core.internal.debug.DebugModule
import io.mimi.sdk.core.mapper.response.DtoMappers

/**
 * Each constructor takes modules declared above it, so the lines must stay in this order; moving
 * one up would refer to a value not yet declared.
 */
internal fun createMsdkGraph(
    context: Context,
    clientCredentials: ClientCredentials,
    environment: Environment,
    analyticsEnabledCheck: () -> Boolean,
    debugFeatures: DebugFeatures
): MimiCoreGraph {
    // This one instance goes to the repository, API resolution, processing and MimiCore modules,
    // so all of them share one set of stores.
    val dataModule = DataModule(context)
    val repositoryModule = RepositoryModule(dataModule)
    val apiResolutionModule = ApiResolutionModule(context, clientCredentials, environment, dataModule)
    val apiClientModule = ApiClientModule(clientCredentials, context, apiResolutionModule, repositoryModule, DtoMappers())
    val coreUsecaseModule = SharedInstanceUseCaseModule(repositoryModule, apiClientModule)
    val usecaseModule = UsecaseModule(apiClientModule, repositoryModule)
    val presetDataSourceModule = PresetDataSourceModule(usecaseModule)
    val processingModule = ProcessingModule(dataModule, repositoryModule, presetDataSourceModule)
    val controllerModule = ControllerModule(coreUsecaseModule, apiClientModule, repositoryModule, processingModule, usecaseModule)
    val analyticsModule = AnalyticsModule(context, debugFeatures.analyticsEnvironment, analyticsEnabledCheck, repositoryModule)
    val scenarioModule = ScenarioModule(repositoryModule, coreUsecaseModule)
    val mimiCoreModule = MimiCoreModule(dataModule, apiResolutionModule)
    val debugModule = DebugModule(apiResolutionModule)

    // Only these five modules are passed on; the others serve here only as constructor arguments.
    return MsdkMimiCoreGraph(
        mimiCoreModule = mimiCoreModule,
        controllerModule = controllerModule,
        scenarioModule = scenarioModule,
        analyticsModule = analyticsModule,
        debugModule = debugModule
    )
}
