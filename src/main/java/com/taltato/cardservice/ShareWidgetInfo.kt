/*
 * Holds one shared widget record as mutable properties and carries it across processes through an
 * Android Parcel. writeToParcel and the nested Creator must keep the same field order, because a
 * Parcel stores no field names. extractBaseInfo and fromShareInfo convert to and from
 * BaseShareInfo, and neither carries metaInfo, isCreatedByMe, isCurrentAccount or options.
 */
package com.taltato.cardservice

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.taltato.cardservice.sharewidget.ShareState
import com.taltato.cardservice.sharewidget.ShareType

data class ShareWidgetInfo(
    var shareId: String = "",
    var widgetId: Int = 0,
    var cardId: Int = 0,
    @ShareType var shareType: Int = 2,
    @ShareState var shareState: Int = 0,
    var creator: String? = null,
    var receiver: String? = null,
    var isAdded: Boolean = false,
    var shareLocation: String? = null,
    var timeStamp: String = System.currentTimeMillis().toString(),
    var accountId: String? = null,
    var widgetConfig: String? = null,
    var metaInfo: CardWidgetMetaInfo = CardWidgetMetaInfo(),
    var isCreatedByMe: Boolean = false,
    var isCurrentAccount: Boolean = true,
    var loginState: Int = 1,
    var options: Bundle? = null
)  : Parcelable {
    /**
     * Builds a BaseShareInfo by position, leaving out metaInfo, isCreatedByMe, isCurrentAccount
     * and options, with a literal null as the eleventh argument.
     */
    fun extractBaseInfo(): BaseShareInfo {
        return BaseShareInfo(shareId, widgetId, cardId, shareType,
        shareState, creator, receiver, isAdded, shareLocation, timeStamp,
        null, accountId, loginState)
    }

    override fun describeContents(): Int = 0

    /**
     * Each boolean is written as 1 or 0, and nullable strings and the Bundle are written as they
     * are; any field added or moved here must be mirrored in createFromParcel, or every later read
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareId)
        parcel.writeInt(widgetId)
        parcel.writeInt(cardId)
        parcel.writeInt(shareType)
        parcel.writeInt(shareState)
        parcel.writeString(creator)
        parcel.writeString(receiver)
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeString(shareLocation)
        parcel.writeString(timeStamp)
        parcel.writeString(accountId)
        parcel.writeString(widgetConfig)
        parcel.writeParcelable(metaInfo, flags)
        parcel.writeInt(if (isCreatedByMe) 1 else 0)
        parcel.writeInt(if (isCurrentAccount) 1 else 0)
        parcel.writeInt(loginState)
        parcel.writeBundle(options)
    }

    class Creator : Parcelable.Creator<ShareWidgetInfo> {
        override fun createFromParcel(parcel: Parcel): ShareWidgetInfo {
            // Reads in exactly the order writeToParcel wrote. The !! on shareId, timeStamp and
            // metaInfo throws NullPointerException if a null arrives there, and any nonzero int
            // reads as true.
            return ShareWidgetInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ShareWidgetInfo::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readBundle(ShareWidgetInfo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ShareWidgetInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareWidgetInfo> = Creator()

        /**
         * Starts from a default instance, so metaInfo is a fresh CardWidgetMetaInfo, isCreatedByMe
         * stays false, isCurrentAccount stays true and options stays null.
         */
        fun fromShareInfo(shareInfo: BaseShareInfo): ShareWidgetInfo {
            val shareWidgetInfo = ShareWidgetInfo()
            shareWidgetInfo.shareId = shareInfo.shareId
            shareWidgetInfo.widgetId = shareInfo.widgetId
            shareWidgetInfo.cardId = shareInfo.cardId
            shareWidgetInfo.shareType = shareInfo.shareType
            shareWidgetInfo.shareState = shareInfo.shareState
            shareWidgetInfo.creator = shareInfo.creator
            shareWidgetInfo.receiver = shareInfo.receiver
            shareWidgetInfo.isAdded = shareInfo.isAdded
            shareWidgetInfo.shareLocation = shareInfo.shareLocation
            shareWidgetInfo.timeStamp = shareInfo.timeStamp
            shareWidgetInfo.accountId = shareInfo.accountId
            shareWidgetInfo.loginState = shareInfo.loginState
            shareWidgetInfo.widgetConfig = shareInfo.widgetConfig
            return shareWidgetInfo
        }
    }

}
