/*
 * Process-wide shared sync state: a thread-safe map of sync models keyed by string, the list of
 * data interceptors, an IO coroutine scope and a lock.
 */
package com.taltato.nt_sync

import com.taltato.nt_sync.interceptor.AppConfigInterceptor
import com.taltato.nt_sync.interceptor.BaseSyncInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.NtSyncModel

object NtSyncData {

    val syncDataList: ConcurrentHashMap<String, NtSyncModel> = ConcurrentHashMap()

    /**
     * Holds one interceptor, which handles the app config key.
     */
    val syncInterceptor: List<BaseSyncInterceptor> = listOf(AppConfigInterceptor())

    val IOScope = CoroutineScope(Dispatchers.IO)
    val lock = ReentrantLock()
}
