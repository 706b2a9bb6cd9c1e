/*
 * Holds a user's profile, login state and token strings, and passes them between Android
 * components as a Parcelable. The Parcel constructor reads the fields by position, in the exact
 * order writeToParcel writes them, and turns any null string into an empty one. Adding or moving a
 * field therefore means editing both methods together. toString leaves out defaultAvatarColor and
 * thirdPartToken.
 */
package com.taltato.user

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 *  用户信息
 */
data class User(
    var username: String,
    var nickname: String,
    var avatar: String,
    var email: String,
    var gender: Int = GENDER_NOT_SET,
    var loginType: String, // 登录方式
    var password: String, // 密码
    var login: Boolean, // 登录状态
    var defaultAvatarColor: Int = Color.parseColor("#2A2B7B"), // 默认头像颜色
    var nothingToken: String, // token
    var thirdPartToken: String // 三方token
) : Parcelable {
    /**
     * gender and defaultAvatarColor are read as raw ints, so their declared defaults do not apply
     * here; login is rebuilt from a byte, where any nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {

    }

    override fun toString(): String {
        return "User(username=$username, nickname=$nickname, avatar=$avatar, email=$email, gender=$gender, loginType=$loginType, password=$password, " +
                "token=$nothingToken ,login=$login)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeInt(gender)
        parcel.writeString(loginType)
        parcel.writeString(password)
        // Writes login as 1 or 0 to match the readByte check in the Parcel constructor.
        parcel.writeByte(if (login) 1 else 0)
        parcel.writeInt(defaultAvatarColor)
        parcel.writeString(nothingToken)
        parcel.writeString(thirdPartToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
