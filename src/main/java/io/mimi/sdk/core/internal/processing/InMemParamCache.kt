/*
 * Keeps parameters in a map keyed by each value's runtime class, so setting a second value of the
 * same class replaces the first; every operation is logged.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.model.processing.ProcessingParameterV1
import io.mimi.sdk.core.util.Log
import kotlin.reflect.KClass

internal class InMemParamCache : ParamCache {
    private val map = mutableMapOf<KClass<out ProcessingParameterV1>, ProcessingParameterV1>()
    private val log by Log

    override operator fun <T : ProcessingParameterV1> get(key: KClass<T>): T? =
        (map[key] as? T).also { log.d("GET $it") }


    override fun set(value: ProcessingParameterV1) {
        map[value::class] = value
        log.d("SET $value")
    }

    override fun remove(value: KClass<out ProcessingParameterV1>) {
        map.remove(value)
        log.d("REMOVE $value")
    }

    override fun clear() {
        map.clear()
        log.d("CLEAR")
    }
}
