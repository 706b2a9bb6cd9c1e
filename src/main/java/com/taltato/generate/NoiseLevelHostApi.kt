/*
 * Lets Dart start and stop noise-level measurement on the native side. setUp registers a handler
 * for each method on channels named with the optional suffix, using the standard codec. Each
 * handler calls the implementation and replies once its callback delivers a Result. A null api
 * removes both handlers.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NoiseLevelHostApi {
  /**
   * Carries no payload on success, so the handler replies with a wrapped null.
   */
  fun start(callback: (Result<Unit>) -> Unit)
  /**
   * shouldStopSession arrives as the first list element and must be a non-null Boolean, or the
   * cast throws before stop runs.
   */
  fun stop(shouldStopSession: Boolean, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NoiseLevelHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `NoiseLevelHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NoiseLevelHostApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.noise_level.NoiseLevelHostApi.start$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.start{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtNoiseLevelPigeonPigeonUtils.wrapError(error))
              } else {
                // Unit has no value to send, so success is always encoded as wrapResult(null)
                // rather than from the Result's contents.
                reply.reply(NtNoiseLevelPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.noise_level.NoiseLevelHostApi.stop$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val shouldStopSessionArg = args[0] as Boolean
            api.stop(shouldStopSessionArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtNoiseLevelPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtNoiseLevelPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
