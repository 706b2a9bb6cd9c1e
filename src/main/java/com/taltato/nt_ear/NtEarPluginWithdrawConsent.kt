/*
 * Clears and then closes each of the nine local databases listed below when the user withdraws
 * consent, and reports the result through the callback. Clearing and closing run as two separate
 * guarded blocks, so a failure in the first does not stop the second.
 */
package com.taltato.nt_ear

import android.app.Activity

import com.taltato.database.manager.MagicDatabase
import com.taltato.database.manager.NewsConfigDatabase
import com.taltato.database.manager.ProductDatabase
import com.taltato.database.manager.ScoreDatabase
import com.taltato.database.manager.SmartDatabase
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.manager.UserDatabase
import com.taltato.earbase.os.cache.MacCacheDataBase
import com.taltato.event.log.database.EventDatabase
import com.taltato.link.bluetooth.sdk.util.Logger

internal fun withdrawConsent(callback: (Result<Unit>) -> Unit, activity: Activity) {
    try {
        // Holds the first error seen across both blocks, so an error from clearing takes
        // precedence over one from closing.
        var failure: Throwable? = null
        // 清除所有数据库表
        runCatching {
            // If any clear throws, the remaining clears in this block are skipped; for example, a
            // failure at ProductDatabase leaves Score through Event uncleared, but closing below
            // still runs.
            MagicDatabase.getInstance(activity).clearAllTables()
            NewsConfigDatabase.getInstance(activity).clearAllTables()
            ProductDatabase.getInstance(activity).clearAllTables()
            ScoreDatabase.getInstance(activity).clearAllTables()
            SmartDatabase.getInstance(activity).clearAllTables()
            SmartVoiceDatabase.getInstance(activity).clearAllTables()
            UserDatabase.getInstance(activity).clearAllTables()
            MacCacheDataBase.getInstance(activity).clearAllTables()
            EventDatabase.getInstance(activity).clearAllTables()
            Logger.i { "withdrawConsent 清除所有数据库表" }
        }.onFailure { error ->
            Logger.e { "Failed to clear database tables: ${error.message}" }
            failure = error
        }
        // 关闭所有数据库连接
        runCatching {
            // Closing runs whether or not clearing succeeded, and fetches each instance again
            // through getInstance.
            MagicDatabase.getInstance(activity).close()
            NewsConfigDatabase.getInstance(activity).close()
            ProductDatabase.getInstance(activity).close()
            ScoreDatabase.getInstance(activity).close()
            SmartDatabase.getInstance(activity).close()
            SmartVoiceDatabase.getInstance(activity).close()
            UserDatabase.getInstance(activity).close()
            MacCacheDataBase.getInstance(activity).close()
            EventDatabase.getInstance(activity).close()
            Logger.i { "withdrawConsent 关闭数据库连接" }
        }.onFailure { error ->
            Logger.e { "Failed to close databases: ${error.message}" }
            // When both blocks fail, the clearing error is kept and the closing error is only
            // logged.
            if (failure == null) failure = error
        }
        // Reports success only when neither block recorded an error.
        callback.invoke(failure?.let { Result.failure<Unit>(it) } ?: Result.success(Unit))
    } catch (e: Exception) {
        // Errors inside the two runCatching blocks never reach here, so this catches exceptions
        // raised outside them, such as one thrown by the callback invocation above.
        Logger.e { "Error during withdraw consent: ${e.message}" }
        callback.invoke(Result.failure(e))
    }
}
