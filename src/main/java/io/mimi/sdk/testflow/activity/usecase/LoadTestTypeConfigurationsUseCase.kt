/*
 * Declares a suspending use case that loads a MimiTestTypeConfiguration.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration

interface LoadTestTypeConfigurationsUseCase {
    suspend operator fun invoke(): MimiTestTypeConfiguration
}
