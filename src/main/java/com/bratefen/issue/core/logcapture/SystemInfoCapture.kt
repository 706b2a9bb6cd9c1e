/*
 * Collects the brand, model, device, fingerprint, SDK level, release and the app's package and
 * version name into key=value lines, and writes them to system_info.txt under the capture's log
 * path.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Writes the device and build description to system_info.txt in mLogPath.
 */
internal class SystemInfoCapture(context: Context) : BaseCapture(context) {
    override fun captureByType(context: Context, logType: LogType) {
        // Flags 0 asks for the basic package info, which is enough for versionName.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val text = StringBuilder()
            .append("brand=").append(Build.BRAND).append('\n')
            .append("model=").append(Build.MODEL).append('\n')
            .append("device=").append(Build.DEVICE).append('\n')
            .append("fingerprint=").append(Build.FINGERPRINT).append('\n')
            .append("sdk=").append(Build.VERSION.SDK_INT).append('\n')
            .append("release=").append(Build.VERSION.RELEASE).append('\n')
            .append("app=").append(context.packageName).append(' ').append(info.versionName).append('\n')
        // Creates the directory first so writeText can create the file. An existing
        // system_info.txt is overwritten.
        File(mLogPath).mkdirs()
        File(mLogPath, "system_info.txt").writeText(text.toString())
    }
}
