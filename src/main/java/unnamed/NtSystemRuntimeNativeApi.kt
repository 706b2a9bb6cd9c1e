/*
 * Routes Flutter calls to a host implementation of this interface, with one message channel per
 * method, named from a fixed prefix, the method name and an optional suffix. setUp registers all
 * handlers in one pass. Each handler casts the positional argument list, calls the implementation,
 * and replies with either a one-element result list or the list built by
 * NtSystemRuntimePigeonPigeonUtils.wrapError. Most methods answer through a callback and may reply
 * later, while getMusic and registerSmsReceived run directly inside a try block. Calling setUp
 * with a null api clears every handler registered under the same names.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtSystemRuntimeNativeApi {
  /**
   * Calls that return Unit still take a callback; the handler replies only once it fires, with a
   * null payload on success.
   */
  fun setComponentSetting(enable: Boolean, callback: (Result<Unit>) -> Unit)
  fun requestUnbind(callback: (Result<Unit>) -> Unit)
  /**
   * Boolean checks report their answer only through the callback, so a callback that is never
   * invoked leaves the Flutter call unanswered.
   */
  fun isNotificationListenerEnabled(callback: (Result<Boolean>) -> Unit)
  fun isEssentialNotificationRuleSupported(callback: (Result<Boolean>) -> Unit)
  /**
   * openEssentialNotificationSettings also reports a Boolean, carried back the same way as the
   * check methods.
   */
  fun openEssentialNotificationSettings(callback: (Result<Boolean>) -> Unit)
  /**
   * userId is the only nullable argument in this interface; a null from Flutter is passed through
   * unchanged.
   */
  fun getEssentialNotificationRules(userId: Long?, callback: (Result<List<NtEssentialNotificationRuleInfo>>) -> Unit)
  fun registerEssentialNotificationRuleObserver(callback: (Result<Unit>) -> Unit)
  fun unregisterEssentialNotificationRuleObserver(callback: (Result<Unit>) -> Unit)
  fun requestRebind(callback: (Result<Unit>) -> Unit)
  fun setComponentEnabledSetting(callback: (Result<Unit>) -> Unit)
  /**
   * Both values are read by position as Long, cmd first and state second.
   */
  fun setMusic(cmd: Long, state: Long, callback: (Result<Boolean>) -> Unit)
  /**
   * getMusic and registerSmsReceived return directly; their handlers reply as soon as the call
   * returns or throws.
   */
  fun getMusic()
  /**
   * Like the observer calls, registerPhoneState reports only completion through its callback.
   */
  fun registerPhoneState(callback: (Result<Unit>) -> Unit)
  fun checkDND(callback: (Result<Boolean>) -> Unit)
  fun getDND(callback: (Result<Boolean>) -> Unit)
  /**
   * setDND answers with a Boolean of its own rather than echoing its argument back.
   */
  fun setDND(open: Boolean, callback: (Result<Boolean>) -> Unit)
  fun getCalendarList(callback: (Result<List<NtCalendarInfo>>) -> Unit)
  fun getSteamVolumeInfo(callback: (Result<NtMusicInfo>) -> Unit)
  /**
   * getLastMusicInfo returns no value through its callback, although getSteamVolumeInfo returns an
   * NtMusicInfo.
   */
  fun getLastMusicInfo(callback: (Result<Unit>) -> Unit)
  fun replyNotificationMessage(message: NtNotificationInfo, replyMessage: String, callback: (Result<Boolean>) -> Unit)
  fun replySMSMessage(sender: String, replyMessage: String, callback: (Result<Boolean>) -> Unit)
  fun checkReadNoticePermission(callback: (Result<Boolean>) -> Unit)
  fun requestReadNoticePermission(callback: (Result<Boolean>) -> Unit)
  fun getSystemTemp(callback: (Result<Long>) -> Unit)
  fun is24Hour(callback: (Result<Boolean>) -> Unit)
  fun getMeasureUnit(callback: (Result<Long>) -> Unit)
  /**
   * The only method that takes an NtDstQuery; it answers with a list of NtDstTransition.
   */
  fun getDstTransitions(query: NtDstQuery, callback: (Result<List<NtDstTransition>>) -> Unit)
  /**
   * The three receiver calls take the same NtReceiverType argument, and each answers with an
   * NtReceiverStatus.
   */
  fun registerReceiver(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit)
  fun unregisterReceiver(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit)
  fun getReceiverStatus(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit)
  fun registerSmsReceived()

  companion object {
    /** The codec used by NtSystemRuntimeNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtSystemRuntimePigeonPigeonCodec()
    }
    /** Sets up an instance of `NtSystemRuntimeNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtSystemRuntimeNativeApi?, messageChannelSuffix: String = "") {
      // With suffix "2" each name ends in ".2", for example "...setDND.2", so a second instance
      // can register apart from the first; an empty suffix adds nothing.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        // Each block builds a channel on the same messenger; setting a handler again under a name
        // replaces the handler registered there before.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.setComponentSetting$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // args[0] must be a Boolean; any other type throws ClassCastException inside the
            // handler before the implementation is called.
            val enableArg = args[0] as Boolean
            api.setComponentSetting(enableArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // Errors reach Flutter as the list built by wrapError, in place of the one-element
                // success list.
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                // Unit results reply with [null], since there is no value to return.
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // A null api removes the handler under this name, so the host no longer answers calls
          // made on it.
          channel.setMessageHandler(null)
        }
      }
      run {
        // requestUnbind takes no arguments and returns no value, so a success replies [null].
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.requestUnbind$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because this method takes no arguments.
          channel.setMessageHandler { _, reply ->
            api.requestUnbind{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Replies [true] or [false] from the callback; a failed result replies with the error list
        // instead.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.isNotificationListenerEnabled$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isNotificationListenerEnabled{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                // getOrNull is reached only on success, so data is the Boolean the implementation
                // reported.
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Same shape as isNotificationListenerEnabled: no arguments, and a Boolean result wrapped
        // in a one-element list.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.isEssentialNotificationRuleSupported$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isEssentialNotificationRuleSupported{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The Boolean in the reply comes from the implementation; the handler adds no
        // interpretation of its own.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.openEssentialNotificationSettings$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.openEssentialNotificationSettings{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The rules list is sent as one element: two rules give [[r1, r2]], and none gives [[]].
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getEssentialNotificationRules$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Cast to Long? so that a null userId from Flutter is accepted instead of throwing.
            val userIdArg = args[0] as Long?
            api.getEssentialNotificationRules(userIdArg) { result: Result<List<NtEssentialNotificationRuleInfo>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The observer register and unregister calls each reply [null] on success; the handler
        // keeps no state between them, so their order is up to the implementation.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.registerEssentialNotificationRuleObserver$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.registerEssentialNotificationRuleObserver{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.unregisterEssentialNotificationRuleObserver$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.unregisterEssentialNotificationRuleObserver{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // requestRebind follows the no-argument Unit pattern; a failed callback result becomes the
        // error list.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.requestRebind$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.requestRebind{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Unlike setComponentSetting, this call sends no argument, and the incoming message is not
        // read.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.setComponentEnabledSetting$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.setComponentEnabledSetting{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.setMusic$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments are read by position, cmd from index 0 and state from index 1, so Flutter
            // must send them in that order.
            val cmdArg = args[0] as Long
            val stateArg = args[1] as Long
            api.setMusic(cmdArg, stateArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // A failure from setMusic replies with the wrapError list; neither cmd nor state
                // is echoed back.
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Because getMusic takes no callback, the reply is sent as soon as the call returns.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getMusic$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.getMusic()
              // A successful direct call replies with [null].
              listOf(null)
            } catch (exception: Throwable) {
              NtSystemRuntimePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // registerPhoneState replies [null] once its callback reports success.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.registerPhoneState$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.registerPhoneState{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // checkDND and getDND share this shape: no input, and a Boolean answer in a one-element
        // list.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.checkDND$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.checkDND{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getDND$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getDND{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // setDND is the only DND call with an argument, and args[0] must be a Boolean.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.setDND$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val openArg = args[0] as Boolean
            // The callback type is Result<Boolean>, so on success data is never null and the reply
            // is [true] or [false].
            api.setDND(openArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The calendar list uses the same one-element wrapping as the rules list.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getCalendarList$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getCalendarList{ result: Result<List<NtCalendarInfo>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getSteamVolumeInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getSteamVolumeInfo{ result: Result<NtMusicInfo> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // Replies with the NtMusicInfo as the single element; encoding it depends on the
                // codec set for this interface.
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // getLastMusicInfo returns Unit through its callback, so its success reply carries no
        // data.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getLastMusicInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getLastMusicInfo{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.replyNotificationMessage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The notification comes first and the reply text second; both casts must match what
            // Flutter sent.
            val messageArg = args[0] as NtNotificationInfo
            val replyMessageArg = args[1] as String
            api.replyNotificationMessage(messageArg, replyMessageArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.replySMSMessage$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // sender and the reply text are both Strings, so swapping them on the Flutter side
            // would not make the casts fail.
            val senderArg = args[0] as String
            val replyMessageArg = args[1] as String
            api.replySMSMessage(senderArg, replyMessageArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // checkReadNoticePermission and requestReadNoticePermission both answer a Boolean through
        // the callback, in the same one-element form.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.checkReadNoticePermission$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.checkReadNoticePermission{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.requestReadNoticePermission$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.requestReadNoticePermission{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getSystemTemp$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getSystemTemp{ result: Result<Long> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // getSystemTemp replies with a Long in a one-element list; on failure the error
                // list takes its place.
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // is24Hour follows the same Boolean pattern, and its handler ignores the incoming message
        // entirely.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.is24Hour$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.is24Hour{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // getMeasureUnit replies with a Long in a one-element list, and the handler passes the
        // value through unchanged.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getMeasureUnit$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getMeasureUnit{ result: Result<Long> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getDstTransitions$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The query must arrive already decoded as an NtDstQuery, which depends on the codec
            // recognising that type.
            val queryArg = args[0] as NtDstQuery
            // The transitions list is sent as one element, so three transitions arrive as a single
            // list of three.
            api.getDstTransitions(queryArg) { result: Result<List<NtDstTransition>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.registerReceiver$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val typeArg = args[0] as NtReceiverType
            // The register, unregister and status calls share argument and reply shapes; they
            // differ only in the channel name and the implementation method they call.
            api.registerReceiver(typeArg) { result: Result<NtReceiverStatus> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Unregistering uses the same NtReceiverType cast at index 0 as registering.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.unregisterReceiver$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val typeArg = args[0] as NtReceiverType
            api.unregisterReceiver(typeArg) { result: Result<NtReceiverStatus> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // The status query takes the same argument and replies with the NtReceiverStatus from the
        // callback.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.getReceiverStatus$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val typeArg = args[0] as NtReceiverType
            api.getReceiverStatus(typeArg) { result: Result<NtReceiverStatus> ->
              val error = result.exceptionOrNull()
              // Each callback-based handler sends one reply per callback invocation; calling the
              // callback twice would attempt a second reply to the same message.
              if (error != null) {
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtSystemRuntimePigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // registerSmsReceived takes no input and returns nothing.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.registerSmsReceived$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // Runs directly; a throw becomes an error reply instead of leaving Flutter without
              // an answer.
              api.registerSmsReceived()
              listOf(null)
            } catch (exception: Throwable) {
              NtSystemRuntimePigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // When api is null this clears the last handler, after which no channel of this
          // interface is bound.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
