/*
 * Builds the SDK's storage and cache objects from one Android context, each only on first access
 * and logged once through lazyLogged. One lazily created DataStore is shared by the auth, group,
 * preset and base-URL stores. The parameter cache uses its own private SharedPreferences file
 * instead.
 */
package io.mimi.sdk.core.internal.graph

import android.content.Context
import android.content.SharedPreferences
import io.mimi.sdk.core.internal.api.resolution.cache.PersistentBaseUrlStorageBroker
import io.mimi.sdk.core.internal.processing.ParamCache
import io.mimi.sdk.core.internal.processing.SharedPrefsParamCache
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.securestore.AuthStore
import io.mimi.sdk.core.securestore.DataStore
import io.mimi.sdk.core.securestore.GroupStore
import io.mimi.sdk.core.securestore.PersistentAuthStore
import io.mimi.sdk.core.securestore.UpDownPresetStore
import io.mimi.sdk.core.securestore.UpDownPresetStoreImpl

/**
 * Provides storage and cache related dependencies
 */
internal class DataModule(
    private val context: Context
) {

    /**
     * The auth, group, preset and base-URL stores all read this one lazy instance, so it is built
     * once, by whichever of them is used first.
     */
    private val dataStore by lazyLogged { DataStore.instance(context) }

    val authStore: AuthStore by lazyLogged<PersistentAuthStore> { PersistentAuthStore(dataStore) }
    val groupStore by lazyLogged { GroupStore(dataStore, moshi) }
    val upDownPresetStore: UpDownPresetStore by lazyLogged<UpDownPresetStoreImpl> { UpDownPresetStoreImpl(dataStore) }
    /**
     * Unlike the other stores, this cache does not use dataStore; it is backed by the preferences
     * from provideCacheBackingPreferences.
     */
    val paramCache: ParamCache by lazyLogged<SharedPrefsParamCache> { SharedPrefsParamCache(provideCacheBackingPreferences()) }
    val baseUrlCacheStore by lazyLogged { PersistentBaseUrlStorageBroker(dataStore) }

    private fun provideCacheBackingPreferences(): SharedPreferences {
        // The exception is thrown only if getSharedPreferences returns null.
        return context.getSharedPreferences("mimi_processing_cache", Context.MODE_PRIVATE)
            ?: throw IllegalStateException("PreferencesFactory not yet set up")
    }
}
