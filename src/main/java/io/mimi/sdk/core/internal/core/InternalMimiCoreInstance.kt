/*
 * Process-wide singleton that implements the internal core API by forwarding every member to one
 * MimiCoreImpl, including property getters and setters, both start overloads, analytics and
 * dispose. The delegate is built once when the object is initialised and is never replaced. State
 * set through this object, such as the events listener or the usage-data flag, therefore lives in
 * that delegate and is shared by all callers. Calling dispose does not swap the delegate for a
 * fresh instance.
 */
package io.mimi.sdk.core.internal.core

import android.content.Context
import io.mimi.sdk.core.Environment
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiEvents
import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.debug.DebugFeatures
import io.mimi.sdk.core.internal.debug.MimiCoreDebugControls

internal object InternalMimiCoreInstance : InternalApiMimiCore {

    /**
     * Single backing instance. Nothing in this object adds logic, so all behaviour seen through it
     * comes from this delegate.
     */
    private val delegate = MimiCoreImpl()

    override val debug: MimiCoreDebugControls
        get() = delegate.debug

    /**
     * The property setter and setMimiEventsListener both write through to the same delegate.
     */
    override var mimiEvents: MimiEvents?
        get() = delegate.mimiEvents
        set(value) { delegate.mimiEvents = value }

    override fun setMimiEventsListener(mimiEvents: MimiEvents) {
        delegate.setMimiEventsListener(mimiEvents)
    }

    override val configuration: MimiConfiguration
        get() = delegate.configuration

    override val environment: Environment
        get() = delegate.environment

    override val userController: UserController
        get() = delegate.userController

    override val processingController: ProcessingController
        get() = delegate.processingController

    override val personalizationController: PersonalizationController
        get() = delegate.personalizationController

    override val groupController: GroupController
        get() = delegate.groupController

    override val testsController: TestsController
        get() = delegate.testsController

    override var allowsUsageDataCollection: Boolean
        get() = delegate.allowsUsageDataCollection
        set(value) { delegate.allowsUsageDataCollection = value }

    override fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration
    ) {
        delegate.start(context, clientId, clientSecret, configuration)
    }

    /**
     * Overload that also passes the environment and debug features. The shorter overload leaves
     * those choices to the delegate.
     */
    override fun start(
        context: Context,
        clientId: String,
        clientSecret: String,
        configuration: MimiConfiguration,
        environment: Environment,
        debugFeatures: DebugFeatures
    ) {
        delegate.start(context, clientId, clientSecret, configuration, environment, debugFeatures)
    }

    override fun analytics(secret: String): AnalyticsService {
        return delegate.analytics(secret)
    }

    override fun dispose() {
        delegate.dispose()
    }
}
