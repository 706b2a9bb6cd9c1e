/*
 * Pushes Telvaza device events from native code to Dart: connection status, calibration status,
 * progress, aborts and tone state, audio profile changes and spatial state. Each method names its
 * channel after itself plus the optional instance suffix. It sends its arguments as a list in
 * parameter order through NtTelvazaPigeonPigeonCodec and reports back through the callback. A
 * reply list of one element is success, a longer list is unpacked into NtTelvazaFlutterError, and
 * a reply that is not a list becomes a channel-error from NtTelvazaPigeonPigeonUtils. Every call
 * opens a new channel object, and the messenger and suffix given at construction are the only
 * shared state.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class TelvazaFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by TelvazaFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built lazily on first use and shared by every TelvazaFlutterApi instance.
      NtTelvazaPigeonPigeonCodec()
    }
  }
  /**
   * Sends [deviceInfo, status, errorCode]; errorCode may be null but still fills the third slot,
   * so Dart can read the arguments by position.
   */
  fun telvazaStatusChanged(deviceInfo: DeviceInfo, status: TelvazaConnectStatus, errorCode: TelvazaErrorCode?, callback: (Result<Unit>) -> Unit)
{
    // Suffix "" gives a name ending in ".telvazaStatusChanged"; suffix "b" gives one ending in
    // ".telvazaStatusChanged.b".
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.telvazaStatusChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The list order must match the parameter order, because the receiving side decodes by index.
    channel.send(listOf(deviceInfo, status, errorCode)) {
      if (it is List<*>) {
        // The error envelope is [code, message, details]; for example ["e1", "failed", null]
        // becomes a failure with code "e1" and null details.
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, such as null, is reported as a channel-error naming this
        // channel.
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends four slots: the device and status, then the profile and abort code, both nullable; a
   * null still takes its slot.
   */
  fun calibrationStatusChanged(deviceInfo: DeviceInfo, status: TelvazaCalibrationStatus, data: TelvazaProfile?, abortCode: TelvazaCalibrationAbortCode?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationStatusChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // For a status with no profile and no abort code the message is [deviceInfo, status, null,
    // null].
    channel.send(listOf(deviceInfo, status, data, abortCode)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends [deviceInfo, info]; each element is written under its own codec tag, 133 and 134.
   */
  fun calibrationProgressChanged(deviceInfo: DeviceInfo, info: CalibrationInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationProgressChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Success carries no value, so any one-element reply counts as Unit.
    channel.send(listOf(deviceInfo, info)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Unlike calibrationStatusChanged, this method needs an abort code, so the second slot is never
   * null.
   */
  fun calibrationAborted(deviceInfo: DeviceInfo, abortCode: TelvazaCalibrationAbortCode, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationAborted$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo, abortCode)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends the device alone as a one-element list; the reply carries no value.
   */
  fun calibrationChannelComplete(deviceInfo: DeviceInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationChannelComplete$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Same shape as calibrationChannelComplete, on its own channel name.
   */
  fun calibrationFrequencyComplete(deviceInfo: DeviceInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationFrequencyComplete$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends [deviceInfo] on its own channel; errors and missing replies are handled as in the other
   * methods.
   */
  fun calibrationPeerDisconnected(deviceInfo: DeviceInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationPeerDisconnected$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends [deviceInfo]; success and failure are handled as in the other one-argument methods.
   */
  fun calibrationTonePlaying(deviceInfo: DeviceInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationTonePlaying$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Sends [deviceInfo] on a channel separate from calibrationTonePlaying.
   */
  fun calibrationToneNotPlaying(deviceInfo: DeviceInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.calibrationToneNotPlaying$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * profile may be null, in which case the message is [deviceInfo, null].
   */
  fun audioProfileChanged(deviceInfo: DeviceInfo, profile: TelvazaProfile?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.audioProfileChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(deviceInfo, profile)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * snapshot is non-null and is written as its field list under tag 136.
   */
  fun telvazaSpatialStateChanged(deviceInfo: DeviceInfo, snapshot: TelvazaSpatialSnapshot, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.telvaza.TelvazaFlutterApi.telvazaSpatialStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The reply is checked only for shape; a success value, if any, is ignored.
    channel.send(listOf(deviceInfo, snapshot)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtTelvazaFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtTelvazaPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
