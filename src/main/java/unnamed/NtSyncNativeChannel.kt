/*
 * Binds a host implementation of the sync calls to Flutter message channels, one channel per call.
 * setUp builds each channel name from a fixed prefix, the call name and an optional suffix, and
 * decodes the argument list with the shared codec. Each handler then invokes the implementation
 * and replies with either a one-element result list or the error list from wrapError. Passing null
 * as the implementation clears every handler, so setUp must run again with a non-null api before
 * Flutter calls can succeed.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtSyncNativeChannel {
  /**
   * For the three callback-style calls, the channel reply is sent only when the callback runs, so
   * an implementation that never invokes it leaves the Flutter side without a reply.
   */
  fun getPartSyncData(checkList: List<NtSyncCheckModel>, callback: (Result<List<NtSyncModel>>) -> Unit)
  fun getSyncData(checkModel: NtSyncCheckModel, callback: (Result<NtSyncModel>) -> Unit)
  fun setSyncData(model: NtSyncModel, callback: (Result<Long>) -> Unit)
  /**
   * removeModel and startTestPage return directly; their handlers catch any Throwable and turn it
   * into an error reply.
   */
  fun removeModel(uniqueId: String)
  fun startTestPage()

  companion object {
    /** The codec used by NtSyncNativeChannel. */
    val codec: MessageCodec<Any?> by lazy {
      NtSyncPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtSyncNativeChannel` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtSyncNativeChannel?, messageChannelSuffix: String = "") {
      // A suffix of "abc" makes names end in ".abc", so several instances can register separate
      // sets of channels; an empty suffix adds nothing.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.getPartSyncData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Arguments arrive as a list in declaration order; the casts assume Flutter sent
          // matching types, and a mismatch throws inside the handler before the implementation
          // runs.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val checkListArg = args[0] as List<NtSyncCheckModel>
            api.getPartSyncData(checkListArg) { result: Result<List<NtSyncModel>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // An error reply is a three-element list: code, message and details.
                reply.reply(NtSyncPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // A success wraps the value in a one-element list, so even a null result arrives
                // as [null].
                reply.reply(NtSyncPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.getSyncData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val checkModelArg = args[0] as NtSyncCheckModel
            api.getSyncData(checkModelArg) { result: Result<NtSyncModel> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSyncPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSyncPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.setSyncData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val modelArg = args[0] as NtSyncModel
            api.setSyncData(modelArg) { result: Result<Long> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSyncPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSyncPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.removeModel$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val uniqueIdArg = args[0] as String
            // An exception thrown by the implementation becomes an error reply instead of escaping
            // the handler.
            val wrapped: List<Any?> = try {
              api.removeModel(uniqueIdArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtSyncPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_sync.NtSyncNativeChannel.startTestPage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.startTestPage()
              listOf(null)
            } catch (exception: Throwable) {
              NtSyncPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
