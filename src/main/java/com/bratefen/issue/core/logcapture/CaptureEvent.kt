/*
 * Stages reported through LogCaptureCallback while LogCaptureUtils collects and zips logs.
 */
package com.bratefen.issue.core.logcapture

enum class CaptureEvent {
    START, PROGRESS, DONE, FAIL
}
