/*
 * Separates a failed configuration fetch, which keeps its message, from a fetch that found no
 * configurations.
 */
package io.mimi.sdk.testflow.activity.model

sealed class TestConfigurationsFailure {
    data class ConfigurationFetchFailure(val message: String) : TestConfigurationsFailure()
    object NoConfigurationsFound : TestConfigurationsFailure()
}
