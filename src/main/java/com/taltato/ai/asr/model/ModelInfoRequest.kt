/*
 * Wraps a package name so it can cross a Parcel as one string, written and read back in the same
 * single slot.
 */
package com.taltato.ai.asr.model

import android.os.Parcel
import android.os.Parcelable

data class ModelInfoRequest(val packageName: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
    }

    companion object CREATOR :
        Parcelable.Creator<ModelInfoRequest> {
        /**
         * The !! throws if the parcel held a null string.
         */
        override fun createFromParcel(parcel: Parcel) =
            ModelInfoRequest(parcel.readString()!!)

        override fun newArray(size: Int): Array<ModelInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
