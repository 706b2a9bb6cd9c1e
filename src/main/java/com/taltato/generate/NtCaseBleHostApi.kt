/*
 * Declares the calls Dart can make into Kotlin for the case link and wires an implementation to
 * three named channels. setUp registers a handler for each method; the handler unpacks the
 * argument list by position, calls the implementation, and replies only when the implementation's
 * callback fires, turning a failure into an error triple and a success into a one-element list.
 * Calling setUp with a null api removes the handlers.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtCaseBleHostApi {
  /**
   * The reply to Dart is sent from inside the callback, so no answer goes back until the
   * implementation invokes it.
   */
  fun connect(realMac: String, callback: (Result<Unit>) -> Unit)
  fun disconnect(realMac: String, callback: (Result<Unit>) -> Unit)
  fun sendData(realMac: String, data: List<Long>, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtCaseBleHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtCaseBlePigeonPigeonCodec()
    }
    /** Sets up an instance of `NtCaseBleHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtCaseBleHostApi?, messageChannelSuffix: String = "") {
      // With suffix "x", the connect channel becomes "...NtCaseBleHostApi.connect.x", and only
      // senders using that same name reach these handlers.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_case_ble.NtCaseBleHostApi.connect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Runs when a message arrives on this channel; the message is the argument list decoded
          // by the case codec.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A missing or non-string first argument throws here, before the implementation is
            // called.
            val realMacArg = args[0] as String
            api.connect(realMacArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // A failure is sent back as the three-element list of code, message and details.
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapError(error))
              } else {
                // A success sends a single null element, because these methods return nothing.
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // A null api unregisters the handler, so messages on this channel stop reaching Kotlin.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_case_ble.NtCaseBleHostApi.disconnect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            api.disconnect(realMacArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_case_ble.NtCaseBleHostApi.sendData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // The cast does not check each element, so the items keep whatever number type the
            // codec decoded.
            val dataArg = args[1] as List<Long>
            api.sendData(realMacArg, dataArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtCaseBlePigeonPigeonUtils.wrapResult(null))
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
