/*
 * Sends calls from the Android side to Dart, each over its own BasicMessageChannel whose name
 * joins a fixed prefix, the method name and an optional suffix. Arguments go out as a list. The
 * reply arrives later through the caller's callback: a list with more than one element is an
 * error, otherwise its first element is the result, and a non-list reply becomes a connection
 * error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Flutter 层 API，供 Android 侧主动调用 Dart 侧功能 */
class NtLifecycleFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "")
 {
  companion object {
    /** The codec used by NtLifecycleFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Lives in the companion object, so it is created on first use and shared by every instance.
      NtLifecyclePigeonPigeonCodec()
    }    
  }
  /** 尝试重新设备连通 */
  fun reconnectDevice(macArg: String?, callback: (Result<Boolean>) -> Unit)
    {
    // A suffix of "a" gives ".a". An empty suffix adds nothing, so the channel name ends at the
    // method name.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName: String = "dev.flutter.pigeon.nt_lifecycle.NtLifecycleFlutterApi.reconnectDevice$separatedMessageChannelSuffix"
    // A new channel is built on each call, and nothing is kept between calls.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(macArg)) {
      if (it is List<*>) {
        // More than one element marks an error reply. it[2] is read, so an error reply needs at
        // least three elements: code, message and details.
        if (it.size > 1) {
          callback(Result.failure(NtLifecycleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else if (it[0] == null) {
          callback(Result.failure(NtLifecycleFlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
        } else {
          // Throws ClassCastException inside the reply handler if Dart sends back a value that is
          // not a Boolean.
          val output = it[0] as Boolean
          callback(Result.success(output))
        }
      } else {
        // Any reply that is not a list, including null, is reported as a connection error for this
        // channel name.
        callback(Result.failure(NtLifecyclePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /** 定时唤醒 */
  fun scheduledWakeUp(tagArg: String?, callback: (Result<Unit>) -> Unit)
    {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName: String = "dev.flutter.pigeon.nt_lifecycle.NtLifecycleFlutterApi.scheduledWakeUp$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(tagArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtLifecycleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // Any reply list of one element or fewer counts as success, and its value is ignored.
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtLifecyclePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /** 启动 app */
  fun runApp(callback: (Result<Unit>) -> Unit)
    {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName: String = "dev.flutter.pigeon.nt_lifecycle.NtLifecycleFlutterApi.runApp$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // This call has no arguments, so the message itself is null rather than an empty list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtLifecycleFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtLifecyclePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
