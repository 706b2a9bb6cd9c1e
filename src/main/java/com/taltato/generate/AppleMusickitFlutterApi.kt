/*
 * Sends an Apple authorization result from Kotlin to Flutter on a channel named after the method
 * plus an optional suffix. The reply is reported back through a Result callback.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */ 
class AppleMusickitFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by AppleMusickitFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      nt_apple_musickit_pigeonPigeonCodec()
    }
  }
  fun onAppleAuthResult(successArg: Boolean, resultStringArg: String, callback: (Result<Unit>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.apple_musickit.AppleMusickitFlutterApi.onAppleAuthResult$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The arguments travel as a two-element list in parameter order.
    channel.send(listOf(successArg, resultStringArg)) {
      if (it is List<*>) {
        // A reply list longer than one element is read as the code, message and details of an
        // error; any shorter list counts as success.
        if (it.size > 1) {
          callback(Result.failure(NtAppleMusickitFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, such as null when no handler is listening, becomes a
        // connection error.
        callback(Result.failure(NtAppleMusickitPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
