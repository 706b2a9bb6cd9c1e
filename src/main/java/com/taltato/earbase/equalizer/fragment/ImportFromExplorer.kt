/*
 * Decompresses the EQ data from an NtEqWork, logs the decompressed text, then hands it to
 * parseQRCode on the main dispatcher with 1 as its second argument.
 */
package com.taltato.earbase.equalizer.fragment

import android.util.Log
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.earbase.equalizer.qrcode.QRCodeUtil
import com.taltato.generate.NtEqWork
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Decompresses the shared EQ data and hands the result to parseQRCode on the main dispatcher.
 */
internal suspend fun AdvanceEQFragment.importFromExplorer(work: NtEqWork, main: MainCoroutineDispatcher) {
    val deCompress = QRCodeUtil.deCompress(work.originEqData)
    val logger: Logger = BaseLogger
    val tag = logger.TAG
    val depth = logger.depth
    // The log line goes to the file log whenever logging is allowed, and also to logcat only in
    // debug mode.
    if (logger.isCanLogger(true)) {
        val msg = "importFromExplorer result $deCompress"
        if (msg.isNotEmpty()) {
            val (traceTag, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(Log.INFO, time, tag, "$msg $trace")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$msg $trace")
            }
        }
    }
    // The switch to main happens after logging, so only parseQRCode runs there.
    withContext(main) {
        parseQRCode(deCompress, 1)
    }
}
