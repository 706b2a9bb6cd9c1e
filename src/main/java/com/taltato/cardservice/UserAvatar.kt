/*
 * Holds a remote link plus two local image URIs, one for the day theme and one for the night
 * theme, with Gson field names for JSON. getLocalAvatar reads the night-mode bits of the context's
 * current configuration and returns one of the two URIs. isLocalUriValid reports whether both
 * local URIs are present. As a Parcelable, writeToParcel and the Parcel constructor must handle
 * the three fields in the same order, and CREATOR rebuilds instances from that layout.
 */
package com.taltato.cardservice

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAvatar(
    @SerializedName("remoteLink")
    var remoteLink: String?,
    @SerializedName("dayAvatar")
    var dayAvatar: Uri? = null,
    @SerializedName("nightAvatar")
    var nightAvatar: Uri? = null
): Parcelable {
    fun getLocalAvatar(context: Context): Uri? {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // An undefined or night value selects the night avatar
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED &&
                    nightMode != Configuration.UI_MODE_NIGHT_YES ) {
            return dayAvatar
        } else {
            return nightAvatar
        }
    }

    /**
     * True only when both local URIs are set; remoteLink is not checked.
     */
    fun isLocalUriValid() : Boolean {
        return dayAvatar != null && nightAvatar != null
    }

    /**
     * Reads a string and then two Uri parcelables, matching the order used in writeToParcel, so
     * the two must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(UserAvatar::class.java.classLoader),
        parcel.readParcelable(UserAvatar::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteLink)
        parcel.writeParcelable(dayAvatar, flags)
        parcel.writeParcelable(nightAvatar, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAvatar> {
        override fun createFromParcel(parcel: Parcel): UserAvatar {
            return UserAvatar(parcel)
        }

        override fun newArray(size: Int): Array<UserAvatar?> {
            return arrayOfNulls(size)
        }
    }
}
