/*
 * Sets up shared app state when the process starts and reacts to each activity creation. onCreate
 * fills AppConfig, initializes the user, settings and firmware singletons and AutoSize scaling,
 * and then registers lifecycleCallbacks. That property is initialized at construction, before
 * onCreate runs, so it is ready to register. On every activity creation the callback makes sure
 * EarWidgetsService is running. On the first creation only, it re-toggles the NotificationLister
 * component when notification access is granted.
 */
package com.taltato.smart

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import common.app.base.AppConfig
import common.app.base.settings.AppSettings
import common.app.base.settings.FirmwareStore
import common.app.base.log.Logger
import com.taltato.smart.widgets.EarWidgetsService
import com.taltato.smart.widgets.NotificationLister
import com.taltato.user.UserManager
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

class TWSApplication : Application() {

    /**
     * Incremented on each activity creation and never decremented here, so the value 1 marks only
     * the first activity created in this process.
     */
    private var activityCount = 0

    override fun onCreate() {
        super.onCreate()
        AppConfig.context = applicationContext.applicationContext
        // With debug false, every Logger.log call in the callbacks below is skipped.
        AppConfig.debug = false
        UserManager.getInstance().init(this)
        k.b.a.j.z(AppSettings.getInstance(applicationContext).nightMode)
        FirmwareStore.getInstance(applicationContext)

        AutoSize.initCompatMultiProcess(this)
        AutoSize.checkAndInit(this)
        AutoSizeConfig.getInstance().isExcludeFontScale = true
        AutoSizeConfig.getInstance().privateFontScale = 0f
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Runs at every trim level. An IllegalArgumentException thrown by release is swallowed, so
        // the callback cannot crash the app.
        try {
            UserManager.getInstance().release()
        } catch (e: IllegalArgumentException) {
        }
    }

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (AppConfig.debug) Logger.log(this)
            // Counted before the service check, so the first activity sees activityCount equal to
            // 1 further down.
            activityCount++
            val services = (applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
                ?.getRunningServices(Int.MAX_VALUE)

            var alive = false

            // A null or empty service list leaves alive false, so the widget service is started.
            if (!services.isNullOrEmpty()) {
                for (runningServiceInfo in services) {
                    // Matches by fully qualified class name. A null entry or a null component
                    // simply fails to match.
                    if (EarWidgetsService::class.java.name == runningServiceInfo?.service?.className) {
                        alive = true
                        break
                    }
                }
            }

            if (alive) {
                if (AppConfig.debug) Logger.log(this@TWSApplication)
            } else {
                val widgetIntent = Intent(applicationContext, EarWidgetsService::class.java)
                applicationContext?.startService(widgetIntent)
            }
            // On the second and later activity creations the listener component is left untouched.
            if (activityCount == 1) {
                // The setting holds the enabled listener components as one string. A substring
                // check for the package name decides whether access is granted, and a null setting
                // skips the toggle.
                if (Settings.Secure.getString(applicationContext.contentResolver, "enabled_notification_listeners")
                        ?.contains(applicationContext.packageName) == true
                ) {
                    // Disable and re-enable the listener component so the system binds it again
                    applicationContext.packageManager.apply {
                        // DONT_KILL_APP keeps this process alive while the component state
                        // changes.
                        setComponentEnabledSetting(
                            ComponentName(applicationContext, NotificationLister::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        setComponentEnabledSetting(
                            ComponentName(applicationContext, NotificationLister::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )

                    }
                }
            }
        }

        // The remaining callbacks do nothing except log when debug is on.
        override fun onActivityStarted(activity: Activity) {
            if (AppConfig.debug) Logger.log(this)
        }

        override fun onActivityResumed(activity: Activity) {
            if (AppConfig.debug) Logger.log(this)
        }

        override fun onActivityPaused(activity: Activity) {
            if (AppConfig.debug) Logger.log(this)
        }

        override fun onActivityStopped(activity: Activity) {
            if (AppConfig.debug) Logger.log(this)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (AppConfig.debug) Logger.log(this)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (AppConfig.debug) Logger.log(this)
        }

    }
}
