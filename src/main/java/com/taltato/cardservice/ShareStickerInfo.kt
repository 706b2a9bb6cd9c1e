/*
 * A parcelable sticker record with id, name, X and Y floats, padding and an extra string,
 * converted to and from JSON by Gson under fixed serialized names.
 */
package com.taltato.cardservice

import android.os.Parcelable
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareStickerInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("stickName")
    val stickName: String,
    @SerializedName("percentX")
    val percentX: Float,
    @SerializedName("percentY")
    val percentY: Float,
    @SerializedName("paddingGap")
    var paddingGap: Float = 0f,
    @SerializedName("extend")
    var extend: String = ""

) : Parcelable {

    /**
     * Creates a new Gson on each read and serializes every field, defaults included.
     */
    val jsonStr: String
        get() = Gson().toJson(this)

    companion object {
        // Catches any exception thrown while parsing, logs it and returns null instead.
        fun fromJson(jsonStr: String): ShareStickerInfo? {
            return runCatching {
                Gson().fromJson(jsonStr, ShareStickerInfo::class.java)
            }.onFailure {
                Log.d("StickImageInfoBean", "createStickImageBeanFromJson error:$it")
            }.getOrNull()
        }
    }
}
