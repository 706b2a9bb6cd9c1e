/*
 * Declares the native side of a login and account-storage API that Dart calls over Flutter message
 * channels, and binds an implementation to those channels. setUp opens one BasicMessageChannel per
 * method, all sharing the one lazily built codec. Each handler unpacks the positional argument
 * list, calls the matching interface method, and turns the Result handed to its callback into a
 * reply. Passing a null api clears every handler instead, so the same call both installs and
 * removes the bindings. The suffix becomes part of every channel name, so the Dart side must use
 * the same one.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
@Suppress("UNCHECKED_CAST")
interface NTThirdLoginNativeApi {
  /**
   * Arguments arrive as elements 0, 1 and 2 of the message list in this order. The Boolean given
   * to the callback becomes the reply payload.
   */
  fun initGoogle(clientId: String, clientSecret: String, redirectUri: String, callback: (Result<Boolean>) -> Unit)
  fun googleSignIn(callback: (Result<NTThirdPartSignInResult>) -> Unit)
  fun googleSignOut(callback: (Result<NTThirdPartSignInResult>) -> Unit)
  fun appleSignIn(callback: (Result<NTThirdPartSignInResult>) -> Unit)
  /**
   * params is the only nullable argument: element 5 may be null or a map with nullable keys and
   * values, while the five strings before it must all be present.
   */
  fun addAccountExplicitly(email: String, password: String, accountName: String, authToken: String, accountType: String, params: Map<String?, String?>?, callback: (Result<Boolean?>) -> Unit)
  fun removeAccountExplicitly(email: String, accountType: String, callback: (Result<Boolean>) -> Unit)
  /**
   * Takes no arguments, so its handler ignores the incoming message entirely.
   */
  fun getStoreUserData(callback: (Result<String>) -> Unit)
  fun backUpUserData(userJson: String, callback: (Result<Boolean>) -> Unit)

  companion object {
    /** The codec used by NTThirdLoginNativeApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created once, on first access, and then shared by every channel that setUp opens.
      ThirdLoginPigeonMessagesPigeonCodec()
    }
    /** Sets up an instance of `NTThirdLoginNativeApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: NTThirdLoginNativeApi?, messageChannelSuffix: String = "") {
      // An empty suffix adds nothing. A suffix such as "user2" gives names like
      // "...NTThirdLoginNativeApi.initGoogle.user2", so separate instances get distinct channel
      // names.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block scopes one channel, so the local name channel can be reused for every
      // method.
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.initGoogle$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The message must be a list holding exactly the declared arguments. A null message, a
          // short list, or a null or non-String element throws at the cast or index before the api
          // is reached.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val clientIdArg = args[0] as String
            val clientSecretArg = args[1] as String
            val redirectUriArg = args[2] as String
            // No reply is sent until the implementation invokes this callback, so an
            // implementation that never calls it leaves the caller without an answer.
            api.initGoogle(clientIdArg, clientSecretArg, redirectUriArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              // A failed Result is checked first. Only a successful one reaches getOrNull, and
              // that value, even null, goes to wrapResult.
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // Clearing the handler unregisters this method, so messages on this channel are no
          // longer handled here.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.googleSignIn$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.googleSignIn{ result: Result<NTThirdPartSignInResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.googleSignOut$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.googleSignOut{ result: Result<NTThirdPartSignInResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.appleSignIn$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.appleSignIn{ result: Result<NTThirdPartSignInResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.addAccountExplicitly$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val emailArg = args[0] as String
            val passwordArg = args[1] as String
            val accountNameArg = args[2] as String
            val authTokenArg = args[3] as String
            val accountTypeArg = args[4] as String
            // The cast to a nullable map lets a null params element through. The generic cast is
            // unchecked, so wrong key or value types inside the map only surface when the
            // implementation reads them.
            val paramsArg = args[5] as Map<String?, String?>?
            api.addAccountExplicitly(emailArg, passwordArg, accountNameArg, authTokenArg, accountTypeArg, paramsArg) { result: Result<Boolean?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                // Result<Boolean?> allows a success that carries null, which is passed on as null
                // data.
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.removeAccountExplicitly$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // email is element 0 and accountType is element 1, the same order as the interface
            // parameters.
            val emailArg = args[0] as String
            val accountTypeArg = args[1] as String
            api.removeAccountExplicitly(emailArg, accountTypeArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.getStoreUserData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getStoreUserData{ result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.backUpUserData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // userJson is passed on as an opaque string and is not parsed in this handler.
            val userJsonArg = args[0] as String
            api.backUpUserData(userJsonArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ThirdLoginPigeonMessagesPigeonUtils.wrapResult(data))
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
