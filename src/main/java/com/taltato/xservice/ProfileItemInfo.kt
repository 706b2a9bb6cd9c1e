/*
 * Carries one profile entry (key, title, flags, ordinal, group title and an extra Bundle) through
 * a Parcel. Each nullable Boolean or Int is written as a presence int, 0 for null and 1 for set,
 * followed by the value only when set. createFromParcel reads the fields back in exactly the order
 * writeToParcel writes them. equals, hashCode and toString cover the same nine fields.
 */
package com.taltato.xservice

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ProfileItemInfo(
    var key: String?,
    var visible: Boolean?,
    var title: String?,
    var checked: Boolean?,
    var enable: Boolean?,
    var ordinal: Int?,
    var hasDialog: Boolean?,
    var groupTitle: String?,
    val extras: Bundle,
) : Parcelable {
    /**
     * A companion named CREATOR is exposed as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProfileItemInfo> {
        override fun createFromParcel(parcel: Parcel): ProfileItemInfo {
            // Reads must mirror writeToParcel field for field, or every later value is misread.
            // For visible, the ints 1,0 read back false, and a lone 0 reads back null without
            // consuming a second int. A null bundle at the end throws at the !! because extras is
            // non-null.
            return ProfileItemInfo(
                key = parcel.readString(),
                visible = if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0,
                title = parcel.readString(),
                checked = if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0,
                enable = if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0,
                ordinal = if (parcel.readInt() == 0) {
                   null
                } else parcel.readInt(),
                hasDialog = if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0,
                groupTitle = parcel.readString(),
                extras = parcel.readBundle(ProfileItemInfo::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ProfileItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "key:$key,title:$title,visible:$visible,checked:$checked,enable:$enable,ordinal:$ordinal,hasDialog:$hasDialog," +
                "groupTitle:$groupTitle,extras:$extras"
    }

    /**
     * Compares the same nine fields that hashCode folds, so equal items hash alike. extras is
     * compared with Bundle.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileItemInfo) return false
        return key == other.key
                && visible == other.visible
                && title == other.title
                && checked == other.checked
                && enable == other.enable
                && ordinal == other.ordinal
                && hasDialog == other.hasDialog
                && groupTitle == other.groupTitle
                && extras == other.extras
    }

    /**
     * A 31-multiplier fold in which null fields count as 0. With only key set and an extras
     * bundle, the result is key.hashCode() × 31^8 + extras.hashCode(), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = (key?.hashCode() ?: 0)
        result = 31 * result + (visible?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (checked?.hashCode() ?: 0)
        result = 31 * result + (enable?.hashCode() ?: 0)
        result = 31 * result + (ordinal?.hashCode() ?: 0)
        result = 31 * result + (hasDialog?.hashCode() ?: 0)
        result = 31 * result + (groupTitle?.hashCode() ?: 0)
        result = 31 * result + extras.hashCode()
        return result
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // Encoding for visible: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        // The String fields go straight to writeString.
        if (visible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (visible!!) 1 else 0)
        }
        parcel.writeString(title)
        if (checked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (checked!!) 1 else 0)
        }
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable!!) 1 else 0)
        }
        if (ordinal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ordinal!!)
        }
        if (hasDialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDialog!!) 1 else 0)
        }
        parcel.writeString(groupTitle)
        parcel.writeBundle(extras)
    }
}
