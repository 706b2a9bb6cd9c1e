/*
 * View model behind the forgot-password screen. checkEmailFormatForInput checks the email field
 * locally and sets or clears the bound error message. checkEmailInServer then queries the server,
 * and its failure path sends the reset email, whose outcome lands in normalRequestState. Error
 * strings are loaded in the ON_CREATE callback, so the model must be added as a lifecycle observer
 * before either check runs. It also maps third-party login events onto thirdPartLoginState.
 */
package com.taltato.user.core.login

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import common.app.base.util.CommonUtils
import common.app.base.util.ContextUtils

import com.taltato.user.R
import com.taltato.user.UserManager
import com.taltato.user.network.CHECK_EMAIL_OK
import com.taltato.user.network.HTTP_OK
import com.taltato.user.network.RESET_PASSWORD_FAIL
import com.taltato.user.network.RESET_PASSWORD_OK
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.core.UserCenterModel
import com.taltato.user.core.strategy.AbsUserStrategy.Companion.OnStrategyEvent
import com.taltato.user.network.bean2Map
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.bean.UserType
import com.taltato.user.network.exception.NetException

class ForgotPasswordModel(applicationContext: Application) : BaseUserCenterViewMode(applicationContext), LifecycleObserver,
    OnStrategyEvent {
    val email = ObservableField<String>()

    /**
     * Holds the error shown under the email field; null means no error.
     */
    val emailUnAvailableMessage = ObservableField<String>()

    private lateinit var emailUnAvailableText: String

    private lateinit var emailFormatErrorText: String

    /**
     * send reset password to email
     */
    private fun sendResetEmail() {
        val emailText = email.get()
        val api = UserApi().apply { email = emailText }
        // A null or empty email sends nothing and leaves normalRequestState unchanged.
        if (!emailText.isNullOrEmpty()){
            request?.run {
                http.request(forgetPassword(api.bean2Map()), {
                    normalRequestState.value = RequestState.Success("reset password success", RESET_PASSWORD_OK)
                },{
                    normalRequestState.value = RequestState.Fail("reset password fail",RESET_PASSWORD_FAIL)
                })
            }
        }
    }

    private fun setErrorMessage(errorText: String?) {
        emailUnAvailableMessage.set(errorText)
    }

    /**
     * check the email format, easy check for facilitate user input.
     */
    fun checkEmailFormatForInput(): Boolean {
        // A null email counts as invalid, so the format error is shown.
        val emailAvailable = email.get()?.let { CommonUtils.isEmailAddress(it) } ?: false
        if (!emailAvailable) {
            emailUnAvailableMessage.set(emailFormatErrorText)
        } else {
            clearErrorText()
        }
        return emailAvailable
    }

    /**
     * check whether the email is registered
     */
    fun checkEmailInServer(){
        // This request sets is_check and source, while the reset request sends only the email.
        val api = UserApi().apply {
            email = this@ForgotPasswordModel.email.get()
            is_check = true
            source = "app"
        }
        Log.e("错误信息","点击参数"+api.bean2Map())
        // The request dependency must be non-null here, or this throws a NullPointerException.
        http.request(request!!.checkEmail(api.bean2Map()), {
            Log.e("错误信息","成功跳转")
            checkRequestState.value = RequestState.Success("", CHECK_EMAIL_OK)
            // On success the check state reports CHECK_EMAIL_OK and the not-registered message is
            // shown.
            emailUnAvailableMessage.set(emailUnAvailableText)
        },{ e->
            if (e is NetException){
                // Only NetException failures update the check state, and they carry the server
                // code; other errors go straight to the reset email.
                checkRequestState.value = RequestState.Fail(e.message ?: "email exist", e.code)
            }
            Log.e("错误信息",e.message.toString())
            sendResetEmail()
        })
    }

    fun clearErrorText() {
        emailUnAvailableMessage.set(null)
    }

    /**
     * email has not been registered
     */
    internal fun handleNoRegistered() {
        emailUnAvailableMessage.set(emailUnAvailableText)
    }

    /**
     * Runs once the owner reaches CREATED; until then the two lateinit strings are unset and
     * reading them throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        emailFormatErrorText = ContextUtils.getContext(this).getString(R.string.sign_up_error_email_format_tint)
        emailUnAvailableText = ContextUtils.getContext(this).getString(R.string.sign_up_user_not_exist)
        emailUnAvailableMessage.set(null)
    }

    /**
     * third part login callback
     */
    override fun onEvent(event: Int, type: UserType?) {
        when (event){
            UserManager.EVENT_LOGIN -> {
                thirdPartLoginState.value = RequestState.Success("", HTTP_OK)
            }
            UserManager.EVENT_HANDING -> {
                // this event leaves the login state unchanged
            }
            else -> {
                // Every event other than login or handling fails with code 1004, and a null type
                // becomes the text null.
                thirdPartLoginState.value = RequestState.Fail(type.toString(), 1004)
            }
        }
    }

    fun setupEmail(userCenterModel: UserCenterModel) {
        val user = userCenterModel.user.get()
        // With no user in the shared model, the email is set to null.
        email.set(user?.email)
    }
}
