/*
 * Turns a MimiTestTypeConfiguration into a TestLaunchAction. invoke first returns
 * NoSupportedTestTypes when neither mt nor ptt is supported. Otherwise an explicit selected type
 * decides, and only when nothing is selected does the order list decide. getTestConfiguration maps
 * a type to its supported configuration, logging and returning null when a listed type has none.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.model.tests.MimiSupportedTestConfigurations
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.activity.usecase.TestLaunchAction.NoSupportedTestTypes
import io.mimi.sdk.testflow.activity.usecase.TestLaunchAction.UserSelectionRequired

class SelectTestTypeConfigurationsUseCaseImpl : SelectTestTypeConfigurationsUseCase {

    private val log by Log

    override fun invoke(configuration: MimiTestTypeConfiguration): TestLaunchAction {
        return when {
            configuration.supported.noneSupported() -> NoSupportedTestTypes
            else -> configuration.getActionFromSelected()
                ?: configuration.getActionFromOrder()
        }
    }

    private fun MimiTestTypeConfiguration.getActionFromSelected(): TestLaunchAction? {
        val selected = selected
        return when {
            selected != null -> {
                // A selected but unsupported type yields NoSupportedTestTypes, not null, so invoke
                // never falls back to order even if another type is supported.
                getTestConfiguration(testType = selected)
                    ?.let { testConfiguration ->
                        TestLaunchAction.Launch(testConfiguration)
                    }
                    ?: NoSupportedTestTypes
            }
            else -> null
        }
    }

    private fun MimiTestTypeConfiguration.getActionFromOrder(): TestLaunchAction {
        // Keeps the sequence of order and drops types without a supported configuration; for
        // example order [PTT, MT] with only mt supported leaves one entry, which launches MT
        // directly.
        val sortedTestsConfigurations = order
            .mapNotNull { testType ->
                getTestConfiguration(testType)
            }
        return when {
            sortedTestsConfigurations.size == 1 -> {
                TestLaunchAction.Launch(sortedTestsConfigurations.first())
            }
            sortedTestsConfigurations.isEmpty() -> {
                NoSupportedTestTypes
            }
            else -> {
                // Two or more usable configurations mean the user picks, and the list keeps the
                // sequence of order.
                UserSelectionRequired(sortedTestsConfigurations)
            }
        }
    }

    private fun MimiTestTypeConfiguration.getTestConfiguration(
        testType: MimiTestType,
    ): MimiTestConfiguration? {
        return when (testType) {
            MimiTestType.MT -> {
                supported.mt ?: run {
                    log.w("Inconsistent data: test type $testType has no associated supported configuration in $supported.")
                    null
                }
            }
            MimiTestType.PTT -> {
                supported.ptt ?: run {
                    log.w("Inconsistent data: test type $testType has no associated supported configuration in $supported.")
                    null
                }
            }
        }
    }

    private fun MimiSupportedTestConfigurations.noneSupported(): Boolean {
        return (mt == null) && (ptt == null)
    }
}
