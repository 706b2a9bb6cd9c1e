/*
 * Schedules a repeating WorkManager job per tag that runs ScheduledWakeUpWorker with the tag as
 * input data. startPeriodicWork cancels any pending scheduling coroutine held in job, waits 1.5 s
 * on the IO dispatcher and initialises WorkManager if needed. It then checks for live work with
 * the same tag and enqueues unique periodic work named after that tag. stop cancels all work with
 * a tag at once. Preview mode skips scheduling.
 */
package com.taltato.nt_lifecycle.workmanager

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.taltato.link.bluetooth.sdk.util.logI
import com.taltato.nt_system_runtime.utils.PreviewUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GlobalWorkerManager {

    fun startPeriodicWork(
        context: Context,
        tag: String = "KeepAlive",
        repeatInterval: Long = 15,
        forceStart: Boolean = false
    ) {
        if (PreviewUtils.isPreviewMode()) {
            logI("startPeriodicWork isPreviewMode")
            return
        }
        logI("job is live $job")
        // A call that is still inside its 1.5 s delay is dropped here, so rapid calls collapse
        // into the last one.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(1500)
            try {
                if (!WorkManager.isInitialized()) {
                    val configuration = Configuration.Builder().build()
                    WorkManager.initialize(context, configuration)
                }
                val workInfoList =
                    WorkManager.getInstance(context).getWorkInfosByTag(tag).get()
                val listcopy = workInfoList.filterNot { it.state.isFinished }
                listcopy.forEach { workInfo: WorkInfo ->
                    if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                        // Without forceStart, any RUNNING or ENQUEUED work for the tag ends the
                        // coroutine and leaves that work alone. With forceStart the code only logs
                        // and goes on to replace it.
                        if (!forceStart) {
                            logI("ignore global worker cancel $tag,forceStart:$forceStart")
                            return@launch
                        } else {
                            logI("global worker already start $tag,forceStart:$forceStart, ${workInfo.state}")
                        }
                    } else {
                        logI("global worker ,forceStart:$forceStart state  ${workInfo.state}")
                    }
                }
                WorkManager.getInstance(context).cancelAllWorkByTag(tag)
                logI("global worker $tag start sync... ")
                val constraints = Constraints.Builder().setRequiresBatteryNotLow(false).apply {
                    setRequiresDeviceIdle(false)
                }.build()
                // Periodic work runs at most every 15 minutes
                val actualInterval = if (repeatInterval < 15) 15L else repeatInterval
                // For example, repeatInterval 5 becomes 15 minutes, while 30 stays 30.
                val periodicWorkRequest = PeriodicWorkRequest.Builder(
                    ScheduledWakeUpWorker::class.java,
                    actualInterval, TimeUnit.MINUTES
                ).setInputData(Data.Builder().putString("tag", tag).build()).addTag(tag)
                    .setConstraints(constraints).build()
                // The unique name equals the tag, so CANCEL_AND_REENQUEUE replaces any work still
                // registered under it.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    tag,
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    periodicWorkRequest,
                )
            } catch (e: Exception) {  }
        }
    }

    /**
     * A single slot shared by every tag, so a call for one tag cancels a still-pending call for
     * another.
     */
    var job: Job? = null

    fun stop(context: Context, tag: String) {
        logI("global worker $tag stop sync...")
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    }

}
