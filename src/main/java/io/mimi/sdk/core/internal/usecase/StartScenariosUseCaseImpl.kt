/*
 * Starts a fixed set of twelve injected scenario objects by calling apply on each inside its own
 * coroutine in a scope the caller supplies. The class holds no state of its own and only fans the
 * scenarios out. The caller owns the scope, so cancelling it stops every launched scenario.
 * Calling invoke twice launches each scenario twice.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.internal.scenario.ClearGroupsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearLatestTestResultsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearPersonalizationVisualizationOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearUpDownPresetsOnUserLogoutScenario
import io.mimi.sdk.core.internal.scenario.ClearUserOnTokenInvalidationScenario
import io.mimi.sdk.core.internal.scenario.LoadGroupsOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.LoadLatestTestResultsOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnTestResultsChangeScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario
import io.mimi.sdk.core.internal.scenario.LoadPersonalizationVisualizationOnUserLoginScenario
import io.mimi.sdk.core.internal.scenario.UpdateActiveGroupByMimiGroupsScenario
import io.mimi.sdk.core.internal.scenario.UpdateGroupsOnUserChangeScenario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects all the scenarios and starts them
 */
class StartScenariosUseCaseImpl(
    private val loadGroupsOnUserLoginScenario: LoadGroupsOnUserLoginScenario,
    private val loadLatestTestResultsOnUserLoginScenario: LoadLatestTestResultsOnUserLoginScenario,
    private val loadPersonalizationVisualizationOnUserLoginScenario: LoadPersonalizationVisualizationOnUserLoginScenario,
    private val loadPersonalizationVisualizationOnTestResultsChangeScenario: LoadPersonalizationVisualizationOnTestResultsChangeScenario,
    private val loadPersonalizationVisualizationOnUserDateOfBirthChangeScenario: LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario,
    private val updateActiveGroupByMimiGroupsScenario: UpdateActiveGroupByMimiGroupsScenario,
    private val updateGroupsOnUserChangeScenario: UpdateGroupsOnUserChangeScenario,
    private val clearUserOnTokenInvalidationScenario: ClearUserOnTokenInvalidationScenario,
    private val clearGroupsOnUserLogoutScenario: ClearGroupsOnUserLogoutScenario,
    private val clearLatestTestResultsOnUserLogoutScenario: ClearLatestTestResultsOnUserLogoutScenario,
    private val clearPersonalizationVisualizationOnUserLogoutScenario: ClearPersonalizationVisualizationOnUserLogoutScenario,
    private val clearUpDownPresetsOnUserLogoutScenario: ClearUpDownPresetsOnUserLogoutScenario,
) : StartScenariosUseCase {

    /**
     * Returns as soon as all twelve launches are queued and does not wait for any apply call to
     * finish. The order in which the scenarios actually start depends on the scope's dispatcher,
     * not on the order written here.
     */
    override operator fun invoke(coroutineScope: CoroutineScope) {
        // Each scenario gets its own launch, so an apply call that suspends for a long time does
        // not hold back the ones after it. If the scope's job is not a supervisor, an exception
        // thrown by one apply cancels the scope and, with it, every other scenario.
        coroutineScope.launch {
            loadGroupsOnUserLoginScenario.apply()
        }
        coroutineScope.launch {
            loadLatestTestResultsOnUserLoginScenario.apply()
        }
        coroutineScope.launch {
            loadPersonalizationVisualizationOnUserLoginScenario.apply()
        }
        coroutineScope.launch {
            loadPersonalizationVisualizationOnTestResultsChangeScenario.apply()
        }
        coroutineScope.launch {
            loadPersonalizationVisualizationOnUserDateOfBirthChangeScenario.apply()
        }
        coroutineScope.launch {
            updateActiveGroupByMimiGroupsScenario.apply()
        }
        coroutineScope.launch {
            updateGroupsOnUserChangeScenario.apply()
        }
        coroutineScope.launch {
            clearUserOnTokenInvalidationScenario.apply()
        }
        coroutineScope.launch {
            clearGroupsOnUserLogoutScenario.apply()
        }
        coroutineScope.launch {
            clearLatestTestResultsOnUserLogoutScenario.apply()
        }
        coroutineScope.launch {
            clearPersonalizationVisualizationOnUserLogoutScenario.apply()
        }
        coroutineScope.launch {
            // A scenario that is passed to the constructor but has no matching launch here is
            // never started, so each new constructor parameter needs its own launch block.
            clearUpDownPresetsOnUserLogoutScenario.apply()
        }
    }
}
