/*
 * Lets Dart control a Telvaza device through native code. Dart can query and change its
 * connection, read its profile, set it up, start and steer a calibration, and read or apply
 * spatial settings. setUp registers one BasicMessageChannel per method, named after the method
 * plus an optional suffix. Each handler casts the incoming list to the method's arguments in
 * order, then calls the api. When the api's callback fires, the handler replies [value] on success
 * or the three-element list from wrapError on failure. Passing null for api clears every handler.
 * All handlers share the lazily built NtTelvazaPigeonPigeonCodec, which rebuilds DeviceInfo and
 * the other custom types before the casts run.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface TelvazaHostApi {
  /**
   * The status passed to callback is sent back through the codec under its enum tag.
   */
  fun connectStatus(device: DeviceInfo, callback: (Result<TelvazaConnectStatus>) -> Unit)
  /**
   * Success replies [null]; only a failure carries data back to Dart.
   */
  fun connect(device: DeviceInfo, callback: (Result<Unit>) -> Unit)
  /**
   * Receives the device from slot 0 and replies the same way as connect.
   */
  fun disconnect(device: DeviceInfo, callback: (Result<Unit>) -> Unit)
  /**
   * The Result may hold null, which reaches Dart as [null], the same as a success with no value.
   */
  fun profile(device: DeviceInfo, callback: (Result<TelvazaProfile?>) -> Unit)
  /**
   * isActive comes from slot 1 and must decode as a Boolean.
   */
  fun setup(device: DeviceInfo, isActive: Boolean, callback: (Result<Unit>) -> Unit)
  /**
   * delaySeconds comes from slot 1 and is cast to Long before the call.
   */
  fun startCalibration(device: DeviceInfo, delaySeconds: Long, callback: (Result<Unit>) -> Unit)
  /**
   * tone comes from slot 1 and is cast to Boolean.
   */
  fun answer(device: DeviceInfo, tone: Boolean, callback: (Result<Unit>) -> Unit)
  /**
   * Takes only the device; replies [null] on success.
   */
  fun resumeCalibration(device: DeviceInfo, callback: (Result<Unit>) -> Unit)
  /**
   * Takes only the device, on a channel separate from resumeCalibration.
   */
  fun pauseCalibration(device: DeviceInfo, callback: (Result<Unit>) -> Unit)
  /**
   * Takes only the device; a failure goes back through wrapError like every other method.
   */
  fun stopCalibration(device: DeviceInfo, callback: (Result<Unit>) -> Unit)
  /**
   * The declared result is non-null, and the handler sends whatever getOrNull returns as the
   * single reply element.
   */
  fun getSpatialSnapshot(device: DeviceInfo, callback: (Result<TelvazaSpatialSnapshot>) -> Unit)
  /**
   * request comes from slot 1, already rebuilt by the codec as a TelvazaSpatialApplyRequest.
   */
  fun applySpatialSettings(device: DeviceInfo, request: TelvazaSpatialApplyRequest, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by TelvazaHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access and reused by every channel that setUp registers.
      NtTelvazaPigeonPigeonCodec()
    }
    /** Sets up an instance of `TelvazaHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: TelvazaHostApi?, messageChannelSuffix: String = "") {
      // An empty suffix leaves names unchanged; "b" makes the first name end in
      // ".connectStatus.b".
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.connectStatus$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // message must be a list whose slot 0 is a DeviceInfo; any other shape throws at the
          // casts.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            // The reply is sent only from inside the callback, so the api may finish later and
            // nothing is replied until it does.
            api.connectStatus(deviceArg) { result: Result<TelvazaConnectStatus> ->
              val error = result.exceptionOrNull()
              // A failed Result is sent as [code, message, details] and never reaches getOrNull.
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // For example, a success holding CONNECTED is sent as [CONNECTED], which the codec
                // writes under tag 129.
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // A null api removes the handler for this name, so Dart's request gets no native reply.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.connect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.connect(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                // The connect operation returns no value, so success is always [null].
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.disconnect$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.disconnect(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.profile$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.profile(deviceArg) { result: Result<TelvazaProfile?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // A null profile is sent as [null], which Dart reads as a successful empty result.
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.setup$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            // The arguments arrive in declaration order, so slot 1 holds isActive.
            val isActiveArg = args[1] as Boolean
            api.setup(deviceArg, isActiveArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.startCalibration$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            // Slot 1 holds the delay, which the codec decodes with the standard integer encoding.
            val delaySecondsArg = args[1] as Long
            api.startCalibration(deviceArg, delaySecondsArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.answer$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            // Slot 1 holds the tone flag.
            val toneArg = args[1] as Boolean
            api.answer(deviceArg, toneArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.resumeCalibration$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.resumeCalibration(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.pauseCalibration$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.pauseCalibration(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.stopCalibration$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.stopCalibration(deviceArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.getSpatialSnapshot$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            api.getSpatialSnapshot(deviceArg) { result: Result<TelvazaSpatialSnapshot> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                // The snapshot goes out as the only reply element, encoded under tag 136.
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.telvaza.TelvazaHostApi.applySpatialSettings$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val deviceArg = args[0] as DeviceInfo
            // Slot 1 holds the request.
            val requestArg = args[1] as TelvazaSpatialApplyRequest
            api.applySpatialSettings(deviceArg, requestArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapError(error))
              } else {
                reply.reply(NtTelvazaPigeonPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // Clearing this handler is the last step of detaching the api.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
