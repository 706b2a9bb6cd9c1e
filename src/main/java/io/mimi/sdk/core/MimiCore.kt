/*
 * Serves as the public singleton front of the SDK: every start overload, the listener setter,
 * dispose, analytics, each property and each controller getter forwards unchanged to the
 * InternalMimiCoreInstance object held in delegate. It keeps no state of its own, so reads such as
 * configuration, environment or any controller reflect whatever the delegate holds at that moment.
 * The class documentation asks for start to run before other members are used, but this object
 * does not check that order itself and leaves any such check to the delegate.
 */
package io.mimi.sdk.core

import android.content.Context
import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.core.InternalMimiCoreInstance
import io.mimi.sdk.core.internal.debug.DebugFeatures

/**
 * MimiCore is the entry point for all operations of the mimi Core SDK. SDK features are exposed as
 * implementations of [MimiCoreServices].
 *
 * Before using any other methods, enter configuration values and start the service using the
 * [start] method.
 *
 */
object MimiCore : MimiCoreServices {

    /**
     * Internal instance delegation of [MimiCoreServices]
     */
    private val delegate: InternalMimiCoreInstance = InternalMimiCoreInstance

    /**
     * @inheritDoc[MimiCoreServices.start]
     */
    override fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration
    ) {
        // The short overload passes only the four required values and leaves environment and debug
        // features to the delegate's matching overload.
        delegate.start(context, clientId, clientSecret, configuration)
    }

    /**
     * @inheritDoc[MimiCoreServices.start]
     */
    override fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration,
        environment: Environment,
        debugFeatures: DebugFeatures
    ) {
        // The full overload forwards an explicit Environment, such as STAGING or PRODUCTION, and
        // the DebugFeatures in the same argument order.
        delegate.start(
            context,
            clientId,
            clientSecret,
            configuration,
            environment,
            debugFeatures
        )
    }

    /**
     * @inheritDoc[MimiCoreServices.setMimiEventsListener]
     */
    override fun setMimiEventsListener(mimiEvents: MimiEvents) {
        // The listener is passed straight through, and whether it replaces an earlier one is up to
        // the delegate.
        delegate.setMimiEventsListener(mimiEvents)
    }

    /**
     * @inheritDoc[MimiCoreServices.dispose]
     */
    override fun dispose() {
        // Disposal is delegated as well, so what is released and whether start may run again
        // depend on the delegate.
        delegate.dispose()
    }

    /**
     * @inheritDoc[MimiCoreServices.analytics]
     */
    override fun analytics(secret: String): AnalyticsService = delegate.analytics(secret)

    /**
     * @inheritDoc[MimiCoreServices.allowsUsageDataCollection]
     */
    override var allowsUsageDataCollection: Boolean
        get() = delegate.allowsUsageDataCollection
        set(value) {
            // The setter writes through to the delegate, so the getter above returns the
            // delegate's current value rather than a cached copy.
            delegate.allowsUsageDataCollection = value
        }

    /**
     * @inheritDoc[MimiCoreServices.configuration]
     */
    override val configuration: MimiConfiguration
        get() = delegate.configuration

    /**
     * @inheritDoc[MimiCoreServices.environment]
     */
    override val environment: Environment
        get() = delegate.environment

    /**
     * @inheritDoc[MimiCoreServices.groupController]
     */
    override val groupController: GroupController
        get() = delegate.groupController

    /**
     * @inheritDoc[MimiCoreServices.personalizationController]
     */
    override val personalizationController: PersonalizationController
        get() = delegate.personalizationController

    /**
     * @inheritDoc[MimiCoreServices.processingController]
     */
    override val processingController: ProcessingController
        get() = delegate.processingController

    /**
     * @inheritDoc[MimiCoreServices.testsController]
     */
    override val testsController: TestsController
        get() = delegate.testsController

    /**
     * @inheritDoc[MimiCoreServices.userController]
     */
    override val userController: UserController
        get() = delegate.userController

}
