/*
 * Watches activity lifecycles to tidy the activity stack and to record whether the app is in the
 * background. On Nothing OS builds, each created activity is registered through
 * ActivityManager.addOSSettingActivity, and other activities are closed first when a proxy
 * Bluetooth detail page, OSMainActivity or MainActivity appears. Other builds only handle
 * MainActivity. Start and stop events move a counter, and a drop to zero or below writes the
 * background flag through SpUtils. Destroyed activities are passed to
 * ActivityManager.finishActivity.
 */
package com.taltato.earbase.os.background

import android.app.Activity
import android.os.Bundle
import com.taltato.base.lifecycle.BackgroundLifecycle
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.view.BaseActivity
import com.taltato.database.util.SpUtils
import com.taltato.earbase.base.ActivityManager
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.os.device.bluetooth.ProxyBluetoothDetailActivity
import io.flutter.embedding.android.FlutterActivity

class OSBackgroundLifecycle(action: (Boolean) -> Unit) : BackgroundLifecycle(action) {

    /**
     * Counts every started activity, including ones that isIgnoreActivityStart flags; only
     * onActivityStarted and onActivityStopped change it.
     */
    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (NothingOSUtil.isNothingOS) {
            if (activity is ProxyBluetoothDetailActivity) {
                // Opening the proxy Bluetooth detail page clears other activities with a predicate
                // that matches any class name containing OSMainActivity, and passes true where the
                // calls below pass removeTask = false.
                ActivityManager.finishAllExcludeActivity(true) {
                    return@finishAllExcludeActivity it::class.java.simpleName.contains("OSMainActivity")
                }
                ActivityManager.addOSSettingActivity(activity)
                return
            }else if (activity is BaseActivity<*>) {
                ActivityManager.addOSSettingActivity(activity)
                return
            } else if (activity is FlutterActivity) {
                if (activity::class.java.simpleName == "OSMainActivity") {
                    ActivityManager.finishAllExcludeActivity(removeTask = false) {
                        return@finishAllExcludeActivity it::class.java.simpleName == "OSMainActivity"
                    }
                } else if (activity::class.java.simpleName == "MainActivity") {
                    // For MainActivity the predicate matches config screens, MainActivity itself,
                    // FeedBackActivity and EarDebugToolActivity by simple class name.
                    ActivityManager.finishAllExcludeActivity(removeTask = false) {
                        return@finishAllExcludeActivity it::class.java.simpleName.contains("ConfigActivity") || it::class.java.simpleName == "MainActivity" || it::class.java.simpleName == "FeedBackActivity" || it::class.java.simpleName == "EarDebugToolActivity"
                    }
                }
                ActivityManager.addOSSettingActivity(activity)
                return
            }
            // Any other activity type is still registered, with no activities closed first.
            ActivityManager.addOSSettingActivity(activity)
        } else {
            // Outside Nothing OS only MainActivity is tracked, after
            // ActivityManager.finishSameClass is called with it.
            if (activity::class.java.simpleName == "MainActivity") {
                ActivityManager.finishSameClass(activity)
                ActivityManager.addOSSettingActivity(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedActivityCount++
        SpUtils.setBackground(false)
    }

    override fun isIgnoreActivityStart(activity: Activity): Boolean {
        return if (activity is BaseActivity<*>) {
            // True only for a BaseActivity that reports a system page and is not a
            // BaseFirmwareActivity; a system firmware page gives false.
            if (activity.isSystemPage()) !(activity is BaseFirmwareActivity<*>) else false
        } else {
            false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        startedActivityCount--
        if (startedActivityCount <= 0) {
            SpUtils.setBackground(true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        ActivityManager.finishActivity(activity)
    }
}
