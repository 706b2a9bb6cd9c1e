/*
 * Decodes a QR code image from the given file's uri, logs the decoded text, then hands it to
 * parseQRCode on the main dispatcher with 3 as its second argument.
 */
package com.taltato.earbase.equalizer.fragment

import android.util.Log
import com.taltato.base.fileprovider.FileProvider7
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.earbase.equalizer.qrcode.QRCodeUtil
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Decodes the QR code image behind fileMsg and hands the result to parseQRCode on the main
 * dispatcher.
 */
internal suspend fun AdvanceEQFragment.importProfile(fileMsg: FileProvider7.FileMsg?, main: MainCoroutineDispatcher) {
    // fileMsg may be null, in which case a null uri is passed to decodeQRCode.
    val decodeQRCode = QRCodeUtil.decodeQRCode(context, fileMsg?.uri)
    val logger: Logger = BaseLogger
    val tag = logger.TAG
    val depth = logger.depth
    if (logger.isCanLogger(true)) {
        val msg = "DecodeQRCode result $decodeQRCode"
        if (msg.isNotEmpty()) {
            // getTrace at the logger's depth supplies the trace appended to the message and a
            // suffix used only in the logcat tag.
            val (traceTag, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(Log.INFO, time, tag, "$msg $trace")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$msg $trace")
            }
        }
    }
    withContext(main) {
        parseQRCode(decodeQRCode, 3)
    }
}
