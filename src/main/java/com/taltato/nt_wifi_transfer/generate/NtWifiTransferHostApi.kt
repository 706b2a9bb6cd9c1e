/*
 * Receives calls from Dart for the Wi-Fi transfer plugin and hands them to an implementation.
 * Every method takes a callback instead of returning, so the work can finish later. setUp
 * registers one handler per method on its channel. Each handler unpacks the arguments by position,
 * calls the implementation and replies with the wrapped result or error. Calling setUp with a null
 * api removes all ten handlers.
 */
package com.taltato.nt_wifi_transfer.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtWifiTransferHostApi {
  /**
   * Each callback must be called once per request: Flutter allows one reply per message, and a
   * request that is never answered leaves the Dart call waiting.
   */
  fun connectWifi(ssid: String, password: String, timeoutMs: Long, callback: (Result<Boolean>) -> Unit)
  fun disconnectWifi(callback: (Result<Unit>) -> Unit)
  fun getWifiState(callback: (Result<WifiState>) -> Unit)
  fun connectTcp(endpoint: TcpEndpoint, timeoutMs: Long, callback: (Result<Boolean>) -> Unit)
  fun disconnectTcp(callback: (Result<Unit>) -> Unit)
  fun getTcpState(callback: (Result<TcpState>) -> Unit)
  fun tcpSend(packet: Uint8ListPacket, callback: (Result<Unit>) -> Unit)
  /**
   * A success may carry null, which Dart receives as no packet.
   */
  fun tcpSendSync(packet: Uint8ListPacket, options: TcpSyncOptions, callback: (Result<Uint8ListPacket?>) -> Unit)
  fun sendFile(localPath: String, options: FileSendOptions, callback: (Result<Boolean>) -> Unit)
  fun cancelSendFile(callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtWifiTransferHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      // This class has its own codec instance, created lazily and shared by all handlers.
      NtWifiTransferPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtWifiTransferHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtWifiTransferHostApi?, messageChannelSuffix: String = "") {
      // Same suffix rule as the Flutter API: "left" gives ".left", and an empty suffix adds
      // nothing.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block keeps one channel's setup apart from the next.
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.connectWifi$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The handler runs when Dart sends a message, and the reply object is kept until the
          // callback fires.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Positions follow the Dart call: ssid, password, then the timeout in milliseconds.
            val ssidArg = args[0] as String
            val passwordArg = args[1] as String
            val timeoutMsArg = args[2] as Long
            api.connectWifi(ssidArg, passwordArg, timeoutMsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null api clears the handler, so Dart calls on this channel get a null reply.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.disconnectWifi$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The message carries no arguments, so it is ignored.
          channel.setMessageHandler { _, reply ->
            api.disconnectWifi{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                // A Unit success is sent as a wrapped null.
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.getWifiState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getWifiState{ result: Result<WifiState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The current WifiState is sent back through the codec.
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.connectTcp$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The endpoint arrives already decoded by the codec as a TcpEndpoint.
            val endpointArg = args[0] as TcpEndpoint
            val timeoutMsArg = args[1] as Long
            api.connectTcp(endpointArg, timeoutMsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.disconnectTcp$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.disconnectTcp{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Like getWifiState, this takes nothing and returns the current state.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.getTcpState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getTcpState{ result: Result<TcpState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The current TcpState goes back the same way.
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.tcpSend$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val packetArg = args[0] as Uint8ListPacket
            // Replies with no value once the implementation calls back, or with the wrapped error
            // if the send failed.
            api.tcpSend(packetArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // This is the only method whose reply carries a packet.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.tcpSendSync$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val packetArg = args[0] as Uint8ListPacket
            // The options come second, decoded as TcpSyncOptions.
            val optionsArg = args[1] as TcpSyncOptions
            api.tcpSendSync(packetArg, optionsArg) { result: Result<Uint8ListPacket?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The reply packet, or null, is wrapped and sent back.
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.sendFile$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val localPathArg = args[0] as String
            // FileSendOptions arrives already decoded by the codec as the second argument.
            val optionsArg = args[1] as FileSendOptions
            api.sendFile(localPathArg, optionsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The Boolean from sendFile goes back once the callback fires.
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_wifi_transfer.NtWifiTransferHostApi.cancelSendFile$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // cancelSendFile takes no arguments and replies with a wrapped null.
          channel.setMessageHandler { _, reply ->
            api.cancelSendFile{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtWifiTransferPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // Cleared along with the other nine handlers when api is null.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
