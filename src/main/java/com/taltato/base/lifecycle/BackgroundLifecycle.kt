/*
 * Tracks whether the app is in the foreground by counting started minus stopped activities, and
 * reports changes through action. It is meant to be registered as Application activity lifecycle
 * callbacks. onActivityStarted increments the count, raises willSwitchToForeground and calls
 * action(true) on the first start. onActivityResumed sets isForegroundNow only while the screen is
 * interactive. onActivityStopped decrements the count and calls action(false) when it reaches zero
 * in the foreground. Configuration-change restarts are excluded from counting, and subclasses can
 * exclude whole activities through isIgnoreActivityStart.
 */
package com.taltato.base.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.taltato.ear.R

/**
 * 监听app前后台切换，切换时通过 action 回调是否处于前台
 */
open class BackgroundLifecycle(action: (Boolean) -> Unit) : Application.ActivityLifecycleCallbacks {
    val action: (isForeground: Boolean) -> Unit = action
    /**
     * The net started-minus-stopped count of non-ignored activities, reset to 0 whenever the app
     * switches to background.
     */
    var foregroundActivityCount: Int = 0

    //前后台状态
    var isForegroundNow = false

    /**
     * Returning true for an activity removes it from counting and from the foreground checks on
     * start, resume and stop.
     */
    open fun isIgnoreActivityStart(activity: Activity): Boolean {
        return false
    }

    var isChangingConfigActivity = false

    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass.name == "io.mimi.sdk.testflow.activity.TestFlowActivity") {
            // Android 15 以下为 TestFlowActivity 设置状态栏颜色
            if (Build.VERSION.SDK_INT < 35) {
                activity.window.statusBarColor =
                    ContextCompat.getColor(activity, R.color.nt_06080A_D7D8D8)
            }
        }
        if (!isIgnoreActivityStart(activity)) {
            // 即将切换到前台且屏幕可交互时，标记为前台
            if (willSwitchToForeground && isInteractive(activity)) {
                isForegroundNow = true
            }
            if (isForegroundNow) {
                willSwitchToForeground = false
            }
        }
    }

    var willSwitchToForeground = false

    private fun isInteractive(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (!isIgnoreActivityStart(activity)) {
            // A rotation, for example, stops with this flag set and no decrement, then starts by
            // clearing the flag with no increment, so the count is unchanged and action is not
            // called.
            if (activity.isChangingConfigurations) { //配置变更导致Activity重建时不计数
                isChangingConfigActivity = true
                return
            }
            foregroundActivityCount--
            //计数为0且当前处于前台时才切换到后台
            if (foregroundActivityCount <= 0 && isForegroundNow) {
                isForegroundNow = false
                // Resetting to zero keeps a count that went negative from offsetting later starts.
                foregroundActivityCount = 0
                this.action(false)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isIgnoreActivityStart(activity)) {
            // The flag is also raised when the count is nonzero but isForegroundNow is false, such
            // as after a resume that happened while the screen was off.
            if (foregroundActivityCount == 0 || !isForegroundNow) {
                willSwitchToForeground = true
            }
            if (!isChangingConfigActivity) {
                foregroundActivityCount++
                if (foregroundActivityCount == 1 && !isForegroundNow) {
                    // action(true) fires here before isForegroundNow is set. If the following
                    // resume finds the screen non-interactive, isForegroundNow stays false, and
                    // the later stop to zero will not call action(false).
                    this.action(true)
                }
            } else {
                isChangingConfigActivity = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
