/*
 * Section keys for LogData; captures use the constant's name as the key, as DropBoxCapture does
 * with DROPBOX.
 */
package com.bratefen.issue.core.logcapture

internal enum class LogField {
    AVAILABLE_MEM_SIZE,
    CRASH_CONFIGURATION,
    APP_INFO,
    SYSTEM_INFO,
    DISPLAY,
    DUMPSYS_MEMINFO,
    DROPBOX,
    DEVICE_FEATURES,
    SETTINGS_SYSTEM,
    SETTINGS_SECURE,
    SETTINGS_GLOBAL,
    CPU_USAGE
}
