/*
 * Defines the media-session operations Dart can call on Android and wires an implementation to one
 * BasicMessageChannel per operation. setUp registers a handler on each channel that unpacks the
 * argument list, calls the matching method and replies with wrapResult or wrapError. Dart
 * therefore always receives either a one-element list or a three-element error list. Every method
 * except setUpWhiteList answers through a callback, which lets the implementation reply after
 * asynchronous work; setUpWhiteList returns directly, and the handler catches its exceptions.
 * Passing null as api removes every handler, so calls from Dart then find no handler on this side.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtMediaSessionNativeApi {
  /**
   * Icon bytes travel as a ByteArray, which the standard codec encodes natively.
   */
  fun getMediaIcon(packageName: String, callback: (Result<ByteArray?>) -> Unit)
  fun getMediaSession(callback: (Result<Unit>) -> Unit)
  /**
   * A successful null MediaMetaData is sent as a list holding null, which Dart reads as success
   * with no value rather than as an error.
   */
  fun getRecentMedia(sessionName: String, callback: (Result<MediaMetaData?>) -> Unit)
  fun playMedia(sessionName: String, mediaId: String?, callback: (Result<Boolean>) -> Unit)
  fun connectSession(sessionName: String, callback: (Result<Boolean>) -> Unit)
  fun stopPlay(sessionName: String, callback: (Result<Unit>) -> Unit)
  fun resumePlay(callback: (Result<Boolean>) -> Unit)
  fun playNext(sessionName: String, callback: (Result<Unit>) -> Unit)
  fun playPrevious(sessionName: String, callback: (Result<Unit>) -> Unit)
  fun seekTo(millionSecond: Long, callback: (Result<Boolean>) -> Unit)
  fun stopSeekTo(callback: (Result<Boolean>) -> Unit)
  fun pausePlay(callback: (Result<Unit>) -> Unit)
  /**
   * The value may arrive from Dart as any Number; the handler converts it to Double before calling
   * this.
   */
  fun setVolume(sessionName: String, value: Double, callback: (Result<Boolean>) -> Unit)
  fun destroy(callback: (Result<Unit>) -> Unit)
  /**
   * This is the only synchronous member: it returns nothing and reports failure by throwing.
   */
  fun setUpWhiteList(whiteApps: List<WhiteListApp>)

  companion object {
    /** The codec used by NtMediaSessionNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access and shared by every channel set up here; NtMediaSessionFlutterApi
      // creates its own instance of the same codec class.
      NtMediaSessionPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtMediaSessionNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtMediaSessionNativeApi?, messageChannelSuffix: String = "") {
      // For example, the suffix "2" makes every channel name end in .2, so a second implementation
      // can be registered alongside the first without replacing its handlers.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block keeps its channel variable local, so the blocks stay independent of one
      // another.
      run {
        // Setting a handler on a channel name replaces whatever handler the messenger already held
        // for that name.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.getMediaIcon$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The message is the argument list sent from Dart. Position 0 holds the package name,
            // and the cast fails if that position is missing or is not a String.
            val packageNameArg = args[0] as String
            // The callback captures the reply object, so the implementation may finish and answer
            // after this handler has returned.
            api.getMediaIcon(packageNameArg) { result: Result<ByteArray?> ->
              val error = result.exceptionOrNull()
              // A failure becomes the three-part error list; the value is read out only when there
              // is no exception.
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // Clearing the handler lets a later setUp with null detach an implementation that was
          // registered earlier.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.getMediaSession$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // This operation takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            api.getMediaSession{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                // A Unit result has nothing to send, so success is answered with a list holding
                // null.
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.getRecentMedia$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            api.getRecentMedia(sessionNameArg) { result: Result<MediaMetaData?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.playMedia$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            // The second argument is optional and may arrive as null.
            val mediaIdArg = args[1] as String?
            api.playMedia(sessionNameArg, mediaIdArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.connectSession$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            api.connectSession(sessionNameArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                // At this point the result succeeded, so getOrNull returns the Boolean value
                // rather than null.
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Channel names share one prefix and differ only by the method name and suffix, so
        // renaming a method here needs the same rename on the Dart side.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.stopPlay$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            api.stopPlay(sessionNameArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.resumePlay$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Unlike stopPlay, resumePlay takes no session name, so the message is not read.
          channel.setMessageHandler { _, reply ->
            api.resumePlay{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.playNext$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            // If the implementation never invokes the callback, Dart never receives an answer for
            // that call.
            api.playNext(sessionNameArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.playPrevious$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // This handler has the same session-name-only shape as playNext; the argument list
            // must carry the name at index 0.
            val sessionNameArg = args[0] as String
            api.playPrevious(sessionNameArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.seekTo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val millionSecondArg = args[0] as Long
            api.seekTo(millionSecondArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.stopSeekTo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stopSeekTo{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.pausePlay$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.pausePlay{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.setVolume$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionNameArg = args[0] as String
            // Dart may send a whole number, so the value is read as any Number and converted to
            // Double; for example, 1 becomes 1.0.
            val valueArg = (args[1] as Number).toDouble()
            api.setVolume(sessionNameArg, valueArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.destroy$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.destroy{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtMediaSessionPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.setUpWhiteList$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The cast is unchecked because of generic erasure, so the elements are not verified
            // to be WhiteListApp until they are used.
            val whiteAppsArg = args[0] as List<WhiteListApp>
            // Because setUpWhiteList returns instead of calling back, its exceptions are caught
            // here and turned into the error list; success replies with a list holding null.
            val wrapped: List<Any?> = try {
              api.setUpWhiteList(whiteAppsArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtMediaSessionPigeonPigeonUtils.wrapError(exception)
            }
            // The reply is sent before the handler returns, unlike the callback-based operations,
            // which may reply later.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
