/*
 * Runs log capture on a worker thread and republishes its callbacks as LiveData, of which
 * FeedbackActivity reads state and logFile. A scheduled timer separately drives progress,
 * captureSummary and captureParentTint, which the activity does not read but hands to its layout
 * binding as the model. captureLog starts a capture by resetting logTypeCount and registering this
 * object as the callback; START then starts the timer, and DONE or FAIL publishes the log path and
 * the final state. As a lifecycle observer, it resets the agreement and summary on ON_CREATE and
 * stops the timer on ON_DESTROY.
 */
package com.taltato.user.feedback

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.taltato.common.ext.getAppContext
import com.taltato.common.thread.AppExecutors
import com.taltato.user.R
import com.bratefen.issue.core.logcapture.CaptureEvent
import com.bratefen.issue.core.logcapture.LogCaptureCallback
import com.bratefen.issue.core.logcapture.LogCaptureUtils
import com.bratefen.issue.core.logcapture.LogType
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class FeedbackViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver,
    LogCaptureCallback {
    val policyAgree = ObservableBoolean()
    val showSnackBar = MutableLiveData<Boolean>()

    val progress: MutableLiveData<Int> = MutableLiveData<Int>()
    val captureSummary = ObservableField<String>()
    val captureParentTint = MutableLiveData<Int>()
    val state = MutableLiveData<CaptureEvent>()
    val logFile = MutableLiveData<String>()
    /**
     * Divisor for the activity's PROGRESS step; captureLog resets it to 0, and it is filled on the
     * worker thread.
     */
    var logTypeCount = 0

    /**
     * Wall-clock times at which a capture starts and reaches DONE or FAIL.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Non-null only while the progress timer runs, so countdownTime uses it as the running flag.
     */
    private var executors: ScheduledExecutorService? = null

    private var currentProgress = 0
    /**
     * Starts a fake progress timer only if none is running: every COUNTDOWN_STEP ms it adds
     * MIN_PROGRESS, e.g. 12, 24 ... 96, 108, then on the tick after reaching 100 or more it stops
     * and shows completion. The tick runs on the executor thread, so its values are posted to the
     * main thread.
     */
    private fun countdownTime() {
        if (executors == null) {
            executors = Executors.newSingleThreadScheduledExecutor()
            currentProgress = 0
            executors?.scheduleAtFixedRate({
                if (currentProgress >= MAX_PROGRESS) {
                    // Shutting down from inside its own task lets this tick finish and stops all
                    // later ticks; clearing the field lets a later START create a new timer.
                    executors?.shutdown()
                    executors = null
                    progress.postValue(MAX_PROGRESS)
                    captureSummary.set(getAppContext().getString(R.string.capturing_completed))
                    captureParentTint.postValue(R.color.nt_primary)
                } else {
                    currentProgress += MIN_PROGRESS
                    progress.postValue(currentProgress)
                }
            }, 0L, COUNTDOWN_STEP, TimeUnit.MILLISECONDS)
        }
    }


    /**
     * Posts the event at once; postValue is used because callers run on the capture thread.
     */
    private fun postResultDelayed(captureEvent: CaptureEvent) {
        state.postValue(captureEvent)
    }

    fun captureLog(context: Context) {
        // These values are set directly, so captureLog must be called on the main thread, as the
        // dialog's click listener does.
        captureSummary.set(getAppContext().getString(R.string.capturing_logs))
        captureParentTint.value = R.color.nt_purple_900

        startTime = System.currentTimeMillis()
        logTypeCount = 0
        AppExecutors.worker.nothingLaunch("capture log") {
            LogCaptureUtils().apply {
                // logTypeCount ends up as 1 plus getCaptureCount(): if that returns 3, the count
                // is 4 and each PROGRESS moves the activity's bar by 25.
                logTypeCount++
                addCaptureField(LogType.SYSTEM_SETTINGS)
                addCaptureField(LogType.LOGCAT)
                addCaptureField(LogType.SYSTEM_INFO)
                logTypeCount += getCaptureCount()
                // Registered before captureLogs so this object receives that capture's events.
                addCallback(this@FeedbackViewModel)
                captureLogs(context)
            }
        }
    }

    /**
     * Runs action only after policyAgree has been set; otherwise it flags showSnackBar, which must
     * be set on the main thread.
     */
    fun checkPolicyAgreeStatus(action: () -> Unit) {
        if (policyAgree.get()) {
            action()
        } else {
            showSnackBar.value = true
        }
    }

    /**
     * Called by LogCaptureUtils on the capture's worker thread, so states are posted to the main
     * thread (setting them there throws); START resets progress and starts the timer. DONE stores the real
     * log path, and FAIL stores an empty one.
     */
    override fun onCapturingLog(event: CaptureEvent, allCount: Int, logFile: String) {
        when (event) {
            CaptureEvent.START -> {
                state.postValue(CaptureEvent.START)
                // If a timer is still running, countdownTime does nothing, so resetting
                // currentProgress here restarts that timer's count from 0.
                currentProgress = 0
                progress.postValue(currentProgress)
                countdownTime()
            }
            CaptureEvent.PROGRESS -> state.postValue(CaptureEvent.PROGRESS)
            CaptureEvent.DONE -> {
                endTime = System.currentTimeMillis()
                // Posted before DONE, so the path is already set when the activity's DONE handler
                // reads it.
                this.logFile.postValue(logFile)
                postResultDelayed(CaptureEvent.DONE)
            }
            CaptureEvent.FAIL -> {
                endTime = System.currentTimeMillis()
                // An empty path makes exitAlert skip sending.
                this.logFile.postValue("")
                postResultDelayed(CaptureEvent.FAIL)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // When the activity is created, the agreement starts unchecked and the summary returns to
        // its intro text.
        policyAgree.set(false)
        captureSummary.set(getAppContext().getString(R.string.the_smallest_ones_help))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops a running timer so its thread does not outlive the screen.
        executors?.shutdown()
        executors = null
    }
}
