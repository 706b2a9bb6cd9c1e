/*
 * Describes a selectable light color that can be passed between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.taltato.ear.one.core.protocol.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat

data class LightOption(val color: Int, val value: Int, val name: String, var defaultOption: Boolean = false) : Parcelable {

    /**
     * Resolves value from a color resource and name from a string resource; defaultOption stays
     * false.
     */
    constructor(color: Int, context: Context, valueResId: Int, nameResId: Int) : this(color, ContextCompat.getColor(context, valueResId), context.getString(nameResId))

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    /**
     * Declared in the body, so it is not parceled and takes no part in equals, hashCode or copy.
     */
    var isSelected = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(value)
        parcel.writeString(name)
        parcel.writeByte(if (defaultOption) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LightOption> {
        override fun createFromParcel(parcel: Parcel): LightOption {
            return LightOption(parcel)
        }

        override fun newArray(size: Int): Array<LightOption?> {
            return arrayOfNulls(size)
        }
    }
}
