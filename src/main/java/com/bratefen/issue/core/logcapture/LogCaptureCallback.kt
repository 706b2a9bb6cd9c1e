package com.bratefen.issue.core.logcapture

/**
 * The path is empty on every event except DONE.
 */
interface LogCaptureCallback {
    /**
     * 触发拍摄事件
     *
     * @param event
     * @param progress
     */
    fun onCapturingLog(event: CaptureEvent, progress: Int, path: String)
}
