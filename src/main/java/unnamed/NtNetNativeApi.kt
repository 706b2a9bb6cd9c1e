/*
 * Declares four native calls that Flutter can invoke, and setUp wires each one to its own
 * BasicMessageChannel. Each channel name joins a fixed prefix, the method name and an optional
 * suffix. The two check calls are asynchronous: the implementation hands a Result to a callback,
 * and that Result becomes the reply list. The two monitoring calls are synchronous, and they reply
 * once the method returns or throws.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * 供 Flutter 侧调用的原生接口（Pigeon 生成，勿手改）。
 */
interface NtNetNativeApi {
  fun checkIsChina(callback: (Result<Boolean>) -> Unit)

  /**
   * 检查本机各传输类型是否已连接。
   */
  fun checkNetTransPort(callback: (Result<Map<String, Boolean>>) -> Unit)

  /**
   * 开始监听网络连接状态变化。
   */
  fun startMonitoring()

  /**
   * 停止监听网络连接状态变化。
   */
  fun stopMonitoring()

  companion object {
    /** The codec used by NtNetNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtNetPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtNetNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtNetNativeApi?, messageChannelSuffix: String = "") {
      // An empty suffix adds nothing, while the suffix "a" gives names ending in "checkIsChina.a".
      // This lets several instances register on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_net.NtNetNativeApi.checkIsChina$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because the call takes no arguments. The reply is sent
          // only when the implementation invokes the callback.
          channel.setMessageHandler { _, reply ->
            api.checkIsChina{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // A failure becomes a three-item list of code, message and details. A success
              // becomes a one-item list that holds the value.
              if (error != null) {
                reply.reply(NtNetPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtNetPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // Passing a null api unregisters this channel's handler.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_net.NtNetNativeApi.checkNetTransPort$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.checkNetTransPort{ result: Result<Map<String, Boolean>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtNetPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtNetPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_net.NtNetNativeApi.startMonitoring$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.startMonitoring()
              // A one-item list holding null signals success with no return value.
              listOf(null)
            } catch (exception: Throwable) {
              NtNetPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_net.NtNetNativeApi.stopMonitoring$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.stopMonitoring()
              listOf(null)
            } catch (exception: Throwable) {
              NtNetPigeonPigeonUtils.wrapError(exception)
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
