/*
 * Sends noise-level events from native code to Dart over Flutter message channels, using the
 * standard codec. Each call builds its channel name from the optional suffix, sends its arguments,
 * and decodes the reply list into a Result for the caller's callback.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NoiseLevelFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NoiseLevelFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
  }
  fun noiseLevelStatusChanged(dbArg: Double, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.noise_level.NoiseLevelFlutterApi.noiseLevelStatusChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The single Double is wrapped in a one-element list, the positional argument format the
    // receiving side reads.
    channel.send(listOf(dbArg)) {
      // A reply list of size 1 means success. A longer list is [code, message, details], so ["x",
      // "oops", null] becomes a failure with code "x". Anything that is not a list, such as null,
      // is reported as a connection error naming this channel.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtNoiseLevelFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtNoiseLevelPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun notifyFail(callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.noise_level.NoiseLevelFlutterApi.notifyFail$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // This call has no arguments, so null is sent instead of a list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtNoiseLevelFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtNoiseLevelPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
