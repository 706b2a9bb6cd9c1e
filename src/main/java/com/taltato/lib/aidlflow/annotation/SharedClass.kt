package com.taltato.lib.aidlflow.annotation

/**
 * Annotation to mark classes that need to be shared between server and client
 * If class needs to be generic, it needs to be annotated with this annotation
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class SharedClass
