package io.mimi.sdk.core.controller.processing.config.dsl

/**
 * Marks the builders of the processing configuration DSL, so that an inner block cannot set the
 * properties of an outer builder by mistake.
 */
@DslMarker
@Target(AnnotationTarget.CLASS)
annotation class MimiProcessingDsl
