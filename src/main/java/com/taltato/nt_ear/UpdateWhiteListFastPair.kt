/*
 * Asks the Flutter side for the fast-pair IDs of an unknown-product config and records each
 * non-empty ID in the device manager's fast-pair map. IDs without a native product also get their
 * mapping and model-to-project entries cached, and the returned list then configures the product;
 * a failed query is only logged.
 */
package com.taltato.nt_ear

import android.util.Log
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.DeviceMapping
import com.taltato.earbase.unknown.entity.DeviceMappingCache
import com.taltato.earbase.unknown.entity.UnknownConfigs
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

// Writes an info line to the file log and, in debug builds, to logcat
private inline fun logInfo(message: () -> String) {
    val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
    val tag = logger.TAG
    val depth = logger.depth
    // The message lambda runs only when logging is allowed, so callers pay for string building
    // only then; empty messages are dropped.
    if (logger.isCanLogger(true)) {
        val msg = message()
        if (msg.isNotEmpty()) {
            val (traceTag, traceSuffix) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$msg $traceSuffix")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$msg $traceSuffix")
            }
        }
    }
}

internal fun NtEarPlugin.queryFastPairIds(
    configs: UnknownConfigs,
    unknownProduct: UnknownProduct,
    from: Int
) {
    // With no Flutter API attached, nothing is queried and no callback fires.
    flutterApi?.let { api ->
        api.queryFastPairId(configs.id) { result ->
            result.getOrNull()?.forEach { nId ->
                if (nId.isNotEmpty()) {
                    // Add to fast pair list
                    IOTDeviceManager.allFastPairMap[nId] = nId
                    logInfo { "unknown_widget queryFastPairId onSuccess fastPairID:$nId" }

                    // Skip models that already have a native product
                    if (!isNativeProductForModel(nId)) {
                        // The fast-pair ID serves as both model ID and fast-pair ID, and the
                        // caller's from value becomes the device type.
                        DeviceMappingCache.saveDeviceMapping(
                            DeviceMapping(
                                projectId = configs.id,
                                modelId = nId,
                                fastPairId = nId,
                                deviceType = from
                            )
                        )

                        DeviceMappingCache.saveModelToProjectMap(nId, configs.id)
                    }
                }
            }
            result.getOrNull()?.let {
                if (it.isNotEmpty()) {
                    // Receives the whole returned list, including any empty IDs that the loop
                    // above skipped.
                    unknownProduct.initProductConfigs(configs, it)
                }
            }

            // On failure getOrNull is null, so the registration and configuration steps above do
            // nothing.
            result.exceptionOrNull()?.let {
                logInfo { "unknown_widget queryFastPairId onFailure: ${it.message}" }
            }
        }
    }

}
