/*
 * Sends media-session events from Android to Dart, using one BasicMessageChannel per event and the
 * shared codec for all of them. Each call builds the channel name, sends its arguments as a list
 * and turns the reply into a Result for the caller's callback. A reply list longer than one is an
 * error from Dart, a shorter list is success, and anything else, such as no handler answering, is
 * a connection error. The suffix lets several instances talk on separate channels.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtMediaSessionFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtMediaSessionFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created lazily on first use and then shared by every instance of this class.
      NtMediaSessionPigeonPigeonCodec()
    }
  }
  fun onActiveSessionChange(appsArg: List<MediaSessionApp>?, callback: (Result<Unit>) -> Unit)
{
    // A non-empty suffix is joined with a dot; for example, "left" gives channel names ending in
    // .onActiveSessionChange.left. An empty suffix adds nothing.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.onActiveSessionChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(appsArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          // An error reply holds the code, message and details in that order, and they are rebuilt
          // here as NtMediaSessionFlutterError.
          callback(Result.failure(NtMediaSessionFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtMediaSessionPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onPlayStateChange(packageNameArg: String, stateArg: PlayState, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.onPlayStateChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Both arguments go into one list, in the order the Dart handler reads them.
    channel.send(listOf(packageNameArg, stateArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtMediaSessionFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtMediaSessionPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onMetaDataChange(metaDataArg: MediaMetaData, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.onMetaDataChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(metaDataArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtMediaSessionFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtMediaSessionPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
