/*
 * Turns the device's remote profile into a Flutter profile, logs the change and sends it to
 * Flutter on the main thread. If the remote profile is missing, it waits 300 ms once. A profile
 * without a graph is sent as null, so Flutter is still told about the change.
 */
package com.taltato.telvaza.view

import android.util.Log
import com.telvaza.aspen.IProfileCapability
import com.taltato.base.util.Logger
import com.taltato.generate.TelvazaProfile
import com.taltato.generate.TelvazaProfileGraph
import com.taltato.generate.DeviceInfo
import com.taltato.log.FileLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * APS Profile data state
 *
 */
internal suspend fun AudidoViewModel.observeApsProfile(calibration: IProfileCapability) {
    // Give the device one short chance to deliver its remote profile
    if (calibration.remoteProfile == null) {
        delay(300)
    }
    // The left, right and frequency lists are each mapped element by element to Double; a list
    // missing from the graph stays null.
    val ntProfile =
        if (calibration.remoteProfile?.profileGraph == null) null
        else TelvazaProfile(calibration.remoteProfile?.id,
            calibration.processingOn(),
            TelvazaProfileGraph(
                calibration.remoteProfile?.profileGraph?.left?.map { it.toDouble() },
                calibration.remoteProfile?.profileGraph?.right?.map { it.toDouble() },
                calibration.remoteProfile?.profileGraph?.frequencies?.map { it.toDouble() }
            )
        )
    val logger: com.taltato.log.Logger = Logger
    val tag = logger.TAG
    val depth = logger.depth
    // The message and its trace info always go to FileLog, and go to logcat only when
    // logger.isDebug is set.
    if (logger.isCanLogger(true)) {
        val message = "$TAG apsObserver device profile change"
        if (message.isNotEmpty()) {
            val (traceTag, traceInfo) = logger.getTrace(depth)
            FileLog.print(3, logger.sdf.format(Date()), tag, "$message $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }
    // The Flutter API is called on Dispatchers.Main, and its result callback is ignored.
    withContext(Dispatchers.Main) {
        telvazaFlutterApi.audioProfileChanged(DeviceInfo(currentMac, currentModelId),
            ntProfile
        ) { it ->
        }
    }
}
