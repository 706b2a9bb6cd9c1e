/*
 * Owns the running core's graph and coroutine scope. start builds both, launches the graph's
 * start-up scenarios in the scope and tracks a core start event. dispose cancels the scope and
 * forgets both. start and dispose are synchronized on this instance, so one cannot run halfway
 * through the other.
 */
package io.mimi.sdk.core.internal.core

import android.content.Context
import io.mimi.sdk.BuildConfig
import io.mimi.sdk.core.Environment
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiEvents
import io.mimi.sdk.core.api.ClientCredentials
import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.NoOpAnalyticsService
import io.mimi.sdk.core.internal.analytics.TrackCoreStartUseCaseImpl
import io.mimi.sdk.core.internal.debug.DebugFeatures
import io.mimi.sdk.core.internal.debug.MimiCoreDebugControls
import io.mimi.sdk.core.internal.debug.NoOpMimiCoreDebugControlsImpl
import io.mimi.sdk.core.internal.graph.MimiCoreGraph
import io.mimi.sdk.core.internal.graph.createMsdkGraph
import io.mimi.sdk.core.util.Algorithm
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.toHashHexString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Message of the error raised when analytics or a controller is requested while no graph exists.
 */
private const val NOT_STARTED = "MimiCore is not started: call MimiCore.start() first."

/**
 * The core behind [InternalMimiCoreInstance]: [start] builds the dependency graph and starts its
 * scenarios, [dispose] stops them and drops the graph. The controllers are taken from the graph
 * current at each access and are not available before start or after dispose.
 */
internal class MimiCoreImpl : InternalApiMimiCore {

    private val log by Log

    /**
     * graph and scope are set together in start and cleared together in dispose; a non-null graph
     * is what marks the core as started.
     */
    private var graph: MimiCoreGraph? = null
    private var scope: CoroutineScope? = null

    override var mimiEvents: MimiEvents? = null

    override var configuration: MimiConfiguration = MimiConfiguration()
        private set

    override var environment: Environment = Environment.PRODUCTION
        private set

    /**
     * The graph reads this through a lambda, so it gets the current value each time it checks,
     * including changes made after start.
     */
    override var allowsUsageDataCollection: Boolean = false

    /**
     * Before start or after dispose, each read returns a new no-op controls object instead of
     * failing as the controllers do.
     */
    override val debug: MimiCoreDebugControls
        get() = graph?.debugControls ?: NoOpMimiCoreDebugControlsImpl()

    override val userController: UserController by RequireGraph({ graph }, { NOT_STARTED }) { it.userController }
    override val processingController: ProcessingController by RequireGraph({ graph }, { NOT_STARTED }) { it.processingController }
    override val personalizationController: PersonalizationController by RequireGraph({ graph }, { NOT_STARTED }) { it.personalizationController }
    override val groupController: GroupController by RequireGraph({ graph }, { NOT_STARTED }) { it.groupController }
    override val testsController: TestsController by RequireGraph({ graph }, { NOT_STARTED }) { it.testsController }

    override fun setMimiEventsListener(mimiEvents: MimiEvents) {
        this.mimiEvents = mimiEvents
    }

    /**
     * Production overload with default debug features.
     */
    override fun start(context: Context, clientId: String, clientSecret: String, configuration: MimiConfiguration) {
        start(context, clientId, clientSecret, configuration, Environment.PRODUCTION, DebugFeatures())
    }

    /**
     * Starting again replaces the running core: the previous graph is disposed first.
     */
    @Synchronized
    override fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration,
        environment: Environment,
        debugFeatures: DebugFeatures
    ) {
        // Disposing first cancels the old scope, so the old scenarios stop before the new graph
        // replaces it.
        if (graph != null) {
            log.w("MimiCore already started: restarting.")
            dispose()
        }
        this.configuration = configuration
        this.environment = environment
        // The application context is preferred so the graph keeps no shorter-lived context; the
        // given context is used only when it has none.
        val newGraph = createMsdkGraph(
            context = context.applicationContext ?: context,
            clientCredentials = ClientCredentials(clientId, clientSecret),
            environment = environment,
            analyticsEnabledCheck = { allowsUsageDataCollection },
            debugFeatures = debugFeatures
        )
        // SupervisorJob keeps one failing scenario from cancelling the others or the scope.
        // Dispatchers.Default runs them off the main thread.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The fields are assigned before the scenarios start, so controllers and analytics already
        // resolve to the new graph while the scenarios run.
        graph = newGraph
        scope = newScope
        newGraph.startScenariosUseCase(newScope)
        // The start event uses a factory service directly, not analytics(secret), so it does not
        // depend on the secret check.
        TrackCoreStartUseCaseImpl(newGraph.analyticsServiceFactory.create()).invoke()
        log.i("MimiCore started (environment=$environment).")
    }

    /**
     * The analytics of the SDK's own modules: only the secret of this SDK build opens them; any
     * other secret gets a service that sends nothing.
     */
    override fun analytics(secret: String): AnalyticsService {
        // A core that is not started fails before the secret is compared.
        val currentGraph = graph ?: error(NOT_STARTED)
        // The caller's string is compared, ignoring case, with the SHA-256 hex digest of the
        // build's key, so a caller must pass the digest, not the key.
        return if (secret.equals(BuildConfig.ANALYTICS_SECRET_KEY.toHashHexString(Algorithm.SHA256), ignoreCase = true)) {
            currentGraph.analyticsServiceFactory.create()
        } else {
            NoOpAnalyticsService
        }
    }

    @Synchronized
    override fun dispose() {
        // mimiEvents and allowsUsageDataCollection are kept; configuration and environment return
        // to their defaults.
        scope?.cancel()
        scope = null
        graph = null
        configuration = MimiConfiguration()
        environment = Environment.PRODUCTION
        log.i("MimiCore disposed.")
    }
}
