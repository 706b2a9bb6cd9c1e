package com.taltato.lib.aidlflow.annotation

/**
 * Annotation to mark service functions that should be included in the generated collector
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ServiceFunc(val minClientVersion: Long = 0, val maxClientVersion: Long = Long.MAX_VALUE)
