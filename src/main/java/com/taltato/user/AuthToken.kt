/*
 * Holds an authorization token with its timing, source and scope strings, and carries them between
 * Android components as a Parcelable. A Parcel is read back in sequence with no field names, so
 * writeToParcel and the Parcel constructor must visit the fields in the same order. CREATOR is the
 * hook the framework calls to rebuild instances and arrays.
 */
package com.taltato.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel encoding for isExpired: true is written as 0 and false as 1, and the constructor reverses
 * this by comparing with 0.
 */
private const val EXPIRED = 0
private const val UNEXPIRED = 1

class AuthToken() : Parcelable {
    // 授权过期时间
    var dataAccessExpirationTime: String? = null
    // 刷新过期时间
    var expiresTime: String? = null
    // 最后刷新时间
    var lastRefreshTime: String? = null
    // 授权平台名称
    var accessTokenSourceName: String? = null
    // 刷新访问令牌时返回的作用域
    var scope: String? = null
    var tokenType: String? = null
    // 上次刷新时返回的令牌
    var token: String? = null
    // 用于授权tokenId的来源
    var source: String? = null
    var isExpired: Boolean = false
    // email
    var email: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods.
     */
    constructor(parcel: Parcel) : this() {
        dataAccessExpirationTime = parcel.readString()
        expiresTime = parcel.readString()
        lastRefreshTime = parcel.readString()
        accessTokenSourceName = parcel.readString()
        scope = parcel.readString()
        tokenType = parcel.readString()
        token = parcel.readString()
        source = parcel.readString()
        // Only 0 maps back to true; any other int, including 1, gives false.
        isExpired = parcel.readInt() == EXPIRED
        email = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataAccessExpirationTime)
        parcel.writeString(expiresTime)
        parcel.writeString(lastRefreshTime)
        parcel.writeString(accessTokenSourceName)
        parcel.writeString(scope)
        parcel.writeString(tokenType)
        parcel.writeString(token)
        parcel.writeString(source)
        parcel.writeInt(if(isExpired) EXPIRED else UNEXPIRED)
        parcel.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<AuthToken> {
        override fun createFromParcel(parcel: Parcel): AuthToken {
            return AuthToken(parcel)
        }

        override fun newArray(size: Int): Array<AuthToken?> {
            return arrayOfNulls(size)
        }
    }

}
