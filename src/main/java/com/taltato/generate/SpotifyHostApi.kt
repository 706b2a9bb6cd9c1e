/*
 * Connects Flutter calls to a native Spotify handler by installing one BasicMessageChannel per
 * method on the given BinaryMessenger. Each channel is named
 * "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.<method>" plus an optional suffix, and all of
 * them share one lazily built codec. An incoming message carries its arguments as a positional
 * list, which the handler casts and passes to the matching SpotifyHostApi method together with a
 * callback. When that callback runs, the handler checks the Result and replies with either
 * wrapError or wrapResult. Calling setUp with a null api removes every handler instead.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface SpotifyHostApi {
  /**
   * Each method answers through its callback rather than a return value, and setUp replies only
   * from inside that callback, so no reply is sent until the implementation calls it.
   */
  fun initialize(clientId: String, redirectUri: String, callback: (Result<Unit>) -> Unit)
  fun authorize(scopes: List<String>, callback: (Result<Unit>) -> Unit)
  fun getPlayerContext(callback: (Result<PlayerContext?>) -> Unit)
  fun connect(callback: (Result<SpotifyResult>) -> Unit)
  fun disconnect(callback: (Result<Unit>) -> Unit)
  fun play(uri: String, callback: (Result<SpotifyResult>) -> Unit)
  fun resume(callback: (Result<SpotifyResult>) -> Unit)
  /**
   * The value arrives as a Long cast from the first positional argument and is passed on
   * unchanged.
   */
  fun seekTo(millionSecond: Long, callback: (Result<SpotifyResult>) -> Unit)
  fun getImage(uri: String, callback: (Result<ByteArray?>) -> Unit)
  fun stop(callback: (Result<Unit>) -> Unit)
  fun getCurrentTrack(callback: (Result<Track?>) -> Unit)

  companion object {
    /** The codec used by SpotifyHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access of codec and reused afterwards, so every channel that setUp creates
      // shares this one instance.
      NtSpotifySdkPigeonPigeonCodec()
    }
    /** Sets up an instance of `SpotifyHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: SpotifyHostApi?, messageChannelSuffix: String = "") {
      // For example, a suffix "main" becomes ".main", giving the name
      // "...SpotifyHostApi.initialize.main"; an empty suffix adds nothing, so there is no trailing
      // dot.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block keeps its own channel value in a separate scope, which lets every method
      // reuse the name channel.
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.initialize$separatedMessageChannelSuffix", codec)
        // A non-null api installs a handler; the else branch clears any handler already on this
        // channel name, so passing null detaches the method.
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The arguments are read by position, with clientId at index 0 and redirectUri at
            // index 1.
            val clientIdArg = args[0] as String
            val redirectUriArg = args[1] as String
            api.initialize(clientIdArg, redirectUriArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                // Methods whose Result is Unit have no value to send, so success replies with
                // wrapResult(null).
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.authorize$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Because of type erasure this cast checks only that the value is a List, not its
            // elements; a non-String element fails only when it is read as a String.
            val scopesArg = args[0] as List<String>
            api.authorize(scopesArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.getPlayerContext$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Methods without parameters ignore the incoming message, as the underscore shows.
          channel.setMessageHandler { _, reply ->
            api.getPlayerContext { result: Result<PlayerContext?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                // A successful result may still hold null, because PlayerContext is nullable here;
                // that null is passed to wrapResult unchanged.
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.connect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.connect { result: Result<SpotifyResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                // Success here always holds a SpotifyResult, since the callback's type is not
                // nullable, so the reply carries one of its values.
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.disconnect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.disconnect { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.play$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The track or context URI is the only positional argument, at index 0.
            val uriArg = args[0] as String
            api.play(uriArg) { result: Result<SpotifyResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.resume$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.resume { result: Result<SpotifyResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.seekTo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Only index 0 is read, and it must already be a Long for the cast to succeed.
            val millionSecondArg = args[0] as Long
            api.seekTo(millionSecondArg) { result: Result<SpotifyResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.getImage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val uriArg = args[0] as String
            // The image bytes are nullable, so a success with no data replies with
            // wrapResult(null), just as the Unit methods do.
            api.getImage(uriArg) { result: Result<ByteArray?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.stop$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stop { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                // Stop follows the same Unit pattern as disconnect: an error reply or an empty
                // success.
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.getCurrentTrack$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getCurrentTrack { result: Result<Track?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSpotifySdkPigeonPigeonUtils.wrapResult(data))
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
