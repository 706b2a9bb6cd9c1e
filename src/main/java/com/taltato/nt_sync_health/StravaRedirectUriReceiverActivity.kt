/*
 * Reads the `code` query parameter from the URI that opened this activity, logs it, and passes it
 * to the plugin's pending Strava callback. It clears that shared static slot and then closes
 * itself.
 */
package com.taltato.nt_sync_health

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_sync_health.log.HealthLog
import java.util.Date

class StravaRedirectUriReceiverActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

      // Process the Intent
        val uri: Uri? = intent.data
        // `code` is null if the intent has no data URI or the URI lacks a `code` parameter, and
        // that null is still delivered as a success.
        val code = uri?.getQueryParameter("code")
        val logger: Logger = HealthLog
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val msg = "StravaRedirectUriReceiverActivity  $code"
            if (msg.isNotEmpty()) {
                val (caller, location) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(3, time, tag, "$msg $location")
                if (logger.isDebug) {
                    Log.i(tag + caller, "$msg $location")
                }
            }
        }
        // `runCatching` swallows any exception thrown by the callback. In that case the slot stays
        // set, because the reset line after `invoke` is never reached.
        Result.runCatching {
            NtSyncHealthPlugin.stravaDeepLinkCallback?.invoke(Result.success(code))
            NtSyncHealthPlugin.stravaDeepLinkCallback = null
        }

        // Finish the activity after processing
        finish()
    }


}
