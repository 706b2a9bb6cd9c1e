/*
 * Sends sync data from native code to Dart on one channel whose name ends with the optional
 * suffix, and reports the outcome through a Result. A reply list longer than one becomes an
 * NtSyncFlutterError built from its first three elements. Any other list counts as success, and a
 * non-list reply becomes the connection error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtSyncFlutterChannel(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtSyncFlutterChannel. */
    val codec: MessageCodec<Any?> by lazy {
      NtSyncPigeonPigeonCodec()
    }
  }
  /**
   * Each call creates a new channel object over the stored messenger, so no state is kept between
   * calls.
   */
  fun notifySyncData(modelArg: NtSyncModel, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_sync.NtSyncFlutterChannel.notifySyncData$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(modelArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtSyncFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtSyncPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
