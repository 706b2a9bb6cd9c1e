/*
 * Tracks active media sessions through MediaSessionManager, hands them to one optional listener,
 * and lists installed media browser services. init first registers this object for session changes
 * under componentName, then pulls the current sessions once. Both paths end in onActiveSessions,
 * which subclasses may override and which passes the list on to sessionListener. Set the listener
 * before init, or the first list is dropped; release undoes the registration.
 */
package com.taltato.link.media.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.taltato.link.media.XMediaLog

open class XBaseBrowser(
    val context: Context,
    private val componentName: ComponentName
) :
    MediaSessionManager.OnActiveSessionsChangedListener {
    /**
     * Null when the system offers no media session service; every use below is null-safe and then
     * does nothing.
     */
    var mediaSessionManager: MediaSessionManager? =
        context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
    var sessionListener: MediaSessionManager.OnActiveSessionsChangedListener? = null

    /**
     * 通知监听是否开启
     */
    fun isEnabled(context: Context): Boolean {
        // Uses the context it is given, not the field, and checks whether this app's package is
        // among those with notification access enabled.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(
            context.applicationContext.packageName
        )
    }

    open fun init() {
        activeSessionChanged()
        getActiveSession()
    }

    fun setOnSessionListener(sessionListener: MediaSessionManager.OnActiveSessionsChangedListener) {
        this.sessionListener = sessionListener
    }

    fun getActiveSession() {
        // A null result skips the callback entirely; only registration below is wrapped in try, so
        // errors thrown here reach the caller.
        val sessions = mediaSessionManager?.getActiveSessions(componentName)
        sessions?.let {
            XMediaLog.d("getActiveSession ${it.size}")
            onActiveSessions(sessions)
        }

    }

    /**
     * 将当前的 media controllers 回调给监听者
     *
     * @param controllers
     */
    open fun onActiveSessions(controllers: List<MediaController>) {
        sessionListener?.onActiveSessionsChanged(controllers)

    }

    private fun activeSessionChanged() {
        // A failed registration is only logged, so init still goes on to fetch the current
        // sessions.
        try {
            if (null != mediaSessionManager) {
                mediaSessionManager?.addOnActiveSessionsChangedListener(
                    this, componentName
                )
            }
        } catch (e: Exception) {
            XMediaLog.d("activeSessionChanged error $e")
        }
    }

    open fun release() {
        mediaSessionManager?.removeOnActiveSessionsChangedListener(this)
    }

    override fun onActiveSessionsChanged(controllers: List<MediaController>?) {
        // A null list is ignored rather than passed on as empty.
        controllers?.let {
            onActiveSessions(it)
        }

    }

    /**
     * Keys are service class names, so two packages exposing the same class name keep only the
     * last one found.
     */
    fun findSupportApps(isCar: Boolean = true): HashMap<String, ServiceInfo> {
        val mediaServices = HashMap<String, ServiceInfo>()
        val mediaBrowserIntent = Intent("android.media.browse.MediaBrowserService")
        val mediaApps =
            context.packageManager.queryIntentServices(mediaBrowserIntent, PackageManager.GET_RESOLVED_FILTER)
        for (app in mediaApps) {
            // With isCar, the default, an app is kept only if its manifest meta-data contains the
            // car application key; apps without meta-data are skipped.
            if (isCar) {
                val pm = context.applicationContext.packageManager
                val ai: ApplicationInfo =
                    pm.getApplicationInfo(app.serviceInfo.packageName, PackageManager.GET_META_DATA)
                val data: Bundle? = ai.metaData
                if (data != null) {
                    if (data.containsKey("com.google.android.gms.car.application")) {
                        mediaServices[app.serviceInfo.name] = app.serviceInfo
                    }
                }
            } else {
                mediaServices[app.serviceInfo.name] = app.serviceInfo
            }

        }
        return mediaServices
    }
}
