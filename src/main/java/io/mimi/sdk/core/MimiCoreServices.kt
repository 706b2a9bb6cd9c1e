package io.mimi.sdk.core

import android.content.Context
import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.debug.DebugFeatures

/**
 * Entry point of the SDK; start must run before the controllers are used.
 */
interface MimiCoreServices {
    val configuration: MimiConfiguration
    fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration = MimiConfiguration()
    )
    /**
     * Overload that also picks the backend environment and debug features, defaulting to
     * production.
     */
    fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration = MimiConfiguration(),
        environment: Environment = Environment.PRODUCTION,
        debugFeatures: DebugFeatures = DebugFeatures()
    )
    val environment: Environment
    var allowsUsageDataCollection: Boolean // Whether Mimi may collect usage data

    val userController: UserController // Controller for anything relating to the user and default authentication
    val processingController: ProcessingController // Key controller for audio processing
    val personalizationController: PersonalizationController
    val groupController: GroupController // Controller for anything relating groups and group audio processing
    val testsController: TestsController // Users can submit anonymous or authenticated tests and results for analysis

    /**
     * Returns an analytics service bound to the given secret.
     */
    fun analytics(secret: String): AnalyticsService

    fun setMimiEventsListener(mimiEvents: MimiEvents)

    /**
     * Releases what start set up; the services must be started again before further use.
     */
    fun dispose()
}
