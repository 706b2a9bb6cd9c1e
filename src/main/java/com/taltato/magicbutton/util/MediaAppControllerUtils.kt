/*
 * Maps each active media controller to a MediaAppSession carrying the package's ApplicationInfo,
 * the PackageManager and the session token, in input order. Nothing is cached, so every call
 * queries the PackageManager once per controller.
 */
package com.taltato.magicbutton.util

import android.content.ContentValues.TAG
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.util.Log
import com.taltato.magicbutton.media.entity.MediaAppSession
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object MediaAppControllerUtils {

    /**
     * 从媒体控制器集合中获取媒体应用列表。
     *
     * @param controllers 媒体控制器集合
     * @param packageManager 包管理器
     * @return 媒体应用列表
     */
    @JvmStatic
    fun getMediaAppsFromControllers(
        controllers: Collection<MediaController>,
        packageManager: PackageManager,
    ): List<MediaAppSession> {
        val mediaApps: MutableList<MediaAppSession> = ArrayList<MediaAppSession>()
        for (controller in controllers) {
            val sessionPackageName = controller.packageName
            var info: ApplicationInfo
            try {
                info = packageManager.getApplicationInfo(sessionPackageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "Unable to load package details", e)
                // A package that can no longer be resolved is logged and skipped, so the returned
                // list can be shorter than the input collection.
                continue
            }
            mediaApps.add(MediaAppSession(info, packageManager, controller.sessionToken))
        }
        return mediaApps
    }
}
