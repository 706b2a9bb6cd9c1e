@file:JvmName("LogTypeKt")

package com.bratefen.issue.core.logcapture

import k.e.c_2

/**
 * Top-level, so it is shared by every LogCaptureUtils instance.
 */
val typeConfig = c_2<LogType>(0)

internal fun configTypeToCapture(logType: LogType) {
    typeConfig.add(logType)
}

internal fun countTypes(): Int {
    return typeConfig.m
}
