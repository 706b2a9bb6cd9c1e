/*
 * Process-wide set of requested log types, shared by every LogCaptureUtils, so each type runs at
 * most once per session.
 */
@file:JvmName("LogTypeKt")

package com.bratefen.issue.core.logcapture

import androidx.collection.ArraySet

val typeConfig = ArraySet<LogType>(0)

internal fun configTypeToCapture(logType: LogType) {
    typeConfig.add(logType)
}

internal fun countTypes(): Int {
    return typeConfig.size
}
