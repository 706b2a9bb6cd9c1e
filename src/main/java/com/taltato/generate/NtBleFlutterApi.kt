/*
 * Sends events from Kotlin to Dart, one method per named message channel. Each method builds the
 * channel name from a fixed prefix plus an optional suffix, packs its arguments into a list
 * encoded by the shared codec, and hands the decoded reply to the caller's callback as a Result.
 * Calls can come in any order, and nothing is kept between them except the messenger and the
 * suffix.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtBleFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtBleFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first use and shared by every instance, because the codec class declares no
      // fields.
      NtBlePigeonPigeonCodec()
    }
  }
  fun centralAdapterStateChanged(stateArg: NtBleAdapterState, callback: (Result<Unit>) -> Unit)
{
    // A non-empty suffix is joined with a dot, so the suffix "left" gives
    // "...centralAdapterStateChanged.left", while an empty suffix adds nothing; this lets several
    // instances use separate channels.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.centralAdapterStateChanged$separatedMessageChannelSuffix"
    // A new channel object is built for each call rather than stored in a field.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The arguments go as one list, and the position of each value is the only thing that ties it
    // to its parameter on the receiving side.
    channel.send(listOf(stateArg)) {
      // A reply that is not a list, such as null when no Dart handler answers, ends in the
      // channel-error failure below.
      if (it is List<*>) {
        // More than one element is the error triple of code, message and details, as wrapError
        // builds it; a single element means success.
        if (it.size > 1) {
          callback(Result.failure(NtBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // The failure's message names the full channel name, suffix included, which helps trace a
        // mismatched suffix.
        callback(Result.failure(NtBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun scanStateChanged(stateArg: NtBleScanState, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.scanStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(stateArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun scanResults(devicesArg: List<NtBleDevice?>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.scanResults$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Null entries in the device list are allowed and are written as null list items by the
    // standard encoding.
    channel.send(listOf(devicesArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun connectStateChanged(connectTypeArg: NtConnectType, deviceArg: NtBleDevice, stateArg: NtBleConnectState, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.connectStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The connection type, device and state go in this order, and the device is encoded through
    // its own codec tag.
    channel.send(listOf(connectTypeArg, deviceArg, stateArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Same send and reply handling as the methods above; only the channel name and the single
   * argument differ.
   */
  fun otaStateChange(resultArg: NTOtaResultModel, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.otaStateChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(resultArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtBleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtBlePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
