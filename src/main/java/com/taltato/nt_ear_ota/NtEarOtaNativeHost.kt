/*
 * Exposes six operations to Dart, each on its own message channel whose name ends in the method
 * name. setUp binds every channel to a handler that unpacks the argument list and casts its first
 * element. The handler then calls the matching method on the supplied implementation and turns the
 * Result passed to its callback into a reply list through NtEarOtaPigeonPigeonUtils. All channels
 * share one codec, so argument objects are rebuilt from bytes by NtEarOtaPigeonPigeonCodec.
 * Calling setUp with a null implementation clears the same handlers.
 */
package com.taltato.nt_ear_ota

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtEarOtaNativeHost {
  /**
   * Each method answers through its callback rather than a return value, and every call of the
   * callback sends a reply to the waiting Dart call, so an implementation should call it once per
   * request.
   */
  fun prepareDevice(args: NtEarOtaPrepareDeviceArgs, callback: (Result<Boolean>) -> Unit)
  fun openTransport(args: NtEarOtaTransportOpenArgs, callback: (Result<Boolean>) -> Unit)
  fun writeTransport(args: NtEarOtaTransportWriteArgs, callback: (Result<Boolean>) -> Unit)
  fun closeTransport(sessionId: String, callback: (Result<Unit>) -> Unit)
  fun startSdk(args: NtEarOtaSdkStartArgs, callback: (Result<Boolean>) -> Unit)
  fun stopSdk(deviceMac: String, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtEarOtaNativeHost. */
    val codec: MessageCodec<Any?> by lazy {
      NtEarOtaPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtEarOtaNativeHost` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtEarOtaNativeHost?, messageChannelSuffix: String = "") {
      // An empty suffix leaves the names as they are, while a suffix such as "left" yields names
      // like ...prepareDevice.left, so several implementations can sit side by side on one
      // messenger, each matched by a Dart side using the same suffix.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        // The channel name is the key Dart sends to and must match the Dart side exactly, suffix
        // included.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.prepareDevice$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive as a list in parameter order, so the single parameter is element 0;
            // a message of another shape throws here before the implementation is called.
            val argsArg = args[0] as NtEarOtaPrepareDeviceArgs
            api.prepareDevice(argsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // A failed Result becomes a three-element error list and a successful one a
              // one-element list, which is how the Dart side tells them apart.
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null implementation removes the handler, so later calls on this channel go
          // unanswered by this class.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.openTransport$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val argsArg = args[0] as NtEarOtaTransportOpenArgs
            api.openTransport(argsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.writeTransport$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val argsArg = args[0] as NtEarOtaTransportWriteArgs
            api.writeTransport(argsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.closeTransport$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // closeTransport takes a bare String rather than an argument object, so the codec's
            // standard string decoding applies.
            val sessionIdArg = args[0] as String
            api.closeTransport(sessionIdArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                // Unit results reply with a null value, which Dart reads as a completed void call.
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.startSdk$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val argsArg = args[0] as NtEarOtaSdkStartArgs
            api.startSdk(argsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.stopSdk$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceMacArg = args[0] as String
            api.stopSdk(deviceMacArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtEarOtaPigeonPigeonUtils.wrapResult(null))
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
