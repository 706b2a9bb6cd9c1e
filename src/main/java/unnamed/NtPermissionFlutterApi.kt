/*
 * Sends the lock-screen state from Kotlin to Dart over a Flutter BasicMessageChannel and turns
 * Dart's reply into a Kotlin Result. Each call builds a new channel on the shared messenger, using
 * the codec created once in the companion object.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */
@Suppress("UNCHECKED_CAST", "ArrayInDataClass")
class NtPermissionFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "",) {
  companion object {
    /** The codec used by NtPermissionFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtPermissionPigeonPigeonCodec()
    }
  }
  fun lockScreenStateChanged(lockedArg: Boolean, callback: (Result<Unit>) -> Unit) {
    // For suffix "main", the channel name ends in "lockScreenStateChanged.main"; an empty suffix
    // adds nothing.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_permission.NtPermissionFlutterApi.lockScreenStateChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(lockedArg)) {
      if (it is List<*>) {
        // A reply list with more than one element is read as error code, message and details. A
        // list of one or zero elements counts as success. Any reply that is not a list, including
        // null, is reported as a connection error.
        if (it.size > 1) {
          callback(Result.failure(NtPermissionFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtPermissionPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
