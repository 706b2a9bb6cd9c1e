/*
 * Binds an implementation of three audio-transcription calls to Flutter message channels. setUp
 * opens one channel per method using the shared, lazily built codec. Each handler unpacks the
 * message's positional arguments, invokes the implementation and converts the Result handed to its
 * callback into a reply. A null api unregisters all three handlers. Of the two transcription
 * calls, only transcribeAudio takes a model path.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NTWhisperNativeApi {
  /**
   * Expects the message list [path, modelPath, params]. params must be a non-null map, so a null
   * third element throws at the cast before this method runs.
   */
  fun transcribeAudio(path: String, modelPath: String, params: Map<String?, String?>, callback: (Result<NtWhisperResult?>) -> Unit)
  fun isUseNothingOS(callback: (Result<Boolean>) -> Unit)
  /**
   * A successful Result may hold null, which is sent back as null data.
   */
  fun transcribeAudioWithSdk(path: String, params: Map<String?, String?>, callback: (Result<NtWhisperResult?>) -> Unit)

  companion object {
    /** The codec used by NTWhisperNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      WhisperPigeonMessagesPigeonCodec()
    }
    /** Sets up an instance of `NTWhisperNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NTWhisperNativeApi?, messageChannelSuffix: String = "") {
      // A suffix "a" turns a name ending ".transcribeAudio" into ".transcribeAudio.a". An empty
      // suffix leaves the names unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_whisper.NTWhisperNativeApi.transcribeAudio$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val pathArg = args[0] as String
            val modelPathArg = args[1] as String
            // The cast only checks that the value is a Map; key and value types are not verified
            // at runtime.
            val paramsArg = args[2] as Map<String?, String?>
            // The reply is sent only from this callback, so each call must eventually complete it
            // for the caller to get an answer.
            api.transcribeAudio(pathArg, modelPathArg, paramsArg) { result: Result<NtWhisperResult?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_whisper.NTWhisperNativeApi.isUseNothingOS$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // This method takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            api.isUseNothingOS{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_whisper.NTWhisperNativeApi.transcribeAudioWithSdk$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val pathArg = args[0] as String
            // params sits at index 1 here because this call has no model path argument.
            val paramsArg = args[1] as Map<String?, String?>
            api.transcribeAudioWithSdk(pathArg, paramsArg) { result: Result<NtWhisperResult?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(WhisperPigeonMessagesPigeonUtils.wrapResult(data))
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
