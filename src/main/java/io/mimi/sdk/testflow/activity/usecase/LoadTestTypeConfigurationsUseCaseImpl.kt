/*
 * Loads the test type configuration, using a debug override when one is configured and otherwise
 * asking TestsController with the connected headphone identifier. invoke tries the override first,
 * and only a null override leads to the controller call. invoke is declared to throw
 * MimiCoreException, and nothing here catches errors from the controller, so they reach the
 * caller.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.internal.debug.TestFlowDebug

internal class LoadTestTypeConfigurationsUseCaseImpl(
    private val testsController: TestsController,
    private val getMimiConnectedHeadphoneIdentifierUseCase: GetMimiConnectedHeadphoneIdentifierUseCase = GetMimiConnectedHeadphoneIdentifierUseCaseImpl(testsController),
) : LoadTestTypeConfigurationsUseCase {

    private val log by Log

    /**
     * Handed to loadTestTypeConfiguration as a per-test-type Boolean function; the when covers MT
     * and PTT and returns true for both.
     */
    private val pttAllowedFromApiLevel23 = { testType: MimiTestType ->
        when (testType) {
            MimiTestType.MT -> true
            MimiTestType.PTT -> true
        }
    }

    @Throws(MimiCoreException::class)
    override suspend fun invoke(): MimiTestTypeConfiguration {
        return debugOverrideMimiTestConfigurations() ?: productionMimiTestConfigurations()
    }

    private suspend fun productionMimiTestConfigurations(): MimiTestTypeConfiguration {
        return testsController.loadTestTypeConfiguration(
            getMimiConnectedHeadphoneIdentifierUseCase(),
            pttAllowedFromApiLevel23
        )
    }

    private fun debugOverrideMimiTestConfigurations(): MimiTestTypeConfiguration? {
        return TestFlowDebug.testFlowDebugConfiguration
            ?.testTypeConfigurationsDebugOverride
            ?.also { configuration ->
                log.w("Using debug override test type configurations! $configuration")
            }
    }
}
