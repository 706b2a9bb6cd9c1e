/*
 * Outcomes of selection: let the user pick from ordered configurations, launch one directly, or
 * report none supported.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.model.tests.MimiTestConfiguration

sealed class TestLaunchAction {
    data class UserSelectionRequired(
        val sortedTestsConfigurations: List<MimiTestConfiguration>,
    ) : TestLaunchAction()

    data class Launch(val testConfiguration: MimiTestConfiguration) : TestLaunchAction()

    object NoSupportedTestTypes : TestLaunchAction()
}
