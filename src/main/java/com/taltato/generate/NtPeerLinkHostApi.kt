/*
 * Receives peer-link calls from Flutter. setUp registers one message handler per method, on a
 * channel named after the interface and method plus an optional suffix. Each handler decodes the
 * positional argument list, calls the implementation, and replies with the list envelope from
 * NtPeerLinkPigeonPigeonUtils once the implementation's callback runs. Passing a null api removes
 * all four handlers, so setUp is also how handlers are detached.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtPeerLinkHostApi {
  /**
   * Each method answers through its callback. The Flutter caller gets no reply until that callback
   * runs, and a failure Result is sent back as an error envelope.
   */
  fun startScan(timeoutMs: Long, callback: (Result<Boolean>) -> Unit)
  fun stopScan(callback: (Result<Unit>) -> Unit)
  fun connect(item: NtPeerLinkScanItem, callback: (Result<Boolean>) -> Unit)
  fun disconnect(callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtPeerLinkHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtPeerLinkPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtPeerLinkHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtPeerLinkHostApi?, messageChannelSuffix: String = "") {
      // With suffix "2", channel names end in ".startScan.2". The Flutter caller must use the same
      // suffix, and so must a later setUp(…, null) call that clears these handlers.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_peer_link.NtPeerLinkHostApi.startScan$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The timeout is the first positional argument and is cast to Long, so the message
            // must be a list with a number at index 0.
            val timeoutMsArg = args[0] as Long
            api.startScan(timeoutMsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null api unregisters the handler for this channel.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_peer_link.NtPeerLinkHostApi.stopScan$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stopScan{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapError(error))
              } else {
                // A Unit result carries no value, so success is sent as a one-element list holding
                // null.
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_peer_link.NtPeerLinkHostApi.connect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The scan item is already an NtPeerLinkScanItem here, because the codec rebuilds tag
            // 129 before the handler sees the arguments.
            val itemArg = args[0] as NtPeerLinkScanItem
            api.connect(itemArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_peer_link.NtPeerLinkHostApi.disconnect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.disconnect{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtPeerLinkPigeonPigeonUtils.wrapResult(null))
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
