/*
 * Binds an implementation of two app-level checks, whether a package is installed and opening it,
 * to Flutter message channels using the standard codec. setUp registers one handler per method.
 * Each handler takes the package name from the first list element, calls the implementation, and
 * replies with the Result delivered to its callback. A null api removes both handlers.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtAppCommonNativeApi {
  /**
   * The Boolean passed to the callback becomes the only element of the success reply, so true is
   * sent as [true].
   */
  fun isAppInstalled(packageName: String, callback: (Result<Boolean>) -> Unit)
  fun openApp(packageName: String, callback: (Result<Boolean>) -> Unit)

  companion object {
    /** The codec used by NtAppCommonNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `NtAppCommonNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtAppCommonNativeApi?, messageChannelSuffix: String = "") {
      // With suffix "b" the channels end in ".isAppInstalled.b" and ".openApp.b", and the caller
      // must use the same suffix to reach them.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.app_common.NtAppCommonNativeApi.isAppInstalled$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A null or non-String first element throws at this cast before the implementation
            // runs.
            val packageNameArg = args[0] as String
            api.isAppInstalled(packageNameArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtAppCommonPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtAppCommonPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.app_common.NtAppCommonNativeApi.openApp$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val packageNameArg = args[0] as String
            api.openApp(packageNameArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // Errors passed to the callback are encoded by wrapError as [code, message,
              // details].
              if (error != null) {
                reply.reply(NtAppCommonPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtAppCommonPigeonPigeonUtils.wrapResult(data))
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
