/*
 * Declares the one native call Flutter can make, isExtraDarkMode, and connects it to a
 * BasicMessageChannel. setUp installs a handler that calls the implementation and replies later,
 * through its callback, with either a wrapped result or a wrapped error. Passing a null api
 * removes the handler from the channel.
 */
package com.taltato.widget

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Native API that Flutter calls into. */
interface NtWidgetNativeApi {
  fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit)

  companion object {
    /** The codec used by NtWidgetNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtWidgetMessagesPigeonCodec()
    }

    /** Registers [api] to handle messages on [binaryMessenger]; a null [api] removes the handler. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtWidgetNativeApi?, messageChannelSuffix: String = "") {
      // A suffix "x" gives a channel name ending in ".x", so several instances can use separate
      // channels, while an empty suffix leaves the base name unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.nt_widget.NtWidgetNativeApi.isExtraDarkMode$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        channel.setMessageHandler { _, reply ->
          api.isExtraDarkMode { result: Result<Boolean> ->
            val error = result.exceptionOrNull()
            if (error != null) {
              reply.reply(NtWidgetMessagesPigeonUtils.wrapError(error))
            } else {
              val data = result.getOrNull()
              reply.reply(NtWidgetMessagesPigeonUtils.wrapResult(data))
            }
          }
        }
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}
