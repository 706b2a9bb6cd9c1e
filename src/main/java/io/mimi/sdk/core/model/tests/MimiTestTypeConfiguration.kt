package io.mimi.sdk.core.model.tests

/**
 * Data class that contains states of available [MimiTestType] by Mimi user.
 * It serves for indicator which test can be performed by Mimi user.
 * @param supported flags if specific [MimiTestType] is supported for Mimi user.
 * @param selected represents the selected [MimiTestType], may be null.
 * @param order provides order in which tests should be performed
 */
data class MimiTestTypeConfiguration(
    val supported: MimiSupportedTestConfigurations,
    val selected: MimiTestType?,
    val order: List<MimiTestType>
)
