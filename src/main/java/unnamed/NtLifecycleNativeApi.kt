/*
 * Binds a native implementation of lifecycle and notification operations to named channels so
 * Flutter can call them. setUp registers one handler per interface method. Each handler unpacks
 * the message list by position, casts the entries, calls the implementation synchronously, and
 * replies with a list holding null on success. A throwable from the call is passed to
 * NtLifecyclePigeonPigeonUtils.wrapError, and the list it returns is sent instead. A null api
 * clears all nine handlers.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtLifecycleNativeApi {
  fun dartVMReady()
  /**
   * Every method returns Unit, so Flutter learns only whether the call finished or threw.
   */
  fun showConnectStatusNotification(notificationId: Long, extras: Map<String, String>, deviceStates: List<DeviceState>)
  fun showCommonNotification(title: String, content: String, address: String, source: Long, routeIndex: Long, notificationId: Long, extras: Map<String?, String?>, ring: Boolean)
  fun showProgressNotification(title: String, content: String, address: String, source: Long, routeIndex: Long, progress: Long, notificationId: Long, extras: Map<String?, String?>)
  /**
   * Most scheduling fields are nullable, so Flutter may leave any of them out by sending null in
   * that position.
   */
  fun showIosNotification(title: String, body: String, mac: String?, source: Long, routeIndex: Long, identity: String, year: Long?, month: Long?, day: Long?, hour: Long?, minute: Long?, second: Long?, weekday: Long?, repeats: Boolean?, extras: Map<String?, String?>?)
  fun cancelIosNotification(identifiers: List<String>)
  fun cancelNotificationById(notificationId: Long)
  fun startScheduledWorkManager(tag: String, scheduledTime: Long)
  fun stopWorkManager(tag: String)

  /**
   * The codec is created lazily once and shared by all nine channels.
   */
  companion object {
    /** The codec used by NtLifecycleNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtLifecyclePigeonPigeonCodec()
    }
    /** Sets up an instance of `NtLifecycleNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtLifecycleNativeApi?, messageChannelSuffix: String = "") {
      // The suffix "x" makes every channel name end in .x, so bindings with different suffixes get
      // distinct names on one messenger. The Dart side must use the same suffix.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.dartVMReady$separatedMessageChannelSuffix", codec)
        // When api is null, the else branch sets this channel's handler to null, which unregisters
        // it.
        if (api != null) {
          // The message is ignored, because dartVMReady takes no arguments.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.dartVMReady()
              // Success is a one-element list holding null.
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.showConnectStatusNotification$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val notificationIdArg = args[0] as Long
            // Map and List casts are unchecked at run time, so wrong key, value or element types
            // surface only where the implementation reads them.
            val extrasArg = args[1] as Map<String, String>
            val deviceStatesArg = args[2] as List<DeviceState>
            // Only the api call sits inside the try, so a cast failure above escapes the handler
            // instead of producing an error reply.
            val wrapped: List<Any?> = try {
              api.showConnectStatusNotification(notificationIdArg, extrasArg, deviceStatesArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.showCommonNotification$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Indices 0 to 7 follow the parameter order of showCommonNotification. Reordering the
            // parameters requires the same order on the sending side.
            val titleArg = args[0] as String
            val contentArg = args[1] as String
            val addressArg = args[2] as String
            val sourceArg = args[3] as Long
            val routeIndexArg = args[4] as Long
            val notificationIdArg = args[5] as Long
            val extrasArg = args[6] as Map<String?, String?>
            // ring is the last entry and is required; a null there fails the cast.
            val ringArg = args[7] as Boolean
            val wrapped: List<Any?> = try {
              api.showCommonNotification(titleArg, contentArg, addressArg, sourceArg, routeIndexArg, notificationIdArg, extrasArg, ringArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.showProgressNotification$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Indices 0 to 4 match showCommonNotification, so the same sender layout can be shared
            // up to routeIndex.
            val titleArg = args[0] as String
            val contentArg = args[1] as String
            val addressArg = args[2] as String
            val sourceArg = args[3] as Long
            val routeIndexArg = args[4] as Long
            // progress sits at index 5, ahead of notificationId, whereas showCommonNotification
            // keeps notificationId at 5.
            val progressArg = args[5] as Long
            val notificationIdArg = args[6] as Long
            // Entries may be null both as keys and as values, since the map is cast to nullable
            // types.
            val extrasArg = args[7] as Map<String?, String?>
            val wrapped: List<Any?> = try {
              api.showProgressNotification(titleArg, contentArg, addressArg, sourceArg, routeIndexArg, progressArg, notificationIdArg, extrasArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.showIosNotification$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val titleArg = args[0] as String
            val bodyArg = args[1] as String
            // mac is the first nullable entry. Nullable casts accept null, while the non-null
            // casts here throw on it.
            val macArg = args[2] as String?
            val sourceArg = args[3] as Long
            val routeIndexArg = args[4] as Long
            val identityArg = args[5] as String
            // Indices 6 to 14 (year through weekday, repeats and extras) are all nullable and are
            // passed on as received. Unlike in the two other notification methods, extras may
            // itself be null here.
            val yearArg = args[6] as Long?
            val monthArg = args[7] as Long?
            val dayArg = args[8] as Long?
            val hourArg = args[9] as Long?
            val minuteArg = args[10] as Long?
            val secondArg = args[11] as Long?
            val weekdayArg = args[12] as Long?
            val repeatsArg = args[13] as Boolean?
            val extrasArg = args[14] as Map<String?, String?>?
            val wrapped: List<Any?> = try {
              // All fifteen values reach the implementation unchanged; nothing is validated or
              // defaulted in this handler.
              api.showIosNotification(titleArg, bodyArg, macArg, sourceArg, routeIndexArg, identityArg, yearArg, monthArg, dayArg, hourArg, minuteArg, secondArg, weekdayArg, repeatsArg, extrasArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.cancelIosNotification$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The identifiers arrive as one list, which is the only element of the argument list.
            val identifiersArg = args[0] as List<String>
            val wrapped: List<Any?> = try {
              api.cancelIosNotification(identifiersArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.cancelNotificationById$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A Long, matching the notificationId type the show methods receive.
            val notificationIdArg = args[0] as Long
            val wrapped: List<Any?> = try {
              api.cancelNotificationById(notificationIdArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.startScheduledWorkManager$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val tagArg = args[0] as String
            // scheduledTime is forwarded as the Long Flutter sent, with no unit conversion here.
            val scheduledTimeArg = args[1] as Long
            val wrapped: List<Any?> = try {
              api.startScheduledWorkManager(tagArg, scheduledTimeArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_lifecycle.NtLifecycleNativeApi.stopWorkManager$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The tag string is the only argument, at index 0.
            val tagArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.stopWorkManager(tagArg)
              listOf(null)
            } catch (exception: Throwable) {
              NtLifecyclePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Clearing happens channel by channel, so after setUp with null none of the nine names
          // keeps a handler.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
