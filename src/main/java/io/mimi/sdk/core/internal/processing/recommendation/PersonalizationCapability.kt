package io.mimi.sdk.core.internal.processing.recommendation

/**
 * Capabilities for personalization.
 *
 * Personalization can be performed if ANY of [hasYearOfBirth], [hasTestResults] or [hasActiveGroup] is true.
 */
internal data class PersonalizationCapability(
    val hasYearOfBirth: Boolean,
    val hasTestResults: Boolean,
    val hasActiveGroup: Boolean
) {
    /**
     * One true flag is enough. The result is false only when all three flags are false.
     */
    fun canPersonalize(): Boolean = hasYearOfBirth || hasTestResults || hasActiveGroup
}
