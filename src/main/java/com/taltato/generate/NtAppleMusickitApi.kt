/*
 * Binds a single authorization call, appleAuthorize, to a Flutter message channel that uses the
 * nt_apple_musickit_pigeonPigeonCodec codec. setUp registers a handler that takes the developer
 * token from the first message element, calls the implementation, and replies when the callback
 * delivers a Result. Passing a null api removes the handler.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtAppleMusickitApi {
  /**
   * Success carries no value, so the reply is always a wrapped null and only failures carry
   * information back.
   */
  fun appleAuthorize(developerToken: String, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtAppleMusickitApi. */
    val codec: MessageCodec<Any?> by lazy {
      nt_apple_musickit_pigeonPigeonCodec()
    }
    /** Sets up an instance of `NtAppleMusickitApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtAppleMusickitApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apple_musickit.NtAppleMusickitApi.appleAuthorize$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The token must be a non-null String; otherwise the cast throws and the
            // implementation is never called.
            val developerTokenArg = args[0] as String
            api.appleAuthorize(developerTokenArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtAppleMusickitPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtAppleMusickitPigeonPigeonUtils.wrapResult(null))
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
