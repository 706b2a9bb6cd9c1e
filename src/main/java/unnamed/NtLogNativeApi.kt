/*
 * Declares the native log operations that Dart code can call and wires each one to its own message
 * channel. setUp registers one handler per method on a channel named after that method and decodes
 * the positional argument list. It then invokes the implementation and replies with a one-element
 * list on success or a three-element error list built by NtLogPigeonPigeonUtils. Passing a null
 * api removes the handlers instead. All channels share one codec that knows NtLogEntry and
 * NTUploadLogType.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtLogNativeApi {
  /**
   * Asynchronous: the Dart call stays unanswered until the implementation invokes callback, whose
   * Boolean or failure becomes the reply.
   */
  fun write(time: String, tag: String, stackTrace: String, message: String, callback: (Result<Boolean>) -> Unit)
  fun writeBatch(entries: List<NtLogEntry>, callback: (Result<Boolean>) -> Unit)
  /**
   * Unlike the other methods, this one has no callback, so it must finish or throw before its
   * handler replies.
   */
  fun upload(type: NTUploadLogType, fileName: String)
  fun share(zipFileName: String, firmwareVersion: String, callback: (Result<String>) -> Unit)
  fun zip(zipFileName: String, firmwareVersion: String, callback: (Result<String>) -> Unit)

  companion object {
    /** The codec used by NtLogNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtLogPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtLogNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtLogNativeApi?, messageChannelSuffix: String = "") {
      // With suffix "debug", the write channel becomes
      // "dev.flutter.pigeon.nt_log.NtLogNativeApi.write.debug". An empty suffix leaves the base
      // names, and the Dart side has to use the same suffix to reach these handlers.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_log.NtLogNativeApi.write$separatedMessageChannelSuffix", codec)
        // A null api replaces any earlier handler with none, so setUp(messenger, null) detaches an
        // implementation.
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive as a list in declaration order. A wrong type or a short list makes
            // the cast throw inside the handler.
            val timeArg = args[0] as String
            val tagArg = args[1] as String
            val stackTraceArg = args[2] as String
            val messageArg = args[3] as String
            api.write(timeArg, tagArg, stackTraceArg, messageArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // exceptionOrNull decides the branch: a failed Result becomes a three-element error
              // reply, and a successful one becomes a one-element list holding its value.
              if (error != null) {
                reply.reply(NtLogPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtLogPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_log.NtLogNativeApi.writeBatch$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The codec has already rebuilt each element through NtLogEntry.fromList under tag
            // 130, so this cast only re-types the list.
            val entriesArg = args[0] as List<NtLogEntry>
            api.writeBatch(entriesArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtLogPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtLogPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_log.NtLogNativeApi.upload$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The codec decodes tag 129 through NTUploadLogType.ofRaw, so the argument already
            // arrives as an NTUploadLogType.
            val typeArg = args[0] as NTUploadLogType
            val fileNameArg = args[1] as String
            // Because upload returns nothing, success is the fixed reply listOf(null). Any
            // Throwable it throws is caught and sent as an error list instead of escaping the
            // handler.
            val wrapped: List<Any?> = try {
              api.upload(typeArg, fileNameArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLogPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_log.NtLogNativeApi.share$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val zipFileNameArg = args[0] as String
            val firmwareVersionArg = args[1] as String
            api.share(zipFileNameArg, firmwareVersionArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtLogPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtLogPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_log.NtLogNativeApi.zip$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val zipFileNameArg = args[0] as String
            val firmwareVersionArg = args[1] as String
            api.zip(zipFileNameArg, firmwareVersionArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtLogPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtLogPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
