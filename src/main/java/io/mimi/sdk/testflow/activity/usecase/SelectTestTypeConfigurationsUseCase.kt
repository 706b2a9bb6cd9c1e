/*
 * Declares a mapping from a loaded test type configuration to a TestLaunchAction.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration

interface SelectTestTypeConfigurationsUseCase {

    operator fun invoke(configuration: MimiTestTypeConfiguration): TestLaunchAction
}
