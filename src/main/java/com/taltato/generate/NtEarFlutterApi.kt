/*
 * Sends requests from Kotlin to Dart over one named channel per method and hands each reply to a
 * callback as a Result. Every call builds its channel name from a fixed prefix and an optional
 * suffix, encodes a list of arguments with the shared codec, and decodes the reply list: several
 * elements mean an error triple, one element carries the return value, and a reply that is not a
 * list becomes a channel-error. The methods that return data treat null differently: some accept a
 * null result, while others turn it into a null-error.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtEarFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtEarFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first use and shared by every instance of this class.
      NtEarPigeonPigeonCodec()
    }
  }
  fun updateProfilesInfo(addressArg: String, profilesArg: List<NOSProfileInfo>, callback: (Result<Unit>) -> Unit)
{
    // With suffix "right", the channel becomes
    // "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateProfilesInfo.right"; with an empty suffix,
    // no dot is added.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateProfilesInfo$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The address and the profile list go as a two-item list in this order, and the codec must be
    // able to write each NOSProfileInfo inside it.
    channel.send(listOf(addressArg, profilesArg)) {
      if (it is List<*>) {
        // An error reply is read as the code at 0, the message at 1 and the details at 2.
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Only a reply that is not a list, such as null when nothing answers on the Dart side,
        // reaches this branch.
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Same channel handling as updateProfilesInfo under its own channel name; any value in a success
   * reply is ignored.
   */
  fun updateAudioDeviceType(addressArg: String, profilesArg: List<NOSProfileInfo>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateAudioDeviceType$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(addressArg, profilesArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends one header object next to the address instead of a list of profiles; the codec must be
   * able to write that object.
   */
  fun updateSettingsHeaderInfo(addressArg: String, infoArg: NOSHeaderInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateSettingsHeaderInfo$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(addressArg, infoArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Has the same argument shape as updateProfilesInfo and differs only in the channel name.
   */
  fun updateSpatialInfo(addressArg: String, profilesArg: List<NOSProfileInfo>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateSpatialInfo$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(addressArg, profilesArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The status is sent as a Long exactly as given.
   */
  fun updatePhoneSpatialAudio(addressArg: String, statusArg: Long, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updatePhoneSpatialAudio$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(addressArg, statusArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Unlike the methods that return Unit, a success here reads the value at index 0.
   */
  fun getWatchBatteryInfo(addressArg: String, callback: (Result<BatteryInfo?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.getWatchBatteryInfo$separatedMessageChannelSuffix"
    // A fresh channel is built for every call, and nothing is stored between calls.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(addressArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // A null value is allowed and is passed on as a success holding null, so callers must
          // handle a missing battery record.
          val output = it[0] as BatteryInfo?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The flag and the product id are sent as a two-item list in this order.
   */
  fun addScore(isSuccessArg: Boolean, productIdArg: String, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.addScore$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(isSuccessArg, productIdArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The whole list goes as the single argument, and an empty list is sent as it is.
   */
  fun updateRemoteRateInfo(infosArg: List<RemoteRateInfo>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.updateRemoteRateInfo$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(infosArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Both the event name and its data go as plain strings.
   */
  fun reportEvent(eventArg: String, dataArg: String, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.reportEvent$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(eventArg, dataArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun importDevice(callback: (Result<List<NtEarDeviceData>>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.importDevice$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // With no arguments the message body is null, not an empty list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // The declared result is non-null, so a null value at index 0 becomes a null-error
          // failure instead of a success.
          if (it[0] == null) {
            callback(Result.failure(NtEarFlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
          } else {
            // The cast does not check each element; the items are whatever the codec decoded.
            val output = it[0] as List<NtEarDeviceData>
            callback(Result.success(output))
          }
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Returns a nullable Boolean, so a null value at index 0 is a valid success, unlike in
   * importDevice.
   */
  fun hasDevices(callback: (Result<Boolean?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.hasDevices$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          val output = it[0] as Boolean?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Three strings go in this order, and the reply is an optional map keyed by strings.
   */
  fun checkOta(macAddressArg: String, productIdArg: String, versionArg: String, callback: (Result<Map<String, Any?>?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.checkOta$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(macAddressArg, productIdArg, versionArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // A null map passes through as a success, and the values inside keep whatever types the
          // codec decoded.
          val output = it[0] as Map<String, Any?>?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Like importDevice, the list result is non-null, so a null reply value becomes a null-error.
   */
  fun queryFastPairId(projectIdArg: String, callback: (Result<List<String>>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.queryFastPairId$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(projectIdArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtEarFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          if (it[0] == null) {
            callback(Result.failure(NtEarFlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
          } else {
            // Each element is taken to be a String, and the cast does not check the elements.
            val output = it[0] as List<String>
            callback(Result.success(output))
          }
        }
      } else {
        callback(Result.failure(NtEarPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
