/*
 * Runtime-retained field annotation carrying a scope name that reflection can read.
 */
package com.taltato.smart.tws.model

import androidx.annotation.Keep

@Keep
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelScope(val scopeName: String)
