/*
 * Pairs a widget id with a visibility flag so it can be passed through a Parcel, with the boolean
 * stored as an int.
 */
package com.taltato.cardservice

import android.os.Parcel
import android.os.Parcelable

data class WidgetVisibleInfo(
    val widgetId: Int,
    val visible: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(widgetId)
            // The reader treats any nonzero int as true.
            writeInt(if (visible) 1 else 0)
        }
    }

    /**
     * Reads the widget id and then the flag, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0
    )

    companion object CREATOR : Parcelable.Creator<WidgetVisibleInfo> {
        override fun createFromParcel(parcel: Parcel): WidgetVisibleInfo {
            return WidgetVisibleInfo(parcel)
        }

        override fun newArray(size: Int): Array<WidgetVisibleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
