/*
 * Reads a fixed set of global, system and secure settings through the content resolver. It writes
 * them one per line as scope.name=value to system_settings.txt under the capture's log path,
 * overwriting any earlier file.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context
import android.provider.Settings
import java.io.File

/**
 * Writes the global, system and secure settings that a bug report asks about to system_settings.txt in mLogPath.
 */
internal class SystemSettingCapture(context: Context) : BaseCapture(context) {
    override fun captureByType(context: Context, logType: LogType) {
        val resolver = context.contentResolver
        val text = StringBuilder()
        // Each line is prefixed by its settings table. A setting that has no value yields null
        // from getString and is written as "null", for example "global.airplane_mode_on=null".
        GLOBAL.forEach { text.append("global.").append(it).append('=').append(Settings.Global.getString(resolver, it)).append('\n') }
        SYSTEM.forEach { text.append("system.").append(it).append('=').append(Settings.System.getString(resolver, it)).append('\n') }
        SECURE.forEach { text.append("secure.").append(it).append('=').append(Settings.Secure.getString(resolver, it)).append('\n') }
        File(mLogPath).mkdirs()
        File(mLogPath, "system_settings.txt").writeText(text.toString())
    }

    companion object {
        /**
         * The settings captured, by table; adding a name here adds one line to the report.
         */
        private val GLOBAL = arrayOf(Settings.Global.AIRPLANE_MODE_ON, Settings.Global.BLUETOOTH_ON, Settings.Global.WIFI_ON)
        private val SYSTEM = arrayOf(Settings.System.SCREEN_BRIGHTNESS, Settings.System.TIME_12_24)
        private val SECURE = arrayOf(Settings.Secure.LOCATION_MODE)
    }
}
