/*
 * Kinds of log a caller can request; LogCaptureUtils maps four of them to capture classes.
 */
package com.bratefen.issue.core.logcapture

enum class LogType {
    SYSTEM_INFO,
    LOGCAT,
    DROP_BOX,
    SYSTEM_SETTINGS,
    RADIO,
    BLUE_TOOTH;
}
