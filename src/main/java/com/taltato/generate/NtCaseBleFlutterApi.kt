/*
 * Delivers case connection changes and received data from Kotlin to Dart over two named channels.
 * Each call sends its arguments as one list through the shared case codec and passes a Result to
 * the callback: a reply of several elements is read as code, message and details, a single element
 * is success, and anything else, such as null, becomes a channel-error.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtCaseBleFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtCaseBleFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtCaseBlePigeonPigeonCodec()
    }
  }
  /**
   * The two MAC strings and the state travel in this positional order, and the state is encoded
   * with the codec's tag.
   */
  fun onCaseBleConnectionStateChanged(realMacArg: String, stateArg: NtCaseBleConnectionState, caseMacArg: String, callback: (Result<Unit>) -> Unit)
{
    // A suffix such as "2" moves the channel to a name ending in ".2", so only a listener
    // registered under that same name receives it.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_case_ble.NtCaseBleFlutterApi.onCaseBleConnectionStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(realMacArg, stateArg, caseMacArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtCaseBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtCaseBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The data is sent as a list of Long values, so each item is encoded as a separate standard
   * integer rather than as a byte array.
   */
  fun onCaseBleDataReceived(realMacArg: String, dataArg: List<Long>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_case_ble.NtCaseBleFlutterApi.onCaseBleDataReceived$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(realMacArg, dataArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtCaseBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtCaseBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
