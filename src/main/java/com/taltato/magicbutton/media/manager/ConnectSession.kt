/*
 * Finds the media browser service for a package and connects a MediaBrowserCompat to it, reporting
 * the outcome through the optional ConnectResult. A white-list serviceName takes priority over the
 * supported apps listed by the session manager. The browser is stored in the shared
 * MediaSessionService.mediaBrowser field before connect(), and the callbacks read that field
 * rather than their own instance. After connecting, a controller built from the session token is
 * registered on the main scope.
 */
package com.taltato.magicbutton.media.manager

import android.content.ComponentName
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

import com.taltato.base.util.Logger
import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.magicbutton.constant.Constants

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MediaSessionService.connectSession(
    packageName: String?,
    result: ConnectResult? = null
) {
    // A null packageName matches only white-list entries whose packageName is also null.
    val app = MediaSessionService.whiteApps.find { it.packageName == packageName }
    val componentName: ComponentName? = run {
        val overrideName = app?.serviceName
        // A null packageName becomes an empty package string in the ComponentName.
        val pkg = packageName ?: ""
        if (!overrideName.isNullOrEmpty()) {
            Logger.i("MediaSessionService Use ServiceName: $overrideName from WhiteList config")
            ComponentName(pkg, overrideName)
        } else {
            // Falls back to the first supported app with this package; a missing manager, no match
            // or a null service name leaves componentName null, which is reported at the final
            // else.
            MediaSessionService
                .mMediaSessionManager
                ?.findSupportApps()
                ?.values
                ?.firstOrNull { it.packageName == packageName }
                ?.let { serviceInfo ->
                    serviceInfo.name?.let {
                        // If the service info has no package name, the requested one is used
                        // instead.
                        ComponentName(serviceInfo.packageName ?: pkg, it)
                    }
                }
        }
    }

    if (componentName != null) {
        // Connect to media Browser
        Logger.i("MediaSessionService  try to connect: ${componentName.className}")

        MediaSessionService.mediaBrowser = MediaBrowserCompat(
            /* context = */ MediaSessionService.mContext,
            /* serviceComponent = */ componentName,
            /* callback = */ object : MediaBrowserCompat.ConnectionCallback() {

                override fun onConnected() {
                    Logger.i("MediaSessionService onConnected $packageName")
                    if (MediaSessionService.mediaBrowser != null && MediaSessionService.mediaBrowser!!.isConnected) {
                        val controllerCompat = MediaSessionService.mediaBrowser?.sessionToken?.let {
                            MediaControllerCompat(
                                MediaSessionService.mContext,
                                it
                            )
                        }

                        // A null session token only logs here, and success is still reported
                        // below.
                        if (controllerCompat == null) {
                            Logger.i("MediaSessionService onConnected $packageName, controllerCompat = $controllerCompat")
                        } else {
                            // insertConnectedController runs inside this coroutine, so success()
                            // can fire before the controller is registered.
                            XBluetoothManager.get().mainScope.launch {
                                MediaSessionService.insertConnectedController(controllerCompat)
                                if (packageName == Constants.Nothing_NEWS_PACKAGE) {
                                    // For the news package, waits 500 ms after registering before
                                    // the news browser is initialised.
                                    delay(500)
                                    NewsMedia3Manager.initMediaBrowserCompat(MediaSessionService.mContext)
                                }
                            }
                        }
                        result?.success()
                    } else {
                        // This branch runs when the shared browser is null or not connected.
                        result?.onFailed("onConnectionFailed sessionToken == null")
                    }
                }

                override fun onConnectionFailed() {
                    Logger.i("MediaSessionService onConnectionFailed")
                    // Clears the shared field so later code does not use a failed browser.
                    MediaSessionService.mediaBrowser = null
                    result?.onFailed("onConnectionFailed: ${componentName.className}")
                }
            },
            null
        )
        // connect() returns at once; the outcome arrives through the callbacks above.
        MediaSessionService.mediaBrowser?.connect()

    } else {
        result?.onFailed("app not install, not found the MediaBrowserService: $packageName")
    }
}
