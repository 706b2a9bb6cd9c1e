/*
 * Connects Dart calls arriving on named message channels to a native NtEarNativeApi
 * implementation. setUp opens one BasicMessageChannel per interface method. Each channel is named
 * from a fixed prefix, the method name and an optional suffix, and all of them share the lazily
 * built codec. When a message arrives, its handler casts it to a positional argument list, casts
 * each element to the parameter type, calls the matching method, and then waits for the
 * implementation to invoke its callback. The callback's Result becomes the reply: failures go
 * through wrapError, successes through wrapResult, and Unit methods reply null. Passing a null api
 * to setUp clears every handler instead.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtEarNativeApi {
  /**
   * Every method here answers only through its callback. The handler in setUp sends one reply per
   * callback invocation, so an implementation that never calls the callback leaves the Dart call
   * without a reply, and one that calls it twice sends two replies.
   */
  fun startRecorderService(callback: (Result<Unit>) -> Unit)
  /**
   * The handler reads info from element 0 of the incoming list, and it must already be a
   * BatteryInfo after decoding. A null or any other type throws inside the handler before this
   * method runs.
   */
  fun notifyWatchBattery(info: BatteryInfo, callback: (Result<Boolean>) -> Unit)
  /**
   * Takes no arguments, so its handler ignores the message payload. The NtDeviceInfo given to a
   * successful callback is handed to wrapResult unchanged.
   */
  fun getDeviceInfo(callback: (Result<NtDeviceInfo>) -> Unit)
  fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit)
  /**
   * progress and isSuccess arrive as elements 0 and 1. progress must be a Long in the decoded
   * list, because the handler's cast to Long fails on a boxed Int.
   */
  fun updateCaseOTAProgress(progress: Long, isSuccess: Boolean, callback: (Result<Unit>) -> Unit)
  fun checkUpdateTime(callback: (Result<Boolean>) -> Unit)
  fun showRemoteRateDialog(callback: (Result<Boolean>) -> Unit)
  /**
   * key is element 0 and cannot be null. The String result is replied as is, and a failure is
   * replied through wrapError rather than thrown to the caller.
   */
  fun getRemoteConfigValue(key: String, callback: (Result<String>) -> Unit)
  /**
   * Unit result: on success the handler replies with wrapResult(null), so no value from the
   * implementation is sent back.
   */
  fun forgetDevice(mac: String, callback: (Result<Unit>) -> Unit)
  fun withdrawConsent(callback: (Result<Unit>) -> Unit)
  fun logout(email: String, callback: (Result<Boolean>) -> Unit)
  fun login(userInfo: String, callback: (Result<Boolean>) -> Unit)
  fun setPreviewMode(preview: Boolean, callback: (Result<Boolean>) -> Unit)
  /**
   * The list itself is non-null, but its elements may be null. The handler forwards the list
   * without checking either.
   */
  fun getEarDeviceData(callback: (Result<List<NtEarDeviceData?>>) -> Unit)
  /**
   * Both parameters may be null because the handler casts elements 0 and 1 with as String?. A null
   * success result is also passed on through wrapResult.
   */
  fun getMimiData(realMac: String?, modelId: String?, callback: (Result<NtEarMimiData?>) -> Unit)
  /**
   * The result type is nullable, so calling back with success(null) is a valid answer, and the
   * handler passes that null to wrapResult.
   */
  fun getDeviceUniqueId(callback: (Result<String?>) -> Unit)
  fun isSupportGPT(mac: String, callback: (Result<Boolean>) -> Unit)
  fun isVoiceAssistantInstalled(callback: (Result<Boolean>) -> Unit)
  fun isVoiceAssistantSupported(callback: (Result<Boolean>) -> Unit)
  fun isShowVoiceAssistantTips(callback: (Result<Boolean>) -> Unit)
  fun isSGPTSelected(mac: String, callback: (Result<Boolean>) -> Unit)
  fun hasNewsWidget(callback: (Result<Boolean>) -> Unit)
  fun isSupportNews(callback: (Result<Boolean>) -> Unit)
  /**
   * The handler reads the arguments by position: address at 0, chatGpt at 1, showTips at 2. The
   * two Booleans would pass their casts even if the order were swapped, so parameter order here
   * must match the Dart side exactly.
   */
  fun updateGptSelected(address: String, chatGpt: Boolean, showTips: Boolean, callback: (Result<Boolean>) -> Unit)
  fun writeEventTrack(event: NtEvent, callback: (Result<Boolean>) -> Unit)
  /**
   * enable is element 0 and must be non-null. realMac at element 1 may be null.
   */
  fun setMiniEnable(enable: Boolean, realMac: String?, callback: (Result<Boolean>) -> Unit)
  fun uploadEventTrack(forceUpload: Boolean, callback: (Result<Boolean>) -> Unit)
  /**
   * realMac and modelId are required Strings. device, at element 2, may be null and is cast with
   * as NtDeviceParams?.
   */
  fun updateEarInfo(realMac: String, modelId: String, device: NtDeviceParams?, callback: (Result<Boolean>) -> Unit)
  /**
   * Reads the same three positions and types as updateEarInfo, so a malformed message fails the
   * same way in both handlers.
   */
  fun fetchEarLog(realMac: String, modelId: String, device: NtDeviceParams?, callback: (Result<Boolean>) -> Unit)
  fun nothingNewsPlay(callback: (Result<Unit>) -> Unit)
  fun getPhoneSpatialAudio(realMac: String, needGet: Boolean, callback: (Result<Boolean>) -> Unit)
  /**
   * status and lastStatus are elements 1 and 2, and both must be Long. A Unit success is replied
   * as null.
   */
  fun setPhoneSpatialAudio(realMac: String, status: Long, lastStatus: Long, callback: (Result<Unit>) -> Unit)
  /**
   * A nullable result lets the implementation answer success(null), which the handler forwards
   * like any other value.
   */
  fun getHeaderInfo(realMac: String, callback: (Result<NOSHeaderInfo?>) -> Unit)
  fun getFastPairedIdByMac(realMac: String, callback: (Result<String?>) -> Unit)
  fun forgetByOS(realMac: String, callback: (Result<Boolean>) -> Unit)
  fun disconnectByOS(realMac: String, callback: (Result<Boolean>) -> Unit)
  fun connectByOS(realMac: String, callback: (Result<Boolean>) -> Unit)
  /**
   * The implementation's list, including each entry, is replied unchanged. The MutableList? type
   * also allows a successful null.
   */
  fun getProfilesInfo(realMac: String, callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit)
  fun getAudioDeviceType(realMac: String, callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit)
  /**
   * info may be null. The Boolean? result lets a successful callback carry null, unlike
   * setSpatialInfo, whose result is a non-null Boolean.
   */
  fun setAudioDeviceType(realMac: String, info: NOSProfileInfo?, callback: (Result<Boolean?>) -> Unit)
  fun getSpatialInfo(realMac: String, callback: (Result<MutableList<NOSProfileInfo>?>) -> Unit)
  fun setProfileInfo(realMac: String, info: NOSProfileInfo?, callback: (Result<Boolean?>) -> Unit)
  fun setSpatialInfo(realMac: String, info: NOSProfileInfo?, callback: (Result<Boolean>) -> Unit)
  /**
   * alias at element 1 may be null, while realMac at element 0 may not.
   */
  fun setBluetoothAlias(realMac: String, alias: String?, callback: (Result<Boolean>) -> Unit)
  fun isSupportEssentialSpace(callback: (Result<Boolean>) -> Unit)
  fun isSupportEssentialVoice(callback: (Result<Boolean>) -> Unit)
  /**
   * configs is a single non-null String at element 0, passed on without parsing. A Unit success is
   * answered with wrapResult(null).
   */
  fun updateWhiteListConfigs(configs: String, callback: (Result<Unit>) -> Unit)
  /**
   * Takes the same argument shape and gives the same reply as updateWhiteListConfigs, but on its
   * own channel.
   */
  fun updateDeviceInfoList(configs: String, callback: (Result<Unit>) -> Unit)

  /**
   * Holds the shared codec and setUp. Because they live in the interface's companion, both are
   * reached as NtEarNativeApi.codec and NtEarNativeApi.setUp without an instance.
   */
  companion object {
    /** The codec used by NtEarNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access, normally the first setUp call, and then reused by every channel, so
      // all channels encode and decode the same custom types. by lazy synchronizes its
      // initialization by default, so concurrent first accesses still get one instance.
      NtEarPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtEarNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtEarNativeApi?, messageChannelSuffix: String = "") {
      // Turns the optional suffix into a dot-prefixed tail. "" gives no tail, while "left" gives
      // ".left", so login then listens on dev.flutter.pigeon.nt_ear.NtEarNativeApi.login.left.
      // Dart must use the same suffix, or its calls reach no handler registered here.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block scopes its own channel variable so the name can be reused. The blocks do
      // not depend on one another, so their order does not change the result.
      run {
        // Creating the channel object registers nothing. Only setMessageHandler binds a handler to
        // this name on the messenger, replacing any handler already bound there, so calling setUp
        // again with the same messenger and suffix swaps the implementation.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.startRecorderService$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because startRecorderService takes no arguments, so
          // any payload Dart sends is dropped.
          channel.setMessageHandler { _, reply ->
            api.startRecorderService{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              // A failed Result is the only path to wrapError. An exception that
              // startRecorderService throws directly, instead of passing to the callback, is not
              // caught by this handler.
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // The Unit success value is not forwarded; null is sent in its place.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // With no api, the handler for this name is removed, so later calls on this channel find
          // no handler from this code.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.notifyWatchBattery$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // This cast throws if element 0 is null or not a BatteryInfo, and the index throws on
            // an empty list. In either case this code sends no reply, and notifyWatchBattery is
            // never called.
            val infoArg = args[0] as BatteryInfo
            api.notifyWatchBattery(infoArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // For a non-null Boolean result this is never null, because the failure case was
                // handled above.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // getDeviceInfo gets its own channel name, so it can be registered or cleared
        // independently of the others only by separate messenger calls, not through this setUp.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getDeviceInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getDeviceInfo{ result: Result<NtDeviceInfo> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // data is the NtDeviceInfo object itself. Turning it into bytes is left to the
                // codec when the reply is sent.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isExtraDarkMode$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Same no-argument shape as getDeviceInfo; only the channel name and the Boolean result
          // type differ.
          channel.setMessageHandler { _, reply ->
            api.isExtraDarkMode{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.updateCaseOTAProgress$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Elements are taken by index, so Dart must send progress first and isSuccess second.
            val progressArg = args[0] as Long
            // A list shorter than two elements throws IndexOutOfBoundsException here, before the
            // api is called.
            val isSuccessArg = args[1] as Boolean
            api.updateCaseOTAProgress(progressArg, isSuccessArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // Whether isSuccess was true or false, a successful callback produces the same
                // null reply.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.checkUpdateTime$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // No arguments are read; only the Boolean from the callback travels back.
          channel.setMessageHandler { _, reply ->
            api.checkUpdateTime{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.showRemoteRateDialog$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The reply is sent from inside the callback, so it goes out whenever the implementation
          // calls back, which may be after this handler has returned.
          channel.setMessageHandler { _, reply ->
            api.showRemoteRateDialog{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getRemoteConfigValue$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A null key from Dart fails this non-null cast, so getRemoteConfigValue never
            // receives null.
            val keyArg = args[0] as String
            api.getRemoteConfigValue(keyArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.forgetDevice$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // mac must be a non-null String. A number or null at element 0 throws here.
            val macArg = args[0] as String
            api.forgetDevice(macArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // forgetDevice gives no value back; Dart only learns that it finished or failed.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.withdrawConsent$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Ignores the message like the other no-argument handlers and replies null on success.
          channel.setMessageHandler { _, reply ->
            api.withdrawConsent{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.logout$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // email is passed through as received; this handler does no validation of its content.
            val emailArg = args[0] as String
            api.logout(emailArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.login$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // userInfo is passed on as one raw String; any structure inside it is left for the
            // implementation to parse.
            val userInfoArg = args[0] as String
            api.login(userInfoArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setPreviewMode$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // preview must be a non-null Boolean, so a null from Dart throws instead of defaulting
            // to false.
            val previewArg = args[0] as Boolean
            api.setPreviewMode(previewArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getEarDeviceData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getEarDeviceData{ result: Result<List<NtEarDeviceData?>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // The list is replied as received, and null entries inside it are kept.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getMimiData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The nullable casts let Dart send null for either argument without failing here, but
            // the list must still have at least two elements.
            val realMacArg = args[0] as String?
            val modelIdArg = args[1] as String?
            api.getMimiData(realMacArg, modelIdArg) { result: Result<NtEarMimiData?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getDeviceUniqueId$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getDeviceUniqueId{ result: Result<String?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // A successful null id is a normal reply here, not an error.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isSupportGPT$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Same single non-null mac argument at element 0 as isSGPTSelected and forgetDevice.
            val macArg = args[0] as String
            api.isSupportGPT(macArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // This handler and the two that follow share the same no-argument Boolean shape and differ
        // only in channel name.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isVoiceAssistantInstalled$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isVoiceAssistantInstalled{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isVoiceAssistantSupported$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isVoiceAssistantSupported{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isShowVoiceAssistantTips$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isShowVoiceAssistantTips{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isSGPTSelected$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // mac is read exactly as in isSupportGPT; a non-String element fails the cast before
            // the api runs.
            val macArg = args[0] as String
            api.isSGPTSelected(macArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // No arguments; the Boolean answer comes only from the callback.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.hasNewsWidget$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.hasNewsWidget{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // Registered independently of hasNewsWidget; one can answer while the other fails, since
        // each reply is built from its own Result.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isSupportNews$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isSupportNews{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.updateGptSelected$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // address must be a non-null String at position 0.
            val addressArg = args[0] as String
            val chatGptArg = args[1] as Boolean
            // chatGpt and showTips are both Booleans, so a swapped order on the Dart side passes
            // both casts and is not detected here.
            val showTipsArg = args[2] as Boolean
            api.updateGptSelected(addressArg, chatGptArg, showTipsArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.writeEventTrack$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The event must decode to an NtEvent; a null or other type throws here.
            val eventArg = args[0] as NtEvent
            api.writeEventTrack(eventArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setMiniEnable$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val enableArg = args[0] as Boolean
            // The nullable cast accepts a missing realMac as null, but element 1 must still be
            // present in the list.
            val realMacArg = args[1] as String?
            api.setMiniEnable(enableArg, realMacArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.uploadEventTrack$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // forceUpload is the only argument and must be a non-null Boolean.
            val forceUploadArg = args[0] as Boolean
            api.uploadEventTrack(forceUploadArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.updateEarInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            val modelIdArg = args[1] as String
            // Element 2 may be null, but the list must still contain three elements; a two-element
            // list throws at this index.
            val deviceArg = args[2] as NtDeviceParams?
            api.updateEarInfo(realMacArg, modelIdArg, deviceArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.fetchEarLog$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            val modelIdArg = args[1] as String
            // Same three-position layout as updateEarInfo: realMac, modelId, then an optional
            // NtDeviceParams.
            val deviceArg = args[2] as NtDeviceParams?
            api.fetchEarLog(realMacArg, modelIdArg, deviceArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.nothingNewsPlay$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.nothingNewsPlay{ result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // The Unit success is again replaced by null in the reply.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getPhoneSpatialAudio$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // needGet is element 1 and must be a non-null Boolean; it is passed to the api without
            // being checked.
            val needGetArg = args[1] as Boolean
            api.getPhoneSpatialAudio(realMacArg, needGetArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setPhoneSpatialAudio$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // status must be a Long; a Dart value decoded as a boxed Int fails this cast.
            val statusArg = args[1] as Long
            // lastStatus is read separately from status, so Dart must send both values, with
            // status first.
            val lastStatusArg = args[2] as Long
            api.setPhoneSpatialAudio(realMacArg, statusArg, lastStatusArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // Even though two status values are sent in, the reply carries no value back.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getHeaderInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            api.getHeaderInfo(realMacArg) { result: Result<NOSHeaderInfo?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // A null NOSHeaderInfo on success is forwarded to wrapResult like a non-null one.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getFastPairedIdByMac$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // The returned id may be null on success because the result type is String?.
            api.getFastPairedIdByMac(realMacArg) { result: Result<String?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.forgetByOS$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // forgetByOS, disconnectByOS and connectByOS each take one non-null realMac and reply
            // with a Boolean, each on its own channel.
            api.forgetByOS(realMacArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.disconnectByOS$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            api.disconnectByOS(realMacArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.connectByOS$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            api.connectByOS(realMacArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getProfilesInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // The callback's type allows a null list, which is replied without being turned into
            // an empty list.
            api.getProfilesInfo(realMacArg) { result: Result<MutableList<NOSProfileInfo>?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getAudioDeviceType$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // Has the same argument and result shape as getProfilesInfo, on a different channel.
            api.getAudioDeviceType(realMacArg) { result: Result<MutableList<NOSProfileInfo>?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setAudioDeviceType$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // info may be null, so Dart can send null at element 1 without a cast failure here.
            val infoArg = args[1] as NOSProfileInfo?
            api.setAudioDeviceType(realMacArg, infoArg) { result: Result<Boolean?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // data may be null even on success because the result type is Boolean?.
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.getSpatialInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // Reads realMac exactly as getProfilesInfo does and forwards a possibly null list.
            api.getSpatialInfo(realMacArg) { result: Result<MutableList<NOSProfileInfo>?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setProfileInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // Same two-argument layout as setAudioDeviceType: realMac, then an optional
            // NOSProfileInfo.
            val infoArg = args[1] as NOSProfileInfo?
            api.setProfileInfo(realMacArg, infoArg) { result: Result<Boolean?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setSpatialInfo$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // info may be null here too, but unlike the profile setters, the success value is a
            // non-null Boolean.
            val infoArg = args[1] as NOSProfileInfo?
            api.setSpatialInfo(realMacArg, infoArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.setBluetoothAlias$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val realMacArg = args[0] as String
            // alias may be null, so the implementation receives null when Dart sends none.
            val aliasArg = args[1] as String?
            api.setBluetoothAlias(realMacArg, aliasArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isSupportEssentialSpace$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isSupportEssentialSpace{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The Boolean is forwarded as given, with no default applied.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.isSupportEssentialVoice$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isSupportEssentialVoice{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // Mirrors the isSupportEssentialSpace handler on its own channel name.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.updateWhiteListConfigs$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // configs must be a non-null String; its content is handed to the implementation
            // unparsed.
            val configsArg = args[0] as String
            api.updateWhiteListConfigs(configsArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.updateDeviceInfoList$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Reads configs at element 0 exactly as updateWhiteListConfigs does.
            val configsArg = args[0] as String
            api.updateDeviceInfoList(configsArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtEarPigeonPigeonUtils.wrapError(error))
              } else {
                // Only completion or failure goes back to Dart; the reply carries null on success.
                reply.reply(NtEarPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // This is the last handler setUp clears when api is null, so after that call none of the
          // channels above has a handler from this code.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
