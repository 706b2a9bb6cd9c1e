/*
 * Sends host-side events to the Dart side, each method on its own BasicMessageChannel named from a
 * fixed prefix, the method name and an optional suffix. Arguments go out as a positional list. All
 * three methods decode the reply the same way: a list with more than one element is an error of
 * code, message and details, a shorter list is success, and anything else is a connection error.
 * Callers learn the outcome only through the callback.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class SpotifyFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by SpotifyFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created once on first use and shared by every instance of the class.
      NtSpotifySdkPigeonPigeonCodec()
    }
  }
  fun onPlayerContextChange(
    contextArg: PlayerContext?,
    callback: (Result<Unit>) -> Unit
  ) {
    // An empty suffix adds nothing; suffix "a" gives a name ending in ".onPlayerContextChange.a",
    // so instances built with different suffixes use distinct channels.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.spotify_sdk.SpotifyFlutterApi.onPlayerContextChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // A new channel is built on each call, and this lambda runs later, when the reply arrives.
    channel.send(listOf(contextArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          // Index 2 is read, so an error reply needs three elements; [code, message, null] becomes
          // an error with null details.
          callback(Result.failure(NtSpotifySdkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A null or non-list reply ends here as a connection error naming the channel.
        callback(Result.failure(NtSpotifySdkPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onPlayerStateChange(
    playerStateArg: PlayerState,
    callback: (Result<Unit>) -> Unit
  ) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.spotify_sdk.SpotifyFlutterApi.onPlayerStateChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(playerStateArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSpotifySdkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSpotifySdkPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onAuthResult(
    successArg: Boolean,
    resultStringArg: String,
    callback: (Result<Unit>) -> Unit
  ) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.spotify_sdk.SpotifyFlutterApi.onAuthResult$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The receiver reads success at index 0 and the result string at index 1.
    channel.send(listOf(successArg, resultStringArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSpotifySdkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSpotifySdkPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
