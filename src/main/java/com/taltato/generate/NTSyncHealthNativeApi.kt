/*
 * Lets Flutter reach native health-sync code; setUp installs one channel per method under the
 * nt_sync_health prefix. Two kinds of handler are mixed. Methods with a callback reply only when
 * the implementation calls back, while startGoogleHealthSync and stopGoogleHealthSync run inside a
 * try and reply [null] or the wrapped error as soon as they return. SyncType and StravaParameters
 * arguments arrive decoded by NTSyncHealthPigeonMessagesPigeonCodec. A null api clears every
 * handler.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NTSyncHealthNativeApi {
  fun isGoogleHealthAvailable(callback: (Result<Boolean>) -> Unit)
  fun hasGoogleHealthPermissions(callback: (Result<Boolean>) -> Unit)
  fun startGoogleHealthSync(userInfo: String, type: SyncType)
  fun stopGoogleHealthSync()
  fun stravaAuthorize(params: StravaParameters, callback: (Result<String?>) -> Unit)

  companion object {
    /** The codec used by NTSyncHealthNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first use and shared by all five channels.
      NTSyncHealthPigeonMessagesPigeonCodec()
    }
    /** Sets up an instance of `NTSyncHealthNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NTSyncHealthNativeApi?, messageChannelSuffix: String = "") {
      // An empty suffix leaves names ending at the method name; any other suffix is appended after
      // a dot.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.isGoogleHealthAvailable$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // There are no arguments, so the message is ignored and only the callback's Boolean is
          // returned.
          channel.setMessageHandler { _, reply ->
            api.isGoogleHealthAvailable{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // An error passed to the callback is sent as the three-element error list, and a
              // value is sent as a one-element list.
              if (error != null) {
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.hasGoogleHealthPermissions$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Same shape as isGoogleHealthAvailable, for the permission check.
          channel.setMessageHandler { _, reply ->
            api.hasGoogleHealthPermissions{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.startGoogleHealthSync$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments come in order: the userInfo string, then the SyncType rebuilt from codec
            // tag 129.
            val userInfoArg = args[0] as String
            val typeArg = args[1] as SyncType
            // The call runs before the reply. Only exceptions it throws become error replies,
            // because the casts above sit outside the try.
            val wrapped: List<Any?> = try {
              api.startGoogleHealthSync(userInfoArg, typeArg)
              listOf(null)
            } catch (exception: Throwable) {
              NTSyncHealthPigeonMessagesPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.stopGoogleHealthSync$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Ignores the message and replies [null] once stopGoogleHealthSync returns.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.stopGoogleHealthSync()
              listOf(null)
            } catch (exception: Throwable) {
              NTSyncHealthPigeonMessagesPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.stravaAuthorize$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // StravaParameters arrives decoded from codec tag 131.
            val paramsArg = args[0] as StravaParameters
            api.stravaAuthorize(paramsArg) { result: Result<String?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                // The authorisation result may be null, which is sent as [null], the same shape as
                // a success with no value.
                val data = result.getOrNull()
                reply.reply(NTSyncHealthPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null api removes the handler for this channel, as in the four blocks above.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
