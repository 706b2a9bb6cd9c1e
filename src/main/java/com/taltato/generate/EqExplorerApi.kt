/*
 * Routes calls from the Flutter EQ explorer to a native EqExplorerApi; setUp installs eight
 * channels under the eq_explorer prefix, one per method. Every method here returns nothing and
 * runs inside the handler, so the reply is sent before the handler returns: [null] when the method
 * completes, or the list from NtEqExplorerPigeonPigeonUtils.wrapError when it throws. Argument
 * casts happen before the try, so only exceptions from the method itself become error replies.
 * Passing a null api clears all eight handlers.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface EqExplorerApi {
  /**
   * None of these methods takes a callback, so each must finish its work, or hand it off, before
   * returning, because the reply follows the return.
   */
  fun goToEqDetail(work: NtEqWork)
  fun share(work: NtEqWork)
  fun importEq(work: NtEqWork)
  fun goToBannerWeb(url: String)
  fun dismissDetailPage()
  fun uploadCount(id: String)
  fun showNativeToast(message: String)
  fun reportEvent(event: String, data: String)

  companion object {
    /** The codec used by EqExplorerApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Shared by all eight channels. It must decode NtEqWork for the goToEqDetail, share and
      // importEq arguments to cast correctly.
      NtEqExplorerPigeonPigeonCodec()
    }
    /** Sets up an instance of `EqExplorerApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: EqExplorerApi?, messageChannelSuffix: String = "") {
      // With an empty suffix the channel names end at the method name; otherwise ".suffix" is
      // appended, as in "...goToEqDetail.main".
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.goToEqDetail$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The message is the argument list, and the NtEqWork in it arrives already decoded by
            // the codec.
            val workArg = args[0] as NtEqWork
            val wrapped: List<Any?> = try {
              api.goToEqDetail(workArg)
              // A one-element [null] list tells Flutter the call succeeded with no value.
              listOf(null)
            } catch (exception: Throwable) {
              // Catching Throwable turns Errors as well as Exceptions into an error reply.
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            // Exactly one reply is sent per message, on both paths.
            reply.reply(wrapped)
          }
        } else {
          // A null api removes this channel's handler.
          channel.setMessageHandler(null)
        }
      }
      run {
        // share and importEq follow the goToEqDetail pattern with the same single NtEqWork
        // argument.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.share$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val workArg = args[0] as NtEqWork
            val wrapped: List<Any?> = try {
              api.share(workArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.importEq$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val workArg = args[0] as NtEqWork
            val wrapped: List<Any?> = try {
              api.importEq(workArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The URL is passed on as received.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.goToBannerWeb$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val urlArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.goToBannerWeb(urlArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.dismissDetailPage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // There are no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.dismissDetailPage()
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // This handles Flutter calling native code; EqExplorerFlutterApi.uploadCount goes the
        // other way, on a channel of its own.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.uploadCount$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val idArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.uploadCount(idArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The lambda's message is the argument list; the toast text is its first element, held in
        // messageArg.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.showNativeToast$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val messageArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.showNativeToast(messageArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Takes two string arguments in order: event at index 0 and data at index 1.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.eq_explorer.EqExplorerApi.reportEvent$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val eventArg = args[0] as String
            val dataArg = args[1] as String
            // As with the other methods, reportEvent runs before the reply is sent, so a slow
            // implementation holds up the reply.
            val wrapped: List<Any?> = try {
              api.reportEvent(eventArg, dataArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtEqExplorerPigeonPigeonUtils.wrapError(exception)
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
