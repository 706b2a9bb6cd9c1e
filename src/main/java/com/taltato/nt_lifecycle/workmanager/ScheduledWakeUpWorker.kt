/*
 * Runs as the periodic task. It reads the "tag" input and broadcasts an intent whose action is the
 * package name plus ".ACTION_WAKE_UP". The intent carries that tag and is restricted to this app's
 * package. The task then reports success.
 */
package com.taltato.nt_lifecycle.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class ScheduledWakeUpWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val tag = inputData.getString("tag")
        val intent = Intent(applicationContext.packageName + ".ACTION_WAKE_UP").apply {
            putExtra("tag", tag)
            setPackage(applicationContext.packageName)
        }
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }

}
