/*
 * Declares the navigation calls Dart can make into native code and binds each one to a channel
 * through setUp. Each handler decodes the argument list, calls the implementation, and answers
 * inside its callback with a one-element list or a three-element error list. Passing a null api
 * clears all three handlers. The companion's codec decodes NativeRoute and FlutterRoute values by
 * tag.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtRouteNativeApi {
  /**
   * The map passed to callback becomes the single element of the success reply sent back to Dart.
   */
  fun toNativePage(route: NativeRoute, params: Map<String?, Any?>?, callback: (Result<Map<String?, Any?>>) -> Unit)
  fun backNativePage(params: Map<String?, Any?>?, callback: (Result<Unit>) -> Unit)
  fun finishTask(callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by NtRouteNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtRoutePigeonPigeonCodec()
    }
    /** Sets up an instance of `NtRouteNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtRouteNativeApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_route.NtRouteNativeApi.toNativePage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The codec has already turned tag 130 into a NativeRoute through NativeRoute.ofRaw. A
            // raw number with no match arrives as null, and this non-null cast then throws.
            val routeArg = args[0] as NativeRoute
            val paramsArg = args[1] as Map<String?, Any?>?
            api.toNativePage(routeArg, paramsArg) { result: Result<Map<String?, Any?>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtRoutePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtRoutePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // Without an api, the handler is set to null, which detaches any handler registered
          // earlier under the same channel name.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_route.NtRouteNativeApi.backNativePage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val paramsArg = args[0] as Map<String?, Any?>?
            api.backNativePage(paramsArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtRoutePigeonPigeonUtils.wrapError(error))
              } else {
                // Unit results carry no data, so a successful result is sent as listOf(null).
                reply.reply(NtRoutePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_route.NtRouteNativeApi.finishTask$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // finishTask takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            api.finishTask{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtRoutePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtRoutePigeonPigeonUtils.wrapResult(null))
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
