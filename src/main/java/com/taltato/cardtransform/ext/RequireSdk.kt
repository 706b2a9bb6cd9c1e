/*
 * Declares a documented annotation, kept at runtime, that records the lowest SDK version a
 * function, field or annotation class needs.
 */
package com.taltato.cardtransform.ext

/**
 * 标记该 fun/field 所需的最低 SDK 版本。
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.ANNOTATION_CLASS
)
@MustBeDocumented
annotation class RequireSdk(val version: Int)
