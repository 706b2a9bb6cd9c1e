/*
 * Sends host events to Flutter, one method per event, each on its own message channel named from a
 * fixed prefix, the method name and the suffix given at construction. Every method wraps its
 * arguments in a list, sends them with the shared lazily created codec, and turns the reply into a
 * Result for the caller's callback. A reply longer than one element is read as code, message and
 * details and becomes a failure, and a shorter list counts as success. Anything that is not a
 * list, such as a null reply, becomes a connection error that names the channel.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtSystemRuntimeFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  /**
   * The codec is created once, on first use, and shared by every instance.
   */
  companion object {
    /** The codec used by NtSystemRuntimeFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtSystemRuntimePigeonPigeonCodec()
    }
  }
  /**
   * A new BasicMessageChannel is built on each call; nothing is cached between sends.
   */
  fun onReceiveMessage(messageArg: NtNotificationInfo, callback: (Result<Unit>) -> Unit)
{
    // With suffix "x" the name ends in ".onReceiveMessage.x"; with an empty suffix no trailing
    // part is added.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onReceiveMessage$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(messageArg)) {
      if (it is List<*>) {
        // Any list longer than one element is treated as an error: the reply [code, msg, null]
        // gives a failure with that code and message and null details, while [null] or an empty
        // list counts as success.
        if (it.size > 1) {
          // it[2] is read without a size check, so an error reply must have at least three
          // elements, and its first two must be strings.
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Reached when the reply is null or not a list, for example when no Flutter handler is
        // registered under this channel name.
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Takes the same argument type and reply handling as onReceiveMessage, but uses its own channel,
   * so Flutter receives the two events separately.
   */
  fun onNotificationReceive(messageArg: NtNotificationInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onNotificationReceive$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(messageArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun notificationChange(openArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.notificationChange$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(openArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onEssentialNotificationRulesChanged(callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onEssentialNotificationRulesChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // This event has no arguments, so the message sent is null rather than an empty list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The boolean is wrapped in a one-element list, just like the object arguments.
   */
  fun onDNDReceive(enableArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onDNDReceive$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(enableArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Success carries no value, so callers learn only whether Flutter accepted the message.
   */
  fun onMusicReceive(infoArg: NtMusicInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onMusicReceive$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(infoArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onSMSReceive(infoArg: NtSMSInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onSMSReceive$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(infoArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun onCallReceive(infoArg: NtCallInfo, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onCallReceive$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(infoArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The three arguments go in this fixed order, and the Flutter side reads them by position.
   */
  fun onTimeChanged(actionArg: String, timeZoneIdArg: String, is24HourArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onTimeChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(actionArg, timeZoneIdArg, is24HourArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSystemRuntimeFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // As in the other methods, the connection error carries the full channel name, including
        // any suffix, which lets it be matched to the registration.
        callback(Result.failure(NtSystemRuntimePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
