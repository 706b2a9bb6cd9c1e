/*
 * Holds one light color choice as a Parcelable. color keeps the caller's raw int, value holds the
 * color int resolved from a color resource, and name holds the resolved string resource. The
 * Context constructor resolves both resources at once, so a copy rebuilt from a parcel needs no
 * Context. selected is left out of the parcel, equals and hashCode, so a rebuilt copy always
 * starts unselected and equality ignores it.
 */
package com.taltato.smart.tws.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class LightOption : Parcelable {
    val color: Int
    val value: Int
    val name: String
    var defaultOption: Boolean
    var selected:Boolean = false

    constructor(c: Int, context: Context, @ColorRes valColorId:Int, @StringRes nameRes:Int) {
        val v = ContextCompat.getColor(context, valColorId)
        val n = context.getString(nameRes)
        color = c
        value = v
        name = n
        defaultOption = false
    }

    /**
     * Reads must follow writeToParcel's order exactly: color, value, name, then defaultOption as a
     * byte. A null name becomes an empty string.
     */
    constructor(parcel: Parcel) {
        color = parcel.readInt()
        value = parcel.readInt()
        name = parcel.readString() ?:""
        defaultOption = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(value)
        parcel.writeString(name)
        parcel.writeByte(if (defaultOption) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightOption) return false

        if (color != other.color) return false
        if (value != other.value) return false
        if (name != other.name) return false
        if (defaultOption != other.defaultOption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color
        result = 31 * result + value
        result = 31 * result + name.hashCode()
        // defaultOption adds 1 or 0, which keeps the hash consistent with equals over the same
        // four fields.
        result = 31 * result + (if (defaultOption) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LightOption(color=$color, value=$value, name=$name, defaultOption=$defaultOption)"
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
