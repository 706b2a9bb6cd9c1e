/*
 * Sends peer-link events from Kotlin to Flutter. Each call opens a BasicMessageChannel under a
 * name for that method and sends its arguments as a positional list. The reply becomes a Result
 * for the callback: a one-element list is success, a longer list is an error triple, and anything
 * else is a connection error.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtPeerLinkFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtPeerLinkFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtPeerLinkPigeonPigeonCodec()
    }
  }
  fun onScanResult(itemsArg: List<NtPeerLinkScanItem>, callback: (Result<Unit>) -> Unit)
{
    // An empty suffix leaves the base name as it is, while suffix "left" gives
    // "...onScanResult.left". The Flutter side must listen on exactly this name.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_peer_link.NtPeerLinkFlutterApi.onScanResult$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(itemsArg)) {
      if (it is List<*>) {
        // An error reply is read as code, message and details at indices 0, 1 and 2.
        if (it.size > 1) {
          callback(Result.failure(NtPeerLinkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a List, such as a null reply when nothing handles the channel, is
        // reported as a channel-error.
        callback(Result.failure(NtPeerLinkPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onConnectionChanged(peerBdAddrArg: String, connectedArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_peer_link.NtPeerLinkFlutterApi.onConnectionChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(peerBdAddrArg, connectedArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtPeerLinkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtPeerLinkPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
