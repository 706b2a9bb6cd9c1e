/*
 * Lets Flutter drive native audio playback. setUp installs one message channel per method, and
 * each handler unpacks the argument list, calls the AudioApi implementation and replies only when
 * that implementation invokes its callback. Replies always have the list shape made by
 * AudioApiPigeonUtils: one element on success, and code, message and details on failure. Calling
 * setUp again with a null api removes every handler.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface AudioApi {
  fun play(url: String, callback: (Result<Unit>) -> Unit)
  fun pause(callback: (Result<Unit>) -> Unit)
  fun resume(callback: (Result<Unit>) -> Unit)
  fun stop(callback: (Result<Unit>) -> Unit)
  fun getPlaybackState(callback: (Result<PlaybackState>) -> Unit)

  companion object {
    /** The codec used by AudioApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first use. It adds PlaybackState to the standard types so that getPlaybackState
      // replies can carry it.
      AudioApiPigeonCodec()
    }
    /** Sets up an instance of `AudioApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: AudioApi?, messageChannelSuffix: String = "") {
      // A suffix such as "left" turns the play channel name into "...AudioApi.play.left". The
      // empty default leaves names ending at the method name, and the Flutter side must use the
      // same suffix for messages to arrive.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.audio.AudioApi.play$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The message is the argument list; for play, its first element is the URL string.
            val urlArg = args[0] as String
            // The handler returns at once, and the reply is sent later, when and where the
            // implementation calls back.
            api.play(urlArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(AudioApiPigeonUtils.wrapError(error))
              } else {
                // A Unit success is sent as the one-element list [null].
                reply.reply(AudioApiPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // A null api unregisters this channel's handler.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.audio.AudioApi.pause$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // pause, resume and stop take no arguments, so the message is ignored; they reply the
          // same way as play.
          channel.setMessageHandler { _, reply ->
            api.pause{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(AudioApiPigeonUtils.wrapError(error))
              } else {
                reply.reply(AudioApiPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.audio.AudioApi.resume$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.resume{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(AudioApiPigeonUtils.wrapError(error))
              } else {
                reply.reply(AudioApiPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.audio.AudioApi.stop$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stop{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(AudioApiPigeonUtils.wrapError(error))
              } else {
                reply.reply(AudioApiPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.audio.AudioApi.getPlaybackState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getPlaybackState{ result: Result<PlaybackState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(AudioApiPigeonUtils.wrapError(error))
              } else {
                // On success the PlaybackState goes into the reply list and is encoded under the
                // codec's PlaybackState tag.
                val data = result.getOrNull()
                reply.reply(AudioApiPigeonUtils.wrapResult(data))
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
