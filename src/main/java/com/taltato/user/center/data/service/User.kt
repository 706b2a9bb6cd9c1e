/*
 * Holds a user's profile fields and tokens and moves them through Parcels. writeToParcel and the
 * Parcel constructor read and write fields by position, so their order must match exactly. version
 * and extraBundle come last so that readers can detect when they are absent.
 */
package com.taltato.user.center.data.service

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class User(
    var uuid: String?,
    var userName: String?,
    var nickName: String?,
    var avatarLink: String?,
    var avatar: Uri?,
    var avatarWhite: Uri?,
    var email: String?,
    var country: String?,
    var login: Boolean,
    var nothingToken: String?,
    var thirdPartToken: String?,
    var version: Int = 0,
    var extraBundle: Bundle? = null
) : Parcelable {

    // Older parcels may lack the trailing version and bundle fields
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.dataAvail() >= Int.SIZE_BYTES) parcel.readInt() else 0,
        if (parcel.dataAvail() > 0) parcel.readBundle(Bundle::class.java.classLoader) else null,
    )

    /**
     * Unlike the Parcel constructor, which falls back to version 0, an empty user gets
     * CURRENT_VERSION.
     */
    constructor() : this(null, null, null, null, null, null, null, null, false, null, null, CURRENT_VERSION, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(userName)
        parcel.writeString(nickName)
        parcel.writeString(avatarLink)
        parcel.writeParcelable(avatar, flags)
        parcel.writeParcelable(avatarWhite, flags)
        parcel.writeString(email)
        parcel.writeString(country)
        parcel.writeByte(if (login) 1 else 0)
        parcel.writeString(nothingToken)
        parcel.writeString(thirdPartToken)
        // Written before the bundle so that the reader's four-byte dataAvail check finds the int
        // first. A parcel that ends after thirdPartToken reads back as version 0 with no bundle.
        parcel.writeInt(version)
        parcel.writeBundle(extraBundle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the framework finds the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        const val CURRENT_VERSION = 1

        override fun createFromParcel(parcel: Parcel) = User(parcel)
        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}
