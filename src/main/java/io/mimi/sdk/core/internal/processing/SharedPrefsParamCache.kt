/*
 * Persists processing parameters in SharedPreferences as JSON, one entry per parameter class,
 * keyed by the class's simple name. A Moshi adapter is prebuilt for each of the three supported
 * classes. get looks up the adapter by the requested class, and set looks it up by the value's
 * runtime class.
 */
package io.mimi.sdk.core.internal.processing

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import io.mimi.sdk.core.change
import io.mimi.sdk.core.model.processing.ProcessingParameterV1
import io.mimi.sdk.core.moshi
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class SharedPrefsParamCache(private val prefs: SharedPreferences) : ParamCache {

    // TODO: Cache the json adapters using an adapter archetype.
    private val adapters: Map<KClass<out ProcessingParameterV1>, JsonAdapter<out ProcessingParameterV1>> =
        listOf(
            ProcessingParameterV1.IsEnabled::class,
            ProcessingParameterV1.Intensity::class,
            ProcessingParameterV1.Preset::class,
        )
            .associateWith { moshi.adapter(it.java) }

    /**
     * Returns null when nothing is stored under the key; a stored entry for a class without an
     * adapter throws IllegalStateException.
     */
    override fun <T : ProcessingParameterV1> get(key: KClass<T>) =
        prefs.getString(key.simpleName, null)
            ?.let { string ->
                val adapter = checkNotNull(adapters[key]) {
                    "No JSON adapter found for class ${key.qualifiedName}"
                }

                adapter.fromJson(string) as T
            }

    /**
     * Each branch casts the untyped map entry to the adapter for that same class so toJson accepts
     * the value.
     */
    override fun set(value: ProcessingParameterV1) = prefs.change {
        val adapter = adapters[value::class]
        // TODO: Use an archetype to avoid casting to all the different JSON adapters.
        val adapterValue = when (value) {
            is ProcessingParameterV1.IsEnabled -> {
                (adapter as JsonAdapter<ProcessingParameterV1.IsEnabled>).toJson(value)
            }
            is ProcessingParameterV1.Intensity -> {
                (adapter as JsonAdapter<ProcessingParameterV1.Intensity>).toJson(value)
            }
            is ProcessingParameterV1.Preset -> {
                (adapter as JsonAdapter<ProcessingParameterV1.Preset>).toJson(value)
            }

        } ?: throw IllegalArgumentException("No adapter for $value.")

        // This key must match the simpleName used by get and remove.
        putString(value::class.simpleName, adapterValue)
    }

    /**
     * Deletes only this class's entry; other parameters stay.
     */
    override fun remove(value: KClass<out ProcessingParameterV1>) = prefs.change {
        remove(value.simpleName)
    }

    /**
     * Empties the whole preferences file, not just parameter entries.
     */
    override fun clear() = prefs.change { clear() }
}
