/*
 * A facade that owns one XMediaBrowser, built from the given component, and forwards app
 * discovery, session setup, playback and volume calls to it. Construction also initialises
 * XMediaLog with the context. Apart from the browser, it checks whether this app is an enabled
 * notification listener and can open the system settings screen where that access is granted. Call
 * onDestroy when finished to release the browser.
 */
package com.taltato.link.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationManagerCompat
import com.taltato.link.media.browser.XMediaBrowser

class XMediaManager(private val context: Context, componentName: ComponentName) {
    private var browserController = XMediaBrowser(context, componentName)

    init {
        XMediaLog.initLogger(context, true)
    }

    fun findSupportApps(isCar: Boolean = true): HashMap<String, ServiceInfo> =
        browserController.findSupportApps(isCar)

    fun initSession() = browserController.init()

    fun isNotifyEnable(): Boolean = isEnabled(context)
    /**
     * Returns true only when the listener package set reported by NotificationManagerCompat
     * contains this context's package name.
     */
    fun isEnabled(context: Context): Boolean {
        val enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context)
        return enabledListeners.contains(context.packageName)
    }

    fun startToSettings() {
        context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }


    fun getController(): XMediaBrowser {
        return browserController
    }

    /**
     * The default flags differ: volumeUp, pause, seekToNext, seekToPrevious and stop default
     * useCommand to true, while volumeDown and play default to false.
     */
    fun volumeUp(useCommand: Boolean = true) {
        browserController.volumeUp(useCommand)
    }

    fun volumeDown(useCommand: Boolean = false) {
        browserController.volumeDown(useCommand)
    }

    fun play(useCommand: Boolean = false) {
        browserController.play(useCommand)
    }

    fun changeSession() {
        browserController.changeSession()
    }

    /**
     * use commend in screen always
     */
    fun pause(useCommand: Boolean = true) {
        browserController.pause(useCommand)
    }

    /**
     * use commend in screen always
     */
    fun seekToNext(useCommand: Boolean = true) {
        browserController.next(useCommand)
    }

    /**
     * use commend in screen always
     */
    fun seekToPrevious(useCommand: Boolean = true) {
        browserController.previous(useCommand)
    }

    fun stop(useCommand: Boolean = true) {
        browserController.stop(useCommand)
    }

    /**
     * The field keeps the same browser after release, so any call made after onDestroy still
     * reaches the released instance.
     */
    fun onDestroy() {
        browserController.release()
    }
}
