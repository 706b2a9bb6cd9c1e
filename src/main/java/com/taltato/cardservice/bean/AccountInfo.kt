/*
 * Holds a user's account details, with JSON keys bound through Gson and the whole object passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: id, login flag, avatar marker and avatar, name, email,
 * region, token.
 */
package com.taltato.cardservice.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.taltato.cardservice.UserAvatar

data class AccountInfo(
    @SerializedName("accountId") var accountId: String,
    @SerializedName("isLogin") var isLogin: Boolean,
    @SerializedName("avatar") var avatar: UserAvatar?,
    @SerializedName("name") var name: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("region") var region: String?,
    @SerializedName("nothingToken") var nothingToken: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isLogin) 1 else 0)
        // An int flag comes before the nullable avatar, and the reader checks it before calling
        // UserAvatar.CREATOR, so both sides must change together.
        if (avatar != null) {
            parcel.writeInt(1)
            avatar!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(region)
        parcel.writeString(nothingToken)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            // These arguments are read in the order they were written, so swapping one shifts
            // every later field.
            return AccountInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) UserAvatar.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }
        
        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
