/*
 * Declares an invokable contract that picks one test type from the requested types and the
 * supported configurations.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.testflow.activity.TestType

interface FirstAvailableTestUseCase {
    operator fun invoke(testTypes: Array<TestType>, supportedTestConfigurations: List<MimiTestConfiguration>): TestType?
}
