/*
 * Lets Flutter call into native account code. setUp binds an implementation by registering one
 * handler per method, each on its own named channel. Callback methods reply when the
 * implementation invokes its callback, while onAccountStateChange replies right after its call
 * returns. Each reply is a one-element list on success or a three-element error list.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NtAccountNativeApi {
  /**
   * The callback may be called after the method returns, and Flutter's reply is sent only when it
   * is called.
   */
  fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit)
  fun isLockScreenSet(callback: (Result<Boolean>) -> Unit)
  /**
   * Has no callback: it runs synchronously, and returning normally is what counts as success.
   */
  fun onAccountStateChange(type: Long, user: UserModel)
  fun getInsertedItems(callback: (Result<List<InsertedItemModel>>) -> Unit)
  fun openInsertedItemApp(packageName: String, callback: (Result<Boolean>) -> Unit)

  /**
   * One codec instance is shared by every channel this setUp registers.
   */
  companion object {
    /** The codec used by NtAccountNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtAccountPigeonPigeonCodec()
    }
    /** Sets up an instance of `NtAccountNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NtAccountNativeApi?, messageChannelSuffix: String = "") {
      // The suffix must match the one the Dart side uses, or the channel names will differ.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_account.NtAccountNativeApi.isExtraDarkMode$separatedMessageChannelSuffix", codec)
        // With a null api, each channel's handler is set to null, which removes any earlier
        // binding on that name.
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isExtraDarkMode{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // A failed Result becomes the error list from wrapError. A successful one becomes
                // a one-element list through wrapResult.
                reply.reply(NtAccountPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtAccountPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_account.NtAccountNativeApi.isLockScreenSet$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.isLockScreenSet{ result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtAccountPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtAccountPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_account.NtAccountNativeApi.onAccountStateChange$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val typeArg = args[0] as Long
            val userArg = args[1] as UserModel
            val wrapped: List<Any?> = try {
              api.onAccountStateChange(typeArg, userArg)
              // Success for this Unit method is a list holding just null.
              listOf(null)
            } catch (exception: Throwable) {
              NtAccountPigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_account.NtAccountNativeApi.getInsertedItems$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getInsertedItems{ result: Result<List<InsertedItemModel>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtAccountPigeonPigeonUtils.wrapError(error))
              } else {
                // The item list goes out as it is, and the codec encodes each InsertedItemModel
                // under its type tag.
                val data = result.getOrNull()
                reply.reply(NtAccountPigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_account.NtAccountNativeApi.openInsertedItemApp$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The package name is the only argument, at index 0.
            val packageNameArg = args[0] as String
            api.openInsertedItemApp(packageNameArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(NtAccountPigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(NtAccountPigeonPigeonUtils.wrapResult(data))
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
