/*
 * Carries the details of a shared image, readable from JSON through Gson and passable across
 * processes in a Parcel. The write order in writeToParcel must match the read order in
 * createFromParcel, since Parcel values carry no names.
 */
package com.taltato.cardservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseShareImageInfo(
    @SerializedName("shareId")
    val shareId: String,
    @SerializedName("shareLocation")
    val shareLocation: String? = null,
    @SerializedName("userLocation")
    val location: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("s3Region")
    val s3Region: String? = null,
): Parcelable {

    override fun toString(): String {
        return "BaseShareImageInfo(" +
                "shareId=$shareId, " +
                "shareLocation=$shareLocation, " +
                "location=$location, " +
                "userId=$userId, " +
                "s3Region=$s3Region" +
                ")"
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareId)
        parcel.writeString(shareLocation)
        parcel.writeString(location)
        parcel.writeString(userId)
        parcel.writeString(s3Region)
    }

    companion object CREATOR : Parcelable.Creator<BaseShareImageInfo> {
        override fun createFromParcel(parcel: Parcel): BaseShareImageInfo {
            // shareId is read with a non-null assertion, so a parcel holding null in that slot
            // throws instead of building an object.
            return BaseShareImageInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BaseShareImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
