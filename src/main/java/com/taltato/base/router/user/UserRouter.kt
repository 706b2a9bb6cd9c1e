/*
 * Contract for the user session: store a user from JSON, read its id and login state, refresh or
 * replace the token from a coroutine, and log out.
 */
package com.taltato.base.router.user

import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

/** The user centre: the signed-in user, their token, and the profile or login screen. */
interface UserRouter : NTRouter {
    fun addUser(userJson: String)
    fun geUserId(): String?
    fun loginOut()
    suspend fun updateAccessToken(token: String?): Int
    fun isLogin(): Boolean
    fun isAlpha(): Boolean
    fun refreshToken()
    fun initEnv()
    fun startProfileOrLoginActivity(context: ComponentActivity)
}
