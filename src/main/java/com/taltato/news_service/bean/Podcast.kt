/*
 * Holds one podcast entry as Gson reads it and makes it Parcelable by hand, so it can be passed in
 * a Bundle or Intent. writeToParcel and CREATOR must keep the same field order, because the parcel
 * holds bare values with no names.
 */
package com.taltato.news_service.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Podcast(
    @SerializedName(value = "id")
    val id: Long?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "link")
    val link: String?,
    @SerializedName(value = "categoryId")
    val categoryId: String?,
    @SerializedName(value = "createTime")
    val createTime: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A nullable Long has no null form in a Parcel, so an int flag comes first: 0 means null,
        // and 1 means a long follows.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        writeString(title)
        writeString(link)
        writeString(categoryId)
        writeString(createTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Podcast> {
            override fun createFromParcel(parcel: Parcel): Podcast = with(parcel) {
                return Podcast(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<Podcast?> = arrayOfNulls(size)
        }
    }
}
