/*
 * Holds optional account, login and token fields and moves them across Android Parcel boundaries.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. profile
 * is neither written nor read, so it comes back null after a round trip. wrapToUser builds a User
 * with empty-string fallbacks for null fields, and bearerToken builds a Bearer scheme string from
 * token.
 */
package com.taltato.user.network.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.taltato.user.User

class UserApi() : Parcelable {
    var username: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var email: String? = null
    var signup_store: String? = null
    var profile: Profile? = null
    var verification_code: String? = null
    var password: String? = null
    var source: String? = null
    var return_to: String? = null
    var store: String? = null
    var need_multipass: String? = null

    var authorization: String? = null
    var third_token: String? = null
    var token: String? = null
    var multipass: String? = null
    var is_check: Boolean? = null
    var need_details: Boolean? = null
    var aes_key: String? = null
    var aes_iv: String? = null
    /**
     * Non-null and starts at 1, so a fresh object reports 1 until it is set or read from a parcel.
     */
    var rsa_version: Int = 1

    /**
     * With token null the result is "Bearer null", since string templates print null as the text
     * null.
     */
    val bearerToken: String
        get() = "Bearer $token"

    /**
     * username fills both of the first two User arguments; null fields become empty strings, and
     * the other arguments are fixed values.
     */
    fun wrapToUser(): User {
        return User(
            username ?: "",
            username ?: "",
            profile?.avatar ?: "",
            email ?: "",
            0,
            "google",
            password ?: "",
            true,
            Color.RED,
            token ?: "",
            ""
        )
    }

    /**
     * Lists fields up to is_check; need_details, aes_key, aes_iv and rsa_version are left out.
     */
    override fun toString(): String {
        return "UserApi(username=$username, first_name=$first_name, last_name=$last_name, email=$email, signup_store=$signup_store, profile=$profile, verification_code=$verification_code, password=$password, source=$source, return_to=$return_to, store=$store, need_multipass=$need_multipass, authorization=$authorization, third_token=$third_token, token=$token, multipass=$multipass, is_check=$is_check)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor exactly; profile is skipped, and rsa_version
     * goes last as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email)
        parcel.writeString(signup_store)
        parcel.writeString(verification_code)
        parcel.writeString(password)
        parcel.writeString(source)
        parcel.writeString(return_to)
        parcel.writeString(store)
        parcel.writeString(need_multipass)

        parcel.writeString(authorization)
        parcel.writeString(third_token)
        parcel.writeString(token)
        parcel.writeString(multipass)
        // writeValue tags each value with its type, so a null Boolean round-trips as null.
        parcel.writeValue(is_check)
        parcel.writeValue(need_details)
        parcel.writeString(aes_key)
        parcel.writeString(aes_iv)
        parcel.writeInt(rsa_version)
    }

    companion object CREATOR : Parcelable.Creator<UserApi> {
        override fun createFromParcel(parcel: Parcel): UserApi {
            return UserApi(parcel)
        }

        override fun newArray(size: Int): Array<UserApi?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order writeToParcel wrote, so profile stays null.
     */
    constructor(parcel: Parcel) : this() {
        username = parcel.readString()
        first_name = parcel.readString()
        last_name = parcel.readString()
        email = parcel.readString()
        signup_store = parcel.readString()
        verification_code = parcel.readString()
        password = parcel.readString()
        source = parcel.readString()
        return_to = parcel.readString()
        store = parcel.readString()
        need_multipass = parcel.readString()

        authorization = parcel.readString()
        third_token = parcel.readString()
        token = parcel.readString()
        multipass = parcel.readString()
        // as? Boolean yields null when the stored value is null or not a Boolean.
        is_check = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        need_details = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        aes_key = parcel.readString()
        aes_iv = parcel.readString()
        rsa_version = parcel.readInt()
    }
}
