/*
 * Stores processing parameters keyed by their class: get, set, remove one, or clear all.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.model.processing.ProcessingParameterV1
import kotlin.reflect.KClass

internal interface ParamCache {
    operator fun <T : ProcessingParameterV1> get(key: KClass<T>): T?
    fun set(value: ProcessingParameterV1)
    fun remove(value: KClass<out ProcessingParameterV1>)
    fun clear()

}
