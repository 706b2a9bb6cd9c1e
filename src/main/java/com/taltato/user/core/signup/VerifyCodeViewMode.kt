/*
 * Keeps the state of the verification code screen. A single-thread scheduled executor counts down
 * from TIME_NUMBER seconds, writing the remaining time and whether resending is allowed into
 * observable fields for data binding. Sending and verifying a code go through the base model's
 * http helper. Every failure is reported on checkRequestState through handleFail, while a send
 * success goes to normalRequestState and restarts the countdown. The lifecycle handlers set the
 * starting colour and stop the executor when the owner is destroyed.
 */
package com.taltato.user.core.signup

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import common.app.base.ext.applicationContext

import com.taltato.user.R
import com.taltato.user.network.HTTP_OK
import com.taltato.user.core.BaseUserCenterViewMode
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean2Map
import com.taltato.user.network.bean.UserApi
import com.taltato.user.network.exception.NetException

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import androidx.lifecycle.MutableLiveData

class VerifyCodeViewMode(application: Application) : BaseUserCenterViewMode(application),
    LifecycleObserver {

    /**
     * 倒数计时器
     */
    private var executors: ScheduledExecutorService? = null

    /**
     * 倒数时间
     */
    val time = ObservableField<String>()

    /**
     * 发送按钮的文字颜色
     */
    val sendTextColor = ObservableInt()

    /**
     * 再次发送
     */
    var sentAgain = ObservableBoolean()

    /**
     * 验证码是否已发送
     */
    var sendCodeSuccess = MutableLiveData<Boolean>(false)

    /**
     * 倒计时
     */
    private var timeNum = 60

    /**
     * 使用哪一个颜色
     */
    val colorSelect = MutableLiveData<Int>(SEND_COLOR_NONE)

    /**
     * Values for colorSelect; SEND_COLOR_MODIFY tells the observing screen to apply its own send
     * button colour.
     */
    companion object {
        const val SEND_COLOR_NONE = 0
        const val SEND_COLOR_MODIFY = 1
    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode(email: String) {
        val userApi = UserApi()
        userApi.email = email
        http.request(request!!.sendVerificationCode(userApi.bean2Map()), { _ ->
            this@VerifyCodeViewMode.normalRequestState.postValue(
                RequestState.Success(
                    "ok",
                    HTTP_OK
                )
            )
            countdownTime()
        }, { e ->
            handleFail(e, "sendVerifyCode Fail")
        })
    }

    /**
     * 开始倒计时，默认是60s
     */
    fun countdownTime() {
        // The executor is created on demand and reused while it exists, and timeNum is reset to
        // TIME_NUMBER on each call. setValue on the LiveData fields needs the main thread.
        if (executors == null) executors = Executors.newSingleThreadScheduledExecutor()
        timeNum = TIME_NUMBER
        sendCodeSuccess.setValue(true)
        colorSelect.setValue(SEND_COLOR_MODIFY)
        // The task runs at once and then every second: starting from 60 it shows (60s) down to
        // (1s), and on the tick where timeNum reaches 0 it clears the text, shuts the executor
        // down, enables resending and restores the accent colour.
        executors?.scheduleAtFixedRate({
            if (timeNum <= 0) {
                time.set(null)
                executors?.shutdown()
                executors = null
                sentAgain.set(true)
                sendTextColor.set(applicationContext.resources.getColor(R.color.accent_color_user_center))
            } else {
                sentAgain.set(false)
                time.set("(${timeNum--}s)")
            }
        }, 0, 1, TimeUnit.SECONDS)
    }


    /**
     * 验证验证码
     */
    fun checkVerifyCode(email: String, inputCode: String) {
        val userApi = UserApi()
        userApi.email = email
        userApi.verification_code = inputCode
        // Every failure goes through handleFail, which gives a non-NetException error code -1.
        http.request(request!!.verifyVerificationCode(userApi.bean2Map()), {
            checkRequestState.postValue(RequestState.Success("ok", HTTP_OK))
        }, { e ->
            handleFail(e, "sendVerifyCode Fail")
        })
    }

    /**
     * Builds the message as prefix, arrow and exception message, so a failure with no message
     * yields "sendVerifyCode Fail->null".
     */
    private fun handleFail(e: Throwable, s: String) {
        if (e is NetException) {
            checkRequestState.postValue(
                RequestState.Fail(
                    "$s->${e.message}",
                    e.code
                )
            )
        } else {
            checkRequestState.postValue(RequestState.Fail("$s->${e.message}", -1))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sendTextColor.set(applicationContext.resources.getColor(R.color.accent_color_user_center))
        sentAgain.set(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops any running countdown so the task no longer writes fields after the owner is gone.
        executors?.shutdown()
        executors = null
        time.set(null)
    }


}

/**
 * Seconds each countdown runs before resending is enabled again.
 */
const val TIME_NUMBER = 60
