/*
 * Holds one optional MT configuration and one optional PTT configuration.
 */
package io.mimi.sdk.core.model.tests

data class MimiSupportedTestConfigurations(
    val mt: MimiTestConfiguration.Mt?,
    val ptt: MimiTestConfiguration.Ptt?,
)
