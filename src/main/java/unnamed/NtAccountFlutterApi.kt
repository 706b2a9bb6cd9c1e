/*
 * Calls Dart-side account operations from Kotlin over BasicMessageChannels. Each method builds a
 * channel name from a fixed prefix, the method name and an optional suffix. It sends its arguments
 * as a list and turns the reply into a Result for the callback. A reply list with more than one
 * element is an error of code, message and details; a one-element list holds the return value; any
 * other reply becomes a connection error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class NtAccountFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  /**
   * The codec lives in the companion, so it is built on first use and reused by every instance and
   * every channel.
   */
  companion object {
    /** The codec used by NtAccountFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      NtAccountPigeonPigeonCodec()
    }
  }
  fun initSdk(configArg: NtAccountConfig, callback: (Result<Unit>) -> Unit)
{
    // A non-empty suffix is joined with a dot, so the suffix "beta" gives a name ending in
    // initSdk.beta, while no suffix leaves the name ending at initSdk. Both sides must use the
    // same suffix to reach each other.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.initSdk$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The config goes out as a one-element list, and the codec writes the NtAccountConfig under
    // its own type tag.
    channel.send(listOf(configArg)) {
      if (it is List<*>) {
        // An error reply carries code, message and optional details at indices 0 to 2. For a Unit
        // method, any list of at most one element counts as success.
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A non-list reply, such as null, means no usable answer came back. The callback then gets
        // a channel-error failure that names this channel.
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun isLogin(callback: (Result<Boolean?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.isLogin$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Methods without arguments send null instead of an empty list.
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // The single element is the value. A null element gives a successful Result that holds
          // null.
          val output = it[0] as Boolean?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun getToken(callback: (Result<String?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.getToken$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // Uses the same reply shape as isLogin, with the value cast to a nullable String.
          val output = it[0] as String?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun getUser(callback: (Result<UserModel?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.getUser$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // The codec has already turned the tagged list back into a UserModel, so this cast only
          // checks the type.
          val output = it[0] as UserModel?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun setTokenAndRefreshUser(tokenArg: String, userArg: UserModel?, callback: (Result<UserModel?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.setTokenAndRefreshUser$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The token and the optional user go out as a two-element list, with a null user sent as a
    // null element.
    channel.send(listOf(tokenArg, userArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          val output = it[0] as UserModel?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun refreshToken(callback: (Result<String?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.refreshToken$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // A null element becomes a successful Result holding null, not a failure.
          val output = it[0] as String?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun isTokenValid(callback: (Result<Boolean?>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.isTokenValid$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // As in isLogin, null is a valid success value here alongside true and false.
          val output = it[0] as Boolean?
          callback(Result.success(output))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
  fun loginOut(callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.nt_account.NtAccountFlutterApi.loginOut$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(NtAccountFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          // Any reply list of at most one element completes with Unit; its content is not read.
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(NtAccountPigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
