/*
 * Exposes the SDK core's controllers, use cases, analytics factory and debug controls as one
 * MimiCoreGraph by forwarding each property to the module that builds it. Every property is a lazy
 * delegate, so a module is first asked for its object when that property is first read. The result
 * is then kept and returned on later reads.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsServiceFactory
import io.mimi.sdk.core.internal.debug.DebugModule
import io.mimi.sdk.core.internal.debug.MimiCoreDebugControls
import io.mimi.sdk.core.internal.usecase.ClearCoreDataUseCase
import io.mimi.sdk.core.internal.usecase.StartScenariosUseCase

/**
 * The five modules are plain constructor parameters, not stored fields; only the lazy initializers
 * below capture and keep references to them.
 */
internal class MsdkMimiCoreGraph(
    mimiCoreModule: MimiCoreModule,
    controllerModule: ControllerModule,
    scenarioModule: ScenarioModule,
    analyticsModule: AnalyticsModule,
    debugModule: DebugModule,
) : MimiCoreGraph {

    override val startScenariosUseCase: StartScenariosUseCase by lazy {
        scenarioModule.startScenariosUseCase
    }

    override val userController: UserController by lazy {
        controllerModule.userController
    }
    override val testsController: TestsController by lazy {
        controllerModule.testsController
    }
    override val processingController: ProcessingController by lazy {
        controllerModule.processingController
    }
    override val personalizationController: PersonalizationController by lazy {
        controllerModule.personalizationController
    }
    override val groupController: GroupController by lazy {
        controllerModule.groupController
    }
    /**
     * Clearing core data comes from the core module rather than from the controller module that
     * supplies the controllers above.
     */
    override val clearCoreDataUseCase: ClearCoreDataUseCase by lazy {
        mimiCoreModule.clearCoreDataUseCase
    }
    override val analyticsServiceFactory: AnalyticsServiceFactory by lazy {
        analyticsModule.analyticsServiceFactory
    }

    override val debugControls: MimiCoreDebugControls by lazy {
        debugModule.debugControls
    }

}
