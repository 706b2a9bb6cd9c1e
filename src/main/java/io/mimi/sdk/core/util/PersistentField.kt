/*
 * Delegates a property to a DataStore entry that holds the value as JSON under the name from the
 * property's @Key annotation. Reads cache the first loaded value, or the default, while writes
 * update the cache and store JSON, deleting the key when the value is null. The store is created
 * lazily on first access.
 */
package io.mimi.sdk.core.util

import android.content.Context
import android.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.securestore.DataStore
import kotlin.annotation.AnnotationRetention
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.jvmErasure

class PersistentField<T> private constructor(
    private val storeProducer: () -> DataStore,
    private val defaultValue: T?
) {
    constructor(dataStore: DataStore, defaultValue: T? = null) : this({ dataStore }, defaultValue)
    constructor(ctx: Context, defaultValue: T? = null) : this(
        {
            DataStore(
                PreferenceManager.getDefaultSharedPreferences(ctx)
            )
        },
        defaultValue
    )

    private val store by lazy { storeProducer() }
    private var field: T? = null
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // A null cache counts as unloaded, so a missing value with a null default is looked up
        // again on every read.
        if (field == null) {
            val value = store[key(property)]?.let { json ->
                jsonAdapter<T>(property).fromJson(json)
            } ?: defaultValue
            field = value
        }
        return field
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        field = value
        val key = key(property)
        if (value == null) {
            store.delete(key)
        } else {
            store[key] = jsonAdapter<T>(property).toJson(value)
        }
    }

    private companion object {
        private fun key(prop: KProperty<*>): String {
            // The property's first annotation must be Key, otherwise the cast throws.
            val annotation = prop.annotations.first()
            return (annotation as Key).name
        }

        private fun <T> jsonAdapter(prop: KProperty<*>): JsonAdapter<T> =
            moshi.adapter(prop.returnType.jvmErasure.java) as JsonAdapter<T>
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Key(val name: String)
}
