/*
 * Parcels a content Uri with optional string parameters, using the same layout as the response
 * map: the Uri as a nested Parcelable, then a 0 or 1 presence flag, a count, and key and value
 * string pairs.
 */
package com.taltato.ai.asr.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SharedAsrUriRequest(val uri: Uri, val params: Map<String, String>? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Uri is written together with its class name so the reader can find its creator.
        dest.writeParcelable(uri, flags)
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SharedAsrUriRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SharedAsrUriRequest {
            // This class's loader is passed so the Uri creator can be resolved, and the !! throws
            // if a null Uri was written.
            val uri = parcel.readParcelable<Uri>(SharedAsrUriRequest::class.java.classLoader)!!
            val hasParams = parcel.readInt() != 0
            val map = if (!hasParams) {
                null
            } else {
                val size = parcel.readInt()
                LinkedHashMap<String?, String?>(size).also { result ->
                    repeat(size) {
                        result[parcel.readString()] = parcel.readString()
                    }
                }
            }
            return SharedAsrUriRequest(uri, map as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<SharedAsrUriRequest?> {
            return arrayOfNulls(size)
        }
    }
}
