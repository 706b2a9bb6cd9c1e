/*
 * Declares the handler for calls from Dart to Kotlin and wires it to Flutter message channels.
 * setUp opens one BasicMessageChannel per interface method, named after that method plus an
 * optional dot-separated suffix, and routes each incoming message to the api. Implementations
 * answer through a callback rather than a return value, so a reply may be sent after the handler
 * has returned. A failed Result goes through wrapError and a successful one through wrapResult
 * before it is sent back. Calling setUp with a null api removes the handlers from all eight
 * channels.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface NtPermissionNativeApi {
  /**
   * The permission arrives already decoded through the codec's NtPigeonPermission tag, and the
   * Result passed to the callback is what Dart receives.
   */
  fun checkPermission(permission: NtPigeonPermission, callback: (Result<NtPermissionModel>) -> Unit)
  fun checkPermissionOrSupport(permission: NtPigeonPermission, callback: (Result<NtPigeonPermissionSupportState>) -> Unit)
  fun requestPermission(permission: NtPigeonPermission, callback: (Result<NtPigeonPermissionState>) -> Unit)
  fun openSetting(permission: NtPigeonPermission, callback: (Result<Boolean>) -> Unit)
  fun revokePermissions(permission: NtPigeonPermission, callback: (Result<Boolean>) -> Unit)
  /**
   * Methods without parameters, like this one, are served by handlers that ignore the message
   * body.
   */
  fun lockScreenState(callback: (Result<Boolean>) -> Unit)
  fun supportOneKeyNotificationAccess(callback: (Result<Boolean>) -> Unit)
  fun getBatteryState(callback: (Result<NtBatteryState>) -> Unit)

  companion object {
    /** The codec used by NtPermissionNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created lazily on first use, then shared by every channel that setUp opens.
      NtPermissionPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtPermissionNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: NtPermissionNativeApi?, messageChannelSuffix: String = "") {
      // With suffix "main", every channel name gets ".main" appended, so each suffix has its own
      // set of channel names; an empty suffix leaves the names unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        // The channel name must match the name the sender uses, because a message sent to any
        // other name finds no handler here.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.checkPermission$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The handler stays registered on the messenger until setUp runs again for the same
          // suffix with a null api.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments come as a list whose index 0 is the permission. A message that is not a
            // list, or that lacks this element, throws here before the api is called.
            val permissionArg = args[0] as NtPigeonPermission
            api.checkPermission(permissionArg) { result: Result<NtPermissionModel> ->
              val error = result.exceptionOrNull()
              // The failure case is checked first. On success, getOrNull yields the value, which
              // is then wrapped as the reply.
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // Clearing the handler is how setUp(messenger, null) detaches a previously registered
          // api from this channel.
          channel.setMessageHandler(null)
        }
      }
      run {
        // Follows the same steps as checkPermission: decode the permission, call the api, then
        // reply with the wrapped Result.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.requestPermission$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val permissionArg = args[0] as NtPigeonPermission
            api.requestPermission(permissionArg) { result: Result<NtPigeonPermissionState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.openSetting$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val permissionArg = args[0] as NtPigeonPermission
            api.openSetting(permissionArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Both openSetting and revokePermissions reply with the Boolean carried in the api's
        // Result.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.revokePermissions$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val permissionArg = args[0] as NtPigeonPermission
            api.revokePermissions(permissionArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.lockScreenState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because lockScreenState takes no argument.
          channel.setMessageHandler { _, reply ->
            api.lockScreenState{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.supportOneKeyNotificationAccess$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.supportOneKeyNotificationAccess{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Registered after the no-argument channels; the order does not matter, since each run
        // block touches only its own channel.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.checkPermissionOrSupport$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val permissionArg = args[0] as NtPigeonPermission
            api.checkPermissionOrSupport(permissionArg) { result: Result<NtPigeonPermissionSupportState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The battery state goes back as an NtBatteryState, which the codec writes under its own
        // tag.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_permission.NtPermissionNativeApi.getBatteryState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getBatteryState{ result: Result<NtBatteryState> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtPermissionPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtPermissionPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // The last of the eight channels whose handler is cleared when api is null.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
