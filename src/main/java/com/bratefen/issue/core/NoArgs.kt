/*
 * Declares a marker annotation with no members, kept at runtime so reflection can detect it.
 */
package com.bratefen.issue.core

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArgs
