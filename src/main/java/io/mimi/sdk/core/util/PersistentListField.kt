/*
 * Acts as a property delegate that stores a nullable list as JSON in a DataStore, under the name
 * given by the property's Key annotation. It caches the last value it read or wrote, so it reads
 * the store again only while that cache is null.
 */
package io.mimi.sdk.core.util

import android.content.Context
import android.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.mimi.sdk.core.securestore.DataStore
import kotlin.reflect.KProperty

class PersistentListField<T> private constructor(
    private val storeProducer: () -> DataStore,
    moshi: Moshi,
    type: Class<out T>,
    private val default: List<T>?
) {
    /**
     * Built on first access, so the Context constructor creates its DataStore only when the
     * property is first read or written.
     */
    private val store by lazy { storeProducer() }
    private var field: List<T>? = null
    private val jsonListAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, type))

    constructor(dataStore: DataStore, moshi: Moshi, type: Class<out T>, list: List<T>? = null) : this(
        { dataStore },
        moshi,
        type,
        list
    )

    constructor(ctx: Context, moshi: Moshi, type: Class<out T>, list: List<T>? = null) : this(
        { DataStore(PreferenceManager.getDefaultSharedPreferences(ctx)) },
        moshi,
        type,
        list
    )

    operator fun getValue(thisRef: Any?, property: KProperty<*>): List<T>? {
        if (field == null) {
            // When the key is missing, the default fills in; a null result is not cached, so the
            // next read queries the store again.
            field = store[key(property)]?.let { jsonListAdapter.fromJson(it) } ?: default
        }
        return field
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>?) {
        field = value
        val key = key(property)
        if (value != null) {
            val jsonValue = jsonListAdapter.toJson(value)
            store[key] = jsonValue
        } else {
            // The cached field is now null, so the next read finds no key and returns the default,
            // not null.
            store.delete(key)
        }
    }

    annotation class Key(val name: String)

    companion object {
        // The storage key comes from the property's first annotation, which must be a Key.
        private fun key(prop: KProperty<*>): String =
            (prop.annotations.first() as Key).name
    }
}
