/*
 * Pairs a sticker code with an optional Uri and passes them as a Parcelable, written and read in
 * the same order: code first, then uri.
 */
package com.taltato.cardservice.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class StickerResourceInfo(
    val code: String,
    val uri: Uri? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // writeParcelable also records a null Uri, so the reader gets null back.
        parcel.writeParcelable(uri, flags)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<StickerResourceInfo> {
        override fun createFromParcel(parcel: Parcel): StickerResourceInfo {
            return StickerResourceInfo(
                parcel.readString()!!,
                parcel.readParcelable(StickerResourceInfo::class.java.classLoader)
            )
        }
        
        override fun newArray(size: Int): Array<StickerResourceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
