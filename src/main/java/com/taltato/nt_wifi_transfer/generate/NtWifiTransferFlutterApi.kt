/*
 * Calls from Kotlin into Dart for the Wi-Fi transfer plugin: Wi-Fi state, TCP state, received
 * packets and file-send progress. Each method builds the channel name with the optional suffix and
 * sends its arguments as one list through the shared codec. It then maps the reply to a Result
 * given to the callback.
 */
package com.taltato.nt_wifi_transfer.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtWifiTransferFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtWifiTransferFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first use and shared by every call of this class.
      NtWifiTransferPigeonPigeonCodec()
    }
  }
  fun onWifiStateChanged(stateArg: WifiState, reasonArg: WifiStateReason, detailArg: String?, callback: (Result<Unit>) -> Unit)
{
    // A suffix "left" gives ".left" on the channel name, and an empty suffix adds nothing; the
    // Dart side must use the same suffix.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferFlutterApi.onWifiStateChanged$separatedMessageChannelSuffix"
    // A new channel is made per call; it only sends, so no handler is set on it.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Argument order must match the Dart handler's: state, reason, then detail, which may be null.
    channel.send(listOf(stateArg, reasonArg, detailArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          // A reply list with more than one item is an error made of code, message and details, in
          // that order.
          callback(Result.failure(NtWifiTransferFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Any reply that is not a list, such as null when no Dart handler is set, becomes a
        // connection error.
        callback(Result.failure(NtWifiTransferPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onTcpStateChanged(stateArg: TcpState, reasonArg: String?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferFlutterApi.onTcpStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Sends the state and the optional reason text.
    channel.send(listOf(stateArg, reasonArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtWifiTransferFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtWifiTransferPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onTcpPacketReceived(packetArg: Uint8ListPacket, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferFlutterApi.onTcpPacketReceived$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The packet is sent as its own codec type.
    channel.send(listOf(packetArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtWifiTransferFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtWifiTransferPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onFileSendProgress(sentArg: Long, totalArg: Long, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferFlutterApi.onFileSendProgress$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Sent and total are passed as given; the callback only learns whether Dart received them.
    channel.send(listOf(sentArg, totalArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtWifiTransferFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtWifiTransferPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
