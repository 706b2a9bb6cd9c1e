/*
 * Schedules one-off GoogleHealthWriteWorker jobs, tagged by user string and sync type. start
 * checks existing jobs with that tag before enqueuing under one shared unique name, and stop
 * cancels whatever holds that name.
 */
package com.taltato.nt_sync_health.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.taltato.generate.SyncType
import com.taltato.log.i
import com.taltato.nt_sync_health.log.HealthLog
import java.util.concurrent.TimeUnit

class GoogleHealthWorkerManager(private val context: Context) {

    companion object {
        const val UNIQUE_SYNC_GOOGLE_HEALTH = "syncGoogleHealth"

        const val SYNCTYPE_ALL = 0
        const val SYNCTYPE_HEARTRATE = 1
        const val SYNCTYPE_STEP = 2
        const val SYNCTYPE_SLEEP = 3
        const val SYNCTYPE_OXYGENSATURATION = 4
        const val SYNCTYPE_EXERCISE = 5
    }


    fun start(userInfo: String, type: SyncType) {
        // For example, "u1" and a type named STEP give the tag "u1-STEP".
        val workTag = "$userInfo-${type.name}"
        // runCatching is inline, so the return below exits start itself; any exception, including
        // one from the blocking get(), is swallowed.
        kotlin.runCatching {
            // Cancel finished work with this tag; stop if one is still queued or running
            WorkManager.getInstance(context).getWorkInfosByTag(workTag).get()
                .forEach {
                    // Jobs in other states, such as succeeded, failed, cancelled or blocked, are
                    // cancelled so that a new request can follow.
                    if (WorkInfo.State.ENQUEUED != it.state && WorkInfo.State.RUNNING != it.state) {
                        HealthLog.i("Google Health cancel worker $workTag")
                        WorkManager.getInstance(context).cancelWorkById(it.id)
                    } else {
                        HealthLog.i("Google Health already start $workTag")
                        return
                    }
                }
            HealthLog.i("Google Health start sync... $workTag")
            // The worker receives userInfo and the type's enum name under these keys.
            val startGoldenWorkRequest =
                OneTimeWorkRequestBuilder<GoogleHealthWriteWorker>().setInputData(
                    Data.Builder().putString("userInfo", userInfo)
                        .putString("type", type.name).build()
                ).addTag(workTag)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS).build()
            // With KEEP and one name shared by every tag, this request is dropped while any
            // unfinished work holds that name, whatever its user or type.
            WorkManager.getInstance(context).beginUniqueWork(
                UNIQUE_SYNC_GOOGLE_HEALTH,
                ExistingWorkPolicy.KEEP,
                startGoldenWorkRequest
            ).enqueue()
        }
    }


    fun stop() {
        HealthLog.i("Google Health stop sync...")
        WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_SYNC_GOOGLE_HEALTH)
    }


}
