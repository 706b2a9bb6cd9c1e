package com.taltato.user.network

import com.taltato.user.NewToken
import com.taltato.user.network.bean.GoogleAccessToken
import com.taltato.user.network.bean.UpdateDeviceBean
import com.taltato.user.network.bean.UserApi
import l.b.a.b.d
import p.y
import s.f0.a
import s.f0.c_2
import s.f0.e
import s.f0.f
import s.f0.i
import s.f0.l_2
import s.f0.o_2
import s.f0.q_2
import s.f0.s_2
import s.f0.t

interface Request {

    /**
     * Bodies are passed as maps and serialized to JSON by the client's converter.
     */
    @o_2("auth/verification/email/send")
    fun sendVerificationCode(@a map: Map<String?, Any?>?): d<Response<Array<Any?>>>

    @o_2("auth/verification/email/verify")
    fun verifyVerificationCode(@a map: Map<String?, Any?>?): d<Response<Array<Any?>>>

    @o_2("auth/login")
    fun login(@a map: Map<String?, Any?>?): d<Response<UserApi>>

    @o_2("auth/register")
    fun signUp(@a map: Map<String?, Any?>?): d<Response<UserApi>>

    /**
     * Uses the same path as signUp; only the response type differs.
     */
    @o_2("auth/register")
    fun checkEmail(@a body: Map<String?, Any?>?): d<Response<Array<Any?>>>

    @o_2("auth/update")
    fun setUserProfile(@a map: Map<String?, Any?>?, @i("Authorization") token: String?): d<Response<UserApi>>

    @o_2("auth/logout")
    fun logoutUser(@i("Authorization") token: String?): d<Response<List<String>>>

    @f("auth/me")
    fun getUserProfile(@i("Authorization") token: String?): d<Response<UserApi>>

    @l_2
    @o_2("auth/avatar/upload")
    fun modifyUserAvatar(@i("Authorization") token: String?, @q_2 avatar: y.b?): d<Response<UserApi>>

    /**
     * Returns a nullable stream, so callers must handle null.
     */
    @o_2("auth/refresh")
    fun freshToken(
        @i("Authorization") token: String?
    ): d<Response<NewToken>>?

    @e
    @o_2("oauth2/v4/token")
    fun requestToken(
        @c_2("client_id") google_client_id: String?,
        @c_2("client_secret") google_client_secret: String?,
        @c_2("code") code: String?,
        @c_2("redirect_uri") google_redirect_uri: String?,
        @c_2("grant_type") grand_type: String?
    ): s.d<GoogleAccessToken>

    @o_2("auth/pwd/forget")
    fun forgetPassword(@a email: Map<String?, Any?>?): d<Response<Any?>>

    @o_2("auth/handle/{provider}")
    fun thirdPartLogin(
        @s_2("provider") provider: String?,
        @a access_token: Map<String?, Any?>?
    ): d<Response<UserApi>>?

    @f("firmware/version")
    fun getDeviceUpdate(
        @i("appid") appId: String,
        @i("timestamp") timestamp: Long,
        @i("nonce") nonce: String,
        @i("sign") sign: String,
        @t("version") version: String,
        @t("device_model") device_model: String,
        @t("mobile_id") mobile_id:String
    ): d<Response<UpdateDeviceBean>>
}
