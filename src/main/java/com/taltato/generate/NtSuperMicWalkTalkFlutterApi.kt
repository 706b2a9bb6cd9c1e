/*
 * Sends native events and requests to Dart over the super-mic channels and turns each reply into a
 * Kotlin Result passed to the caller's callback. Every method builds its channel name from the
 * method name and the instance suffix, then creates a fresh BasicMessageChannel with the shared
 * codec. It sends its arguments wrapped in a list, or null when there are none. Replies follow one
 * envelope: a list of one element means success, and a longer list carries the code, message and
 * details of an error. Anything that is not a list is reported as a connection error naming the
 * channel. The messenger and suffix, fixed at construction, are the only state.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtSuperMicWalkTalkFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtSuperMicWalkTalkFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created lazily on first use by any instance and then shared by all of them.
      NtSupermicWalkTalkPigeonCodec()
    }
  }
  /**
   * Reports an output-device change, which may be null; Dart's reply carries no value, so success
   * is just Unit.
   */
  fun notifyOutputDeviceChange(deviceArg: OutputDevice?, callback: (Result<Unit>) -> Unit)
{
    // With suffix "" the name ends at the method name; with "b" it ends in
    // ".notifyOutputDeviceChange.b".
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkFlutterApi.notifyOutputDeviceChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The argument is wrapped in a one-element list even when null, so Dart always receives
    // [device].
    channel.send(listOf(deviceArg)) {
      if (it is List<*>) {
        // An error reply is [code, message, details] while success is [value], so a size above one
        // marks an error; for example ["busy", "in use", null] becomes a failure with code "busy".
        if (it.size > 1) {
          callback(Result.failure(NtSupermicWalkTalkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, such as null, becomes a channel-error whose message names
        // channelName.
        callback(Result.failure(NtSupermicWalkTalkPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Asks Dart for the enabled super-mic device; the result type is non-null, so a [null] reply
   * must turn into a failure, not a success.
   */
  fun getEnableSuperMicDevice(callback: (Result<SuperMicDevice>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkFlutterApi.getEnableSuperMicDevice$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The request has no arguments, so null is sent instead of a list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSupermicWalkTalkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else if (it[0] == null) {
          callback(Result.failure(NtSupermicWalkTalkFlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
        } else {
          // Only a non-null first element reaches this cast.
          callback(Result.success(it[0] as SuperMicDevice))
        }
      } else {
        callback(Result.failure(NtSupermicWalkTalkPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends the flag as [enable]; on success no value comes back.
   */
  fun switchSuperMic(enableArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkFlutterApi.switchSuperMic$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // true and false travel as plain booleans through the standard part of the codec.
    channel.send(listOf(enableArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSupermicWalkTalkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSupermicWalkTalkPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Reply handling is the same as in switchSuperMic, but on its own channel name.
   */
  fun switchWalkTalk(enableArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.supermic.NtSuperMicWalkTalkFlutterApi.switchWalkTalk$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Sends [enable]; success yields Unit and errors follow the same three-slot envelope.
    channel.send(listOf(enableArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSupermicWalkTalkFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSupermicWalkTalkPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
