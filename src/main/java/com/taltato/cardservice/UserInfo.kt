/*
 * Carries a user's ids, region, optional avatar, display name and active time, with Gson field
 * names for JSON. writeToParcel writes the fields in a fixed order and stores the avatar inline
 * behind an int presence flag. The Parcel constructor reads them back in that same order, so any
 * added or reordered field must change in both places.
 */
package com.taltato.cardservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("region")
    val region: String?,
    @SerializedName("avatar")
    var avatar: UserAvatar?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("activeTime")
    var activeTime: String? = null
): Parcelable {
    /**
     * The !! calls throw if the parcel holds null for userId or accountId, because both are
     * non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else UserAvatar.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(userId)
            writeString(accountId)
            writeString(region)
            // A 0 flag means no avatar follows. A 1 flag means the avatar's own fields come next,
            // read back by UserAvatar.createFromParcel.
            if (avatar == null) {
                writeInt(0)
            } else {
                writeInt(1)
                avatar?.writeToParcel(this, flags)
            }
            writeString(name)
            writeString(activeTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
