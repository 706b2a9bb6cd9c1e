/*
 * Carries a widget's ids, view JSON and three extra strings through Parcelable, treating ext2 as
 * JSON share data that a lazily built Gson reads and writes.
 */
package com.taltato.cardservice

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardWidgetViewInfo(
    var widgetId: Int = 0,
    var cardId: Int = 0,
    var hostId: Int = 0,
    var viewJson: String? = null,
    var userId: Int = 0,
    var ext1: String? = null,
    var ext2: String? = null,
    var ext3: String? = null,
) : Parcelable {

    /**
     * Ignored on parcel, so an unparcelled copy builds its own Gson on first use.
     */
    @IgnoredOnParcel
    private val gson: Gson by lazy {
        Gson()
    }

    fun getShareInfo(): BaseShareInfo? {
        return ext2?.let {
            gson.fromJson(
                it,
                BaseShareInfo::class.java
            )
        }
    }

    fun toShareInfoJson(shareWidgetInfo: ShareWidgetInfo): String {
        return gson.toJson(shareWidgetInfo.extractBaseInfo())
    }

    fun hasShareInfo(): Boolean {
        return ext2 != null
    }
}
