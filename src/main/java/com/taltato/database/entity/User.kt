/*
 * Room entity for the users table, keyed by email, holding the profile, login state and tokens.
 * The profile getters return their values only while login (stored in the status column) is true,
 * and an empty string otherwise. isTokenExpire Base64-decodes the second dot-separated part of
 * nothingToken, reads exp from it with Gson, and treats the token as expired one hour early.
 */
package com.taltato.database.entity

import android.graphics.Color
import android.util.Base64
import com.google.gson.Gson
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

@Entity(tableName = "users")
data class User(
        var userName: String,
        var nickName: String, //昵称
        var avatar: String,
        @PrimaryKey var email: String,
        var gender: Int = GENDER_NOT_SET,
        var loginType: String,
        var password: String,
        @ColumnInfo(name = "status") var login: Boolean,
        var defaultAvatarColor: Int = Color.parseColor("#2A2B7B"),
        var nothingToken: String,
        var thirdPartToken: String,
        var mimiAnonymousId: String,
) {

    override fun toString(): String {
        return "$userName $login $loginType"
    }

    fun getTokenOrNull() = if (login) nothingToken else ""

    fun getNickNameOrNull() = if (login) nickName else ""

    /**
     * Gives the first character uppercased; when logged out or when the nickname is empty it
     * returns "".
     */
    fun getNickNameFirstUpper() = if (login && nickName.isNotEmpty())
        nickName.substring(0, 1).uppercase()
    else ""

    fun getAvatarUrlOrNull() = if (login) avatar else ""

    fun hasAvatar() = login && getAvatarUrlOrNull().isNotEmpty()

    //向后多取一点时间，1Hour
    fun isTokenExpire(): Boolean {
        try {
            if (nothingToken.isEmpty()) return true
            val accessTokens: List<String> = nothingToken.split(".")
            val accessToken = if (accessTokens.isEmpty() || accessTokens.size <= 1)
                ""
            else accessTokens[1] //获取出来的accessTokens本位base64加密
            //base64解码
            val bytes: ByteArray = Base64.decode(accessToken.toByteArray(), Base64.DEFAULT)
            val decodeToken = String(bytes)
            val gson = Gson()
            val tkm: TokenMsg? = gson.fromJson(decodeToken, TokenMsg::class.java)
            // exp is read as seconds and compared with the current time in seconds plus 3600
            // (1*60*60). Example: an exp 1000 seconds in the future is less than now plus 3600, so
            // the method returns true; a missing exp counts as 0 and also returns true.
            if ((tkm?.exp?.toLong() ?: 0L) < System.currentTimeMillis() / TIME_SECOND + TIME_HOUR * TIME_UNIT * TIME_UNIT) {
                return true
            }
        } catch (e: Exception) {
            // When parsing fails, for example a non-numeric exp or bad Base64, the stack trace is
            // printed and the method falls through to return false.
            e.printStackTrace()
        }
        return false;
    }
}
