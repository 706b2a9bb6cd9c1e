/*
 * Returns the test type of the earliest supported configuration whose converted type appears in
 * the requested array, or null if none matches.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.profile.results.utils.toTestType
import io.mimi.sdk.testflow.activity.TestType

internal class FirstAvailableTestUseCaseImpl : FirstAvailableTestUseCase {
    override operator fun invoke(testTypes: Array<TestType>, supportedTestConfigurations: List<MimiTestConfiguration>): TestType? {
        // The configuration list decides priority, not the order of testTypes; an empty list or
        // array gives null.
        val configuration = supportedTestConfigurations.firstOrNull {
            testTypes.contains(it.testType.toTestType())
        }
        return configuration?.testType?.let { it.toTestType() }
    }
}
