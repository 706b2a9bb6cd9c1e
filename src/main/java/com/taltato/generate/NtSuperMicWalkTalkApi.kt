/*
 * Serves two requests that Dart sends over the super-mic channels: one asks native code for the
 * current output device, the other reports a change of super-mic device. setUp binds each method
 * to its own BasicMessageChannel, named after the method plus an optional suffix. Each handler
 * decodes the argument list with the shared codec. It replies with a one-element list on success,
 * or with a three-element error list built by NtSupermicWalkTalkPigeonUtils. Passing a null api
 * clears both handlers, and a later setUp on the same messenger replaces them.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtSuperMicWalkTalkApi {
  /**
   * On success the OutputDevice given to callback is sent back as the only element of the reply; a
   * failure is sent through wrapError instead.
   */
  fun getOutputDevice(callback: (Result<OutputDevice>) -> Unit)
  /**
   * device comes from the first slot of the incoming argument list and may be null; a success
   * reply always carries null, so only success or failure reaches Dart.
   */
  fun notifySuperMicChange(device: SuperMicDevice?, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtSuperMicWalkTalkApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access; this instance is separate from the one NtSuperMicWalkTalkFlutterApi
      // creates, though both use the same tag table.
      NtSupermicWalkTalkPigeonCodec()
    }
    /** Sets up an instance of `NtSuperMicWalkTalkApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtSuperMicWalkTalkApi?, messageChannelSuffix: String = "") {
      // An empty suffix leaves the base name unchanged; a suffix "b" gives a name ending in
      // ".getOutputDevice.b", so each suffix gets channels of its own.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkApi.getOutputDevice$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because this request takes no arguments.
          channel.setMessageHandler { _, reply ->
            api.getOutputDevice{ result: Result<OutputDevice> ->
              val error = result.exceptionOrNull()
              // exceptionOrNull is tested first, so a failed Result never reaches getOrNull.
              if (error != null) {
                reply.reply(NtSupermicWalkTalkPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSupermicWalkTalkPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null api removes any handler earlier registered under this name, so requests on it
          // get no native answer.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkApi.notifySuperMicChange$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // message must be a list whose slot 0 holds a SuperMicDevice or null; any other shape
          // fails the casts inside the handler.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as SuperMicDevice?
            api.notifySuperMicChange(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSupermicWalkTalkPigeonUtils.wrapError(error))
              } else {
                // Success is the one-element list [null], which Dart reads as success with no
                // value.
                reply.reply(NtSupermicWalkTalkPigeonUtils.wrapResult(null))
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
