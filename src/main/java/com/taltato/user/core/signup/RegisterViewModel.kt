/*
 * Backs the sign-up email step: the typed email and its error text live in observable fields for
 * data binding. The format is checked locally first, then the server is asked whether the address
 * can be used. Server outcomes are posted to checkRequestState and normalRequestState from the
 * base model, and the caller turns a result back into an error line through
 * emailAvailableInServer. onCreate must run before any check, since both error texts are loaded
 * only there.
 */
package com.taltato.user.core.signup

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField

import common.app.base.util.CommonUtils

import common.app.base.Analytics as EventTracker
import common.app.base.ext.applicationContext

import com.taltato.user.R
import com.taltato.user.network.CHECK_NEW_USER_NAME_OK
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean2Map
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.exception.NetException

/**
 * Email的合法校验和服务器校验
 */
class RegisterViewModel(application: Application) : BaseUserCenterViewMode(application) {

    /**
     * 邮箱对应的对象
     */
    val email = ObservableField<String>()

    /**
     * 邮箱的错误信息，合法性，服务器注册
     */
    val emailUnAvailableMessage = ObservableField<String>()

    /**
     * email格式错误
     */
    private lateinit var emailFormatErrorText: String

    /**
     * email已经被注册
     */
    private lateinit var emailRegisteredText: String

    /**
     * 防止重复点击
     */
    var clickLimit: Boolean = true

    /**
     * email格式校验
     */
    fun checkEmailFormatForInput(): Boolean {
        // A null email counts as invalid, so an empty field shows the format error instead of
        // throwing.
        val valid = email.get()?.let { CommonUtils.isEmailAddress(it) } ?: false
        if (valid) {
            emailUnAvailableMessage.set(null)
        } else {
            // Reads a lateinit text, so calling this before onCreate has run throws
            // UninitializedPropertyAccessException.
            emailUnAvailableMessage.set(emailFormatErrorText)
        }
        return valid
    }

    /**
     * 校验email在服务器上的状态，并添加订阅的监听
     */
    fun checkEmailInServer() {
        val userApi = UserApi()
        userApi.email = email.get()
        userApi.is_check = true
        userApi.source = "app"
        Log.e("错误信息","点击注册参数"+userApi.bean2Map())
        // request must already be set here, as the !! throws otherwise; success posts
        // CHECK_NEW_USER_NAME_OK on checkRequestState and records the sign_up_start event.
        http.request(request!!.checkEmail(userApi.bean2Map()), {
            this@RegisterViewModel.checkRequestState.postValue(RequestState.Success("", CHECK_NEW_USER_NAME_OK))
            EventTracker.instance.trackEvent("sign_up_start", null)
            clickLimit = true
        }, { e ->
            if (e is NetException) {
                // A NetException keeps its own code and message, with "email exist" used when the
                // message is null; any other error becomes "email check fail" with code -1.
                this@RegisterViewModel.checkRequestState.postValue(
                        RequestState.Fail(e.message
                                ?: "email exist", e.code))
            } else {
                this@RegisterViewModel.checkRequestState.postValue(RequestState.Fail("email check fail", -1))
            }
            // clickLimit is set back to true on both the success and the failure path, so a guard
            // on it opens again once the check ends.
            clickLimit = true
        })
    }

    /**
     * 服务器检验邮箱的结果要求改变错误信息
     */
    fun emailAvailableInServer(availableOfEmail: Boolean) {
        if (availableOfEmail) {
            emailUnAvailableMessage.set(null)
        } else {
            emailUnAvailableMessage.set(emailRegisteredText)
        }
    }

    /**
     * 请求发送验证码
     */
    fun sendVerifyCode() {
        val userApi = UserApi()
        userApi.email = email.get()
        // Does nothing when request is null; unlike checkEmailInServer, results go to
        // normalRequestState, not checkRequestState.
        request?.let {
            http.request(it.sendVerificationCode(userApi.bean2Map()), { _ ->
                this@RegisterViewModel.normalRequestState.postValue(RequestState.Success("ok", 427))
            }, { e ->
                if (e is NetException) {
                    this@RegisterViewModel.normalRequestState.postValue(
                            RequestState.Fail(
                                    "sendVerifyCode fail",
                                    e.code))
                } else {
                    this@RegisterViewModel.normalRequestState.postValue(RequestState.Fail("sendVerifyCode fail", -1))
                }
            })
        }
    }

    /**
     * 清空错误信息
     */
    fun clearEmailError() {
        emailUnAvailableMessage.set(null)
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        this.emailFormatErrorText = applicationContext.getString(R.string.sign_up_error_email_format_tint)
        this.emailRegisteredText = applicationContext.getString(R.string.sign_up_user_exist)
    }

}
