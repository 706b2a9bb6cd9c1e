/*
 * Bridges a Flutter engine and native code for keyed sync models, kept in the shared map
 * NtSyncData.syncDataList and guarded by NtSyncData.lock. Reads create an entry on first access,
 * seeded from SharedPreferences when isCache is set. Writes from either side go through
 * syncModelInternal, which bumps modifyCount only when data changes, then applies any interceptor
 * registered for the key, then persists cached keys on NtSyncData.IOScope. onAttachedToEngine must
 * run first, since it sets the context, preferences and Flutter API that later calls use.
 */
package com.taltato.nt_sync

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.taltato.link.bluetooth.sdk.util.Logger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.launch
import unnamed.NtSyncCheckModel
import unnamed.NtSyncFlutterChannel
import unnamed.NtSyncModel
import unnamed.NtSyncNativeChannel

class NtSyncPlugin : FlutterPlugin, NtSyncNativeChannel {
    private var context: Context? = null
    private var flutterApi: NtSyncFlutterChannel? = null
    /**
     * Null until attach, so before then cached reads yield null and disk writes are skipped
     * through the safe calls.
     */
    private var preferences: SharedPreferences? = null

    companion object {
        const val PLATFORM_ID = "Android"
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        flutterApi = NtSyncFlutterChannel(binaryMessenger)
        context = flutterPluginBinding.applicationContext
        NtSyncNativeChannel.setUp(flutterPluginBinding.binaryMessenger, this)
        preferences = flutterPluginBinding.getApplicationContext().getSharedPreferences(
            "FlutterSharedPreferences",
            0
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters this handler; context and preferences are kept.
        NtSyncNativeChannel.setUp(binding.binaryMessenger, null)
        flutterApi = null
    }

    /**
     * Each key is resolved on its own, and a failing key (for example an empty one) is logged and
     * skipped. With three checks and one empty key, the result is two models and success. Failure
     * is returned only when a non-empty request produced nothing; an empty checkList succeeds with
     * an empty list. Interceptors are not run here.
     */
    override fun getPartSyncData(
        checkList: List<NtSyncCheckModel>,
        callback: (kotlin.Result<List<NtSyncModel>>) -> Unit
    ) {
        val list = arrayListOf<NtSyncModel>()
        checkList.forEach {
            runCatching {
                val uniqueKey = it.uniqueKey ?: ""
                val isCache = it.isCache ?: false
                checkUniqueKey(uniqueKey)
                list.add(getSyncData(uniqueKey, isCache))
            }.onFailure { t ->
                Logger.w("get syncData fail,because $t")
            }
        }
        Logger.i("getSyncData request size ${checkList.size},result list size = ${list.size}")
        if (checkList.isNotEmpty() && list.isEmpty()) {
            callback.invoke(Result.failure(IllegalArgumentException("list is null")))
        } else {
            callback.invoke(Result.success(list))
        }
    }


    override fun getSyncData(
        checkModel: NtSyncCheckModel,
        callback: (Result<NtSyncModel>) -> Unit
    ) {
        runCatching {
            val uniqueKey = checkModel.uniqueKey ?: ""
            val isCache = checkModel.isCache ?: false
            Logger.i("getSyncData uniqueKey = $uniqueKey")
            checkUniqueKey(uniqueKey)
            getSyncData(uniqueKey, isCache)
            runInterceptor(uniqueKey)
            // The map is reread because runInterceptor may have replaced the entry, so the caller
            // gets the intercepted copy; a concurrent removeModel makes the !! throw, which is
            // reported as failure.
            val sync = NtSyncData.syncDataList[uniqueKey]!!
            callback.invoke(Result.success(sync))
        }.onFailure {
            callback.invoke(Result.failure(it))
        }
    }

    override fun setSyncData(model: NtSyncModel, callback: (Result<Long>) -> Unit) {
        try {
            // If the lock is not taken within 500 ms, syncModelInternal returns the stored model
            // unchanged, so the count reported here is the old one.
            val modifyCount = syncModelInternal(model, false).modifyCount ?: 1
            callback.invoke(Result.success(modifyCount))
        } catch (e: Exception) {
            callback.invoke(Result.failure(e))
        }

    }


    fun setNativeSyncModel(syncModel: NtSyncModel): Unit {
        syncModelInternal(syncModel, true)
        // Sends the caller's syncModel, not the stored copy with the bumped count; skipped once
        // flutterApi is cleared on detach.
        flutterApi?.notifySyncData(syncModel) {
            Logger.i("setNativeSyncModel callback")
        }
    }

    fun getSyncData(uniqueKey: String, isCache: Boolean): NtSyncModel {
        checkUniqueKey(uniqueKey)
        // Fast path returns the existing entry. Otherwise putIfAbsent returns the entry another
        // thread stored first, or null when ours was stored, so racing callers all end up with the
        // same stored instance.
        return NtSyncData.syncDataList[uniqueKey] ?: let {
            //check to cache
            var cacheData: String? = null
            if (isCache) {
                // Only cached keys consult preferences; the stored string becomes the new model's
                // data.
                cacheData = preferences?.getString(uniqueKey, null)
            }
            val createModel = createModel(uniqueKey, isCache, cacheData)
            Logger.i("cache is null,put model = $createModel")
            NtSyncData.syncDataList.putIfAbsent(uniqueKey, createModel) ?: createModel
        }
    }

    private fun checkUniqueKey(uniqueKey: String) {
        if (uniqueKey.isEmpty()) {
            throw IllegalArgumentException("uniqueKey is null or empty!")
        }
    }

    private fun createModel(uniqueKey: String, isCache: Boolean, cacheData: String?): NtSyncModel {
        return NtSyncModel(
            PLATFORM_ID, uniqueKey, System.currentTimeMillis(),
            0, isCache, cacheData
        )
    }

    override fun removeModel(uniqueId: String) {
        // Only the in-memory entry is dropped; a cached value in preferences stays and is reloaded
        // by the next cached read.
        NtSyncData.syncDataList.remove(uniqueId)
        Logger.i("removeModel by uniqueId:$uniqueId")
    }

    override fun startTestPage() {
        context?.apply {
            val intent = Intent(this, TestSyncActivity::class.java)
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
            // nothing happens before attach.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


    private fun syncModelInternal(model: NtSyncModel, isNative: Boolean): NtSyncModel {
        Logger.i("[${model.uniqueKey}] start sync data ,isNative = $isNative")
        val uniqueKey = model.uniqueKey ?: ""
        val isCache = model.isCache ?: false
        // Called before locking so that an entry for the key always exists to compare against and
        // to return.
        var currentModel = getSyncData(uniqueKey, isCache)
        if (NtSyncData.lock.tryLock(500, TimeUnit.MILLISECONDS)) {
            val startTime = System.currentTimeMillis()
            try {
                val newCount = model.modifyCount ?: 0
                val newData = model.data ?: ""
                val oldCount = currentModel.modifyCount ?: 0
                val oldData = currentModel.data ?: ""
                //first add count to NtSyncData.syncDataList
                val dataChanged = oldData != newData
                if (dataChanged) {
                    Logger.i(
                        "[SET][cache][${model.uniqueKey}] oldCount = $oldCount,newCount = $newCount, oldData = $oldData,newData =$newData"
                    )
                    // Keeps the count above both sides: stored 3 and incoming 5 give 6, while
                    // stored 3 and incoming 2 give 4.
                    val count = max(newCount, oldCount) + 1
                    // The other fields are taken from the incoming model, not the stored one.
                    currentModel = model.copy(
                        time = System.currentTimeMillis(),
                        modifyCount = count,
                        data = newData
                    )
                    NtSyncData.syncDataList[uniqueKey] = currentModel
                } else {
                    Logger.i("[${model.uniqueKey}] ignore it ,data not changed!")
                }
                //second run interceptor
                runInterceptor(uniqueKey)
                //third write to disk
                if (dataChanged && isCache) {
                    // Persists currentModel, whose data is the value from before the interceptor
                    // ran, so disk and the return value may differ from the map.
                    setCacheDataToDisk(currentModel)
                }
            } catch (e: Exception) {
                // Errors are only logged, so setSyncData still reports success for a write that
                // failed partway.
                Logger.w("set syncModel error,${e.message}")
            } finally {
                // Reached only after a successful tryLock, so each unlock matches one acquisition.
                NtSyncData.lock.unlock()
                val endTime = System.currentTimeMillis()
                Logger.i("[$uniqueKey] use time ${endTime - startTime} ms")
            }
        }
        return currentModel
    }

    private fun runInterceptor(uniqueKey: String) {
        // Only the first interceptor with this key is applied; its output replaces data and
        // refreshes time, while modifyCount is left as is.
        if (NtSyncData.syncInterceptor.any { it.syncKey == uniqueKey }) {
            Logger.i("[SET][Interceptor] runInterceptor $uniqueKey")
            val sync = NtSyncData.syncDataList[uniqueKey]
            val data = sync?.data
            val interceptor = NtSyncData.syncInterceptor.find { it.syncKey == uniqueKey }
            if (interceptor != null && sync != null) {
                val interceptorData = interceptor.dataInterceptor(data)
                NtSyncData.syncDataList[uniqueKey] =
                    sync.copy(
                        time = System.currentTimeMillis(),
                        data = interceptorData
                    )
            }
        }
    }

    private fun setCacheDataToDisk(syncModel: NtSyncModel) {
        // Runs asynchronously, and apply() defers the commit further, so the value may not be on
        // disk when the sync call returns.
        NtSyncData.IOScope.launch {
            Logger.i("[SET][disk] setCacheDataToDisk ${syncModel.uniqueKey}")
            preferences?.edit()?.putString(syncModel.uniqueKey, syncModel.data)?.apply()
        }
    }
}
