/*
 * Carries no data for MT tests, since its only property is private and transient.
 */
package io.mimi.sdk.core.model.tests

data class MimiMtMetadata(
    @Transient
    private val placeholder: String? = null
)
