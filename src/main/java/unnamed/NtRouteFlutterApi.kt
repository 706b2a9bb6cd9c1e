/*
 * Lets native code call into Dart for page navigation. Each method builds a channel name from the
 * method name and optional suffix, sends its arguments as a positional list, and turns the reply
 * into a Result. A list of more than one element is an error, any other list is success, and a
 * non-list reply becomes a connection error. The instance keeps only the messenger and the suffix,
 * and it creates a fresh channel object on every call.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtRouteFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by NtRouteFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtRoutePigeonPigeonCodec()
    }
  }
  /**
   * FlutterRoute is sent through the route codec as tag 129 with its raw number. A null paramsArg
   * travels as a null element.
   */
  fun pushFlutterPage(routeArg: FlutterRoute, paramsArg: Map<String, Any>?, isReplaceArg: Boolean, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_route.NtRouteFlutterApi.pushFlutterPage$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(routeArg, paramsArg, isReplaceArg)) {
      if (it is List<*>) {
        // An error reply is read as code, message and details at indices 0 to 2. A list of size 0
        // or 1 counts as success, whatever it holds.
        if (it.size > 1) {
          callback(Result.failure(NtRouteFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, including a null reply, is reported as an
        // NtRouteFlutterError with code "channel-error" and this channel's name in the message.
        callback(Result.failure(NtRoutePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun pushFlutterPageParameters(routeArg: FlutterRoute, paramsArg: Map<String, Any>?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_route.NtRouteFlutterApi.pushFlutterPageParameters$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(routeArg, paramsArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtRouteFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtRoutePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  /**
   * The result map itself may be null, and it may also contain null keys and values.
   */
  fun popFlutterPage(resultArg: Map<String?, Any?>?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_route.NtRouteFlutterApi.popFlutterPage$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(resultArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtRouteFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtRoutePigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
