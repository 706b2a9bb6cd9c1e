/*
 * Parcels a recognised text together with an optional string map. The map is written as a presence
 * flag (0 or 1), then a count, then alternating key and value strings, and the creator must read
 * them back in exactly that order.
 */
package com.taltato.ai.asr.model

import android.os.Parcel
import android.os.Parcelable

data class SharedAsrResponse(val text: String, val extra: Map<String, String>? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A 0 flag on its own marks a null map, so null and empty stay distinct: an empty map
        // writes 1 and then 0.
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extra.size)
            extra.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SharedAsrResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SharedAsrResponse {
            val text = parcel.readString()!!
            val hasExtra = parcel.readInt() != 0
            val map = if (!hasExtra) {
                null
            } else {
                val size = parcel.readInt()
                LinkedHashMap<String?, String?>(size).also { result ->
                    repeat(size) {
                        // The key is read before the value because the arguments of set are
                        // evaluated left to right, which matches the write order.
                        result[parcel.readString()] = parcel.readString()
                    }
                }
            }
            return SharedAsrResponse(text, map as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<SharedAsrResponse?> {
            return arrayOfNulls(size)
        }
    }
}
