/*
 * Holds the password step's bound state and sends the signup request. checkPasswordFormat
 * validates the password and sets or clears the bound error message. signUp fills the UserApi with
 * a freshly generated AES key and IV, both encrypted, plus the encrypted password, and posts it.
 * On success it adds a logged-in User to UserManager, sets normalRequestState to Success and
 * reports analytics; on error it sets Fail with the network code or -1. The error strings are
 * loaded in onCreate, which must run before checkPasswordFormat or signUpFail are called.
 */
package com.taltato.user.core.signup

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.taltato.user.R
import com.taltato.user.network.HTTP_OK
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.bean2Map
import com.taltato.user.network.exception.NetException
import com.taltato.user.util.AppConfig
import common.app.base.Analytics as EventReporter
import common.app.base.ext.applicationContext
import common.app.base.util.EncryptUtils
import common.app.base.util.logTag
import common.general.app.base.data.lang.support.isValidPassword

class CreatePasswordViewModel(application: Application) : BaseUserCenterViewMode(application) {

    val email = ObservableField<String>()
    val password = ObservableField<String>()
    /**
     * Set by the fragment before each signUp; a null value makes signUp return without sending
     * anything.
     */
    val user = ObservableField<UserApi>()
    val passwordDisplayImage = ObservableInt()
    /**
     * Mirrors the last checkPasswordFormat result: true means the check failed.
     */
    var passwordUnavailable = false
    val passwordUnAvailableMessage = ObservableField<String>()
    /**
     * Loaded in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordUnAvailableText: String
    private lateinit var signUpFailText: String

    /**
     * Mutates the passed object in place, and does nothing if it is null. generateAesKey runs
     * first so the next two lines read EncryptUtils.aesKey and aesIv after it.
     */
    private fun createRequestUser(userApi: UserApi?) {
        EncryptUtils.generateAesKey()
        userApi?.aes_key = EncryptUtils.encryptKey(EncryptUtils.aesKey)
        userApi?.aes_iv = EncryptUtils.encryptKey(EncryptUtils.aesIv)
        // A null password stays null in the request instead of being encrypted.
        userApi?.password = password.get()?.let { EncryptUtils.encryptContent(it) }
        userApi?.is_check = false
        userApi?.source = "app"
        userApi?.need_details = true
    }

    fun checkPasswordFormat(): Boolean {
        // A null password counts as invalid. A valid password clears the message and sets
        // passwordUnavailable to false; an invalid one shows passwordUnAvailableText and sets it
        // to true.
        return (password.get()?.isValidPassword(6) == true).also {
            if (it) passwordUnAvailableMessage.set(null) else passwordUnAvailableMessage.set(
                passwordUnAvailableText
            )
            passwordUnavailable = !it
        }
    }

    fun clearErrorText() {
        passwordUnAvailableMessage.set(null)
    }

    /**
     * Runs on the owner's ON_CREATE; because the fragment adds the observer later, the lifecycle
     * replays that event up to the current state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        passwordUnAvailableText = applicationContext.getString(R.string.password_length_error)
        signUpFailText = applicationContext.getString(R.string.sign_up_fail_with_unknown_error)
    }

    fun signUp() {
        val userApi = user.get()

        if (AppConfig.debugAble) {
            Log.d(logTag, "userApi:" + userApi)
        }
        // If either user or request is null, no call is made and no request state is posted.
        userApi?.let { user ->
            request?.let { request ->
                createRequestUser(user)
                if (AppConfig.debugAble) {
                    Log.d(logTag, "map:" + user.bean2Map())
                }
                // The map is built after createRequestUser, so it carries the encrypted key, IV
                // and password. On success, the returned user is stored as logged in before the
                // Success state is posted.
                http.request(
                    request.signUp(user.bean2Map()),
                    onSuccess = {
                        UserManager.getInstance().addUser(
                            User(
                                username = it.username ?: "",
                                nickname = it.username ?: "",
                                avatar = it.profile?.avatar ?: "",
                                email = it.email ?: "",
                                gender = 0,
                                loginType = "nothing",
                                password = it.password ?: "",
                                login = true,
                                defaultAvatarColor = -65536,
                                nothingToken = it.token ?: "",
                                thirdPartToken = ""
                            )
                        )
                        normalRequestState.value = RequestState.Success("ok", HTTP_OK)
                        it.source?.let { source ->
                            EventReporter.instance.report("sign_up_end", null)
                            // Events are sent only when the response has a source: sign_up_end
                            // with no parameters, then sign_up with the source under the key
                            // sign_up.
                            val bundle = Bundle()
                            bundle.putString("sign_up", source)
                            EventReporter.instance.report("sign_up", bundle)
                        }
                    },
                    onError = {
                        if (it is NetException) {
                            // Only a NetException passes its server code into the Fail state;
                            // every other error is posted with -1.
                            Log.e(logTag, "sendVerifyCode Fail ->" + it.code)
                            normalRequestState.value =
                                RequestState.Fail("sendVerifyCode fail", it.code)
                        } else {
                            normalRequestState.value = RequestState.Fail("sendVerifyCode fail", -1)
                        }
                    }
                )
            }
        }
    }

    /**
     * Uses the same field as format errors, so clearErrorText or the next successful check removes
     * it.
     */
    fun signUpFail() {
        passwordUnAvailableMessage.set(signUpFailText)
    }

}
