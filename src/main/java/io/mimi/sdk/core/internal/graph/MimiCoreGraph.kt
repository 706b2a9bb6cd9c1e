/*
 * Declares the objects the core exposes to the rest of the SDK: an analytics service factory, two
 * use cases, five controllers and the debug controls. createMsdkGraph returns an implementation of
 * it as MsdkMimiCoreGraph, built from feature modules. Callers depend only on this interface, so
 * how those modules wire their dependencies can change without touching them.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.analytics.AnalyticsServiceFactory
import io.mimi.sdk.core.internal.debug.MimiCoreDebugControls
import io.mimi.sdk.core.internal.usecase.ClearCoreDataUseCase
import io.mimi.sdk.core.internal.usecase.StartScenariosUseCase

internal interface MimiCoreGraph {

    val analyticsServiceFactory: AnalyticsServiceFactory

    val clearCoreDataUseCase: ClearCoreDataUseCase
    val startScenariosUseCase: StartScenariosUseCase

    val userController: UserController
    val personalizationController: PersonalizationController
    val groupController: GroupController
    val processingController: ProcessingController
    val testsController: TestsController

    val debugControls: MimiCoreDebugControls
}
