/*
 * Wraps a JSON text payload so it can pass through a Parcel as one string; the creator reads that
 * single string back, and !! throws if a null string was stored.
 */
package com.taltato.ai.asr.model

import android.os.Parcel
import android.os.Parcelable

data class ModelInfoResponse(val jsonString: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonString)
    }

    companion object CREATOR : Parcelable.Creator<ModelInfoResponse> {
        override fun createFromParcel(parcel: Parcel) =
            ModelInfoResponse(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ModelInfoResponse>(size)
    }
}
