/*
 * Sends calls from native code to Dart over BasicMessageChannels, with one channel per method. The
 * channel name gets ".suffix" appended when a suffix is set. Each call wraps its arguments in a
 * list and sends it. The reply decides the callback: a list longer than one element is an error,
 * any other list is success, and anything that is not a list, including a null reply, becomes a
 * connection error.
 */
package com.taltato.nt_ear_ota

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class NtEarOtaFlutterCallbacks(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtEarOtaFlutterCallbacks. */
    val codec: MessageCodec<Any?> by lazy {
      NtEarOtaPigeonPigeonCodec()
    }
  }
  fun onTransportBytes(sessionIdArg: String, payloadArg: List<Long>, callback: (Result<Unit>) -> Unit) {
    // For example, suffix "left" gives a channel name ending in onTransportBytes.left, while an
    // empty suffix leaves the base name.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear_ota.NtEarOtaFlutterCallbacks.onTransportBytes$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(sessionIdArg, payloadArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          // Error replies are read as code, message and details at indexes 0, 1 and 2, with
          // details cast to a nullable String.
          callback(Result.failure(NtEarOtaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarOtaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onSdkEvent(eventArg: NtEarOtaSdkEvent, callback: (Result<Unit>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear_ota.NtEarOtaFlutterCallbacks.onSdkEvent$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(eventArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarOtaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarOtaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
