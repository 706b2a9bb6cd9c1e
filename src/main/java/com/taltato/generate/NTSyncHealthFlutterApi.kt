/*
 * Asks Flutter for sync data. getSyncData sends [userInfo, type] on the method's channel plus
 * optional suffix and gives the callback either a list of SynData or a failure.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NTSyncHealthFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NTSyncHealthFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NTSyncHealthPigeonMessagesPigeonCodec()
    }
  }
  fun getSyncData(userInfoArg: String, typeArg: SyncType, callback: (Result<List<SynData>>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_sync_health.NTSyncHealthFlutterApi.getSyncData$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The codec writes the SyncType argument as tag 129 followed by its raw value.
    channel.send(listOf(userInfoArg, typeArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NTSyncHealthFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // A success that carries null still fails with "null-error", because the result type is
          // a non-null list.
          if (it[0] == null) {
            callback(Result.failure(NTSyncHealthFlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
          } else {
            // The cast is unchecked; the elements are whatever the codec decoded, which is SynData
            // for tag 130.
            val output = it[0] as List<SynData>
            callback(Result.success(output))
          }
        }
      } else {
        callback(Result.failure(NTSyncHealthPigeonMessagesPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
