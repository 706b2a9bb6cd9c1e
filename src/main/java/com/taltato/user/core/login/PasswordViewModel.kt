/*
 * Handles the password step of login for an account whose email was chosen earlier. The caller
 * must set `user` before `login()` runs, or the call does nothing. `onCreate`, tied to
 * `ON_CREATE`, must run first because `checkPasswordLength` and the failure path of `login` read
 * the two lateinit texts it fills. `login` encrypts credentials onto that `UserApi`, sends it, and
 * reports back in two ways: through `normalRequestState`, and through
 * `passwordUnAvailableMessage`, which the view shows.
 */
package com.taltato.user.core.login

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.taltato.user.R
import com.taltato.user.network.LOGIN_OK
import com.taltato.user.User
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.bean2Map
import com.taltato.user.network.exception.NetException
import common.app.base.Analytics
import common.app.base.crypto.CryptoHelper
import common.app.base.util.ContextUtils
import common.general.app.base.data.lang.support.isValidPassword

class PasswordViewModel(applicationContext: Application) : BaseUserCenterViewMode(applicationContext) {
    val email = ObservableField<String>()
    val password = ObservableField<String>()
    lateinit var passwordLengthErrorText: String
    lateinit var passwordWrongText: String
    val passwordUnAvailableMessage = ObservableField<String>()
    val passwordDisplayImage = ObservableInt()

    var user: UserApi? = null

    fun checkPasswordLength(): Boolean {
        // A null password counts as invalid; any other value is judged by `isValidPassword(6)`.
        val checkPassword = password.get()?.isValidPassword(6) ?: false
        if (!checkPassword) {
            passwordUnAvailableMessage.set(passwordLengthErrorText)
        } else {
            passwordUnAvailableMessage.set(null)
        }
        return checkPassword
    }

    fun clearErrorHint() {
        passwordUnAvailableMessage.set(null)
    }

    fun login() {
        // With no `user` set, login returns at once and posts no state. The local val also gives
        // the lambdas below a non-null reference.
        val user = this.user ?: return
        // `init` is called before `aesKey` and `aesIv` are read and encrypted into the request.
        CryptoHelper.init()
        user.aes_key = CryptoHelper.encrypt(CryptoHelper.aesKey)
        user.aes_iv = CryptoHelper.encrypt(CryptoHelper.aesIv)
        // If the password field is null, the request carries a null password.
        user.password = password.get()?.let { CryptoHelper.encryptPassword(it) }
        user.source = "app"
        user.need_details = true
        // Throws if request is null. Success posts code 235 before the user is stored; failure
        // always shows the wrong-password text and posts a Fail state, with code -1 when the
        // error is not a NetException.
        http.request(request!!.login(user.bean2Map()), {
            normalRequestState.postValue(RequestState.Success("login success", LOGIN_OK))
            // A null response still leaves the Success state posted above, but no local user is
            // stored.
            it?.let { info ->
                val loggedInUser = User(info.username ?: "", info.username ?: "", info.profile?.avatar ?: "",
                        info.email ?: "", 0, "nothing",
                        user.password ?: "", true, -65536, info.token ?: "", "")
                // Absent response fields become empty strings, for example a missing avatar gives
                // "". The stored password is the encrypted value set on `user` above. Nothing is
                // stored if `userManager` is null.
                userManager?.addUser(loggedInUser)
                // The analytics event is logged only when the server returns a source.
                info.source?.let { source ->
                    Analytics.instance.logEvent("login", Bundle().apply { putString("login", source) })
                }
            }
        }, { throwable ->
            passwordUnAvailableMessage.set(passwordWrongText)
            throwable.printStackTrace()
            if (throwable is NetException) {
                normalRequestState.postValue(RequestState.Fail("login fail", throwable.code))
            } else {
                normalRequestState.postValue(RequestState.Fail("login fail", -1))
            }
        })
    }

    /**
     * Reading either lateinit text before this runs throws `UninitializedPropertyAccessException`.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        passwordLengthErrorText = ContextUtils.getContext(this).getString(R.string.password_length_error)
        passwordWrongText = ContextUtils.getContext(this).getString(R.string.login_wrong_password)
    }

}
