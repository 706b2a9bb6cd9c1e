/*
 * Carries an upgrade's version, file, content text and size between components as a Parcelable,
 * with value equality over all four fields. It can only be built from a Parcel, which
 * writeToParcel fills in the same order: three strings, then the long size.
 */
package com.taltato.smart.tws.model

import android.os.Parcel
import android.os.Parcelable

class Upgrade : Parcelable {
    val version: String
    val file: String
    val content: String
    var size: Long

    constructor(parcel: Parcel) {
        // Null strings in the parcel become empty strings, so these fields never hold null.
        version = parcel.readString() ?: ""
        file = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        size = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(file)
        parcel.writeString(content)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Upgrade) return false

        if (version != other.version) return false
        if (file != other.file) return false
        if (content != other.content) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + content.hashCode()
        // size is a Long, so Long.hashCode folds its 64 bits into the Int hash.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "Upgrade(version=$version, file=$file, content=$content, size=$size)"
    }

    companion object CREATOR : Parcelable.Creator<Upgrade> {
        override fun createFromParcel(parcel: Parcel): Upgrade {
            return Upgrade(parcel)
        }

        override fun newArray(size: Int): Array<Upgrade?> {
            return arrayOfNulls(size)
        }
    }
}
