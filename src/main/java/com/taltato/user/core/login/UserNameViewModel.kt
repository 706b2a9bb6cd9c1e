/*
 * Holds the email and its error text for the email step of login. It checks the format locally,
 * runs the server email check, and turns third-party login strategy events into states. The format
 * check sets or clears `emailUnAvailableMessage`. The server check posts to `checkRequestState`,
 * and `onEvent` posts to `thirdPartLoginState`; the fragment observes both. `onCreate` must run
 * before the format check or `handleNoRegistered`, because both read lateinit texts it fills.
 */
package com.taltato.user.core.login

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import common.app.base.util.CommonUtils
import com.taltato.user.R
import com.taltato.user.UserManager
import com.taltato.user.network.CHECK_EMAIL_OK
import com.taltato.user.network.HTTP_OK
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.core.strategy.AbsUserStrategy
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.bean.UserType
import com.taltato.user.network.bean2Map
import com.taltato.user.network.exception.NetException
import common.app.base.util.ContextUtils

class UserNameViewModel(applicationContext: Application) : BaseUserCenterViewMode(applicationContext), LifecycleObserver, AbsUserStrategy.Companion.OnStrategyEvent {

    val email = ObservableField<String>()

    val emailUnAvailableMessage = ObservableField<String>()

    private lateinit var emailUnAvailableText: String
    private lateinit var emailFormatErrorText: String

    private fun setErrorMessage(str: String?) {
        emailUnAvailableMessage.set(str)
    }

    /**
     * 只检查输入的格式是否正确
     */
    fun checkEmailFormatForInput(): Boolean {
        // A null email fails the check, the same as a badly formed one.
        if (!(email.get()?.let { CommonUtils.isEmailAddress(it) } ?: false)) {
            setErrorMessage(emailFormatErrorText)
            return false
        } else {
            clearErrorText()
            return true
        }
    }

    fun checkEmailInServer() {
        // Throws if request is null. Success posts code 234; a NetException posts a Fail with its
        // code, any other error a Fail with code -1.
        http.request(request!!.checkEmail(UserApi().apply {
            // The qualifier is needed because, inside `apply`, plain `email` is the `UserApi`
            // field.
            email = this@UserNameViewModel.email.get()
            is_check = true
            source = "app"
        }.bean2Map()), {
            checkRequestState.postValue(RequestState.Success("", CHECK_EMAIL_OK))
        }, {
            if (it is NetException) {
                // If the exception has no message, the Fail state carries "email exist".
                this.checkRequestState.postValue(RequestState.Fail(it.message
                        ?: "email exist", it.code))
            } else {
                this.checkRequestState.postValue(RequestState.Fail("email check fail", -1))
            }
        })
    }

    fun clearErrorText() {
        emailUnAvailableMessage.set(null)
    }

    /**
     * Called by the fragment when the server check succeeds, that is, when the email is not
     * registered.
     */
    internal fun handleNoRegistered() {
        setErrorMessage(emailUnAvailableText)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        emailFormatErrorText = ContextUtils.getContext(this).getString(R.string.sign_up_error_email_format_tint)
        emailUnAvailableText = ContextUtils.getContext(this).getString(R.string.sign_up_user_not_exist)
        // This clears any error message left over from a previous instance.
        emailUnAvailableMessage.set(null)
    }

    override fun onEvent(code: Int, type: UserType?) {
        // `EVENT_HANDING` posts nothing. Any code other than login or handing posts a Fail with
        // code 1004 and the type as text; a null type gives "null".
        when (code) {
            UserManager.EVENT_LOGIN -> {
                thirdPartLoginState.postValue(RequestState.Success("", HTTP_OK))
            }
            UserManager.EVENT_HANDING -> {

            }
            else -> {
                thirdPartLoginState.postValue(RequestState.Fail(type.toString(), 1004))
            }
        }
    }
}
