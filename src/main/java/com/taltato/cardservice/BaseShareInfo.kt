/*
 * Describes one shared widget (its ids, share type and state, the two parties and account details)
 * and moves it between processes as a Parcel. writeToParcel and createFromParcel must handle the
 * thirteen fields in the same order and with the same types. getCombineLoginState reduces
 * loginState to a single value, with one bit taking priority.
 */
package com.taltato.cardservice

import android.os.Parcel
import android.os.Parcelable
import com.taltato.cardservice.sharewidget.ShareState
import com.taltato.cardservice.sharewidget.ShareType

class BaseShareInfo (
    var shareId: String = "",
    var widgetId: Int = 0,
    var cardId: Int = 0,
    @ShareType
    var shareType: Int = 2,
    @ShareState
    var shareState: Int = 0,
    var creator: String? = null,
    var receiver: String? = null,
    var isAdded: Boolean = false,
    var shareLocation: String? = null,
    var timeStamp: String = System.currentTimeMillis().toString(),
    var widgetConfig: String? = null,
    var accountId: String? = null,
    var loginState: Int = 1,
) : Parcelable {

    /**
     * timeStamp, widgetConfig and loginState are left out of this text.
     */
    override fun toString(): String {
        return "{" +
                "shareId = $shareId, " +
                "widgetId = $widgetId, " +
                "cardId = $cardId, " +
                "shareType = $shareType, " +
                "shareState = $shareState, " +
                "creator = $creator, " +
                "receiver = $receiver, " +
                "isAdded = $isAdded, " +
                "shareLocation = $shareLocation, " +
                "accountId = $accountId" +
                "}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareId)
        parcel.writeInt(widgetId)
        parcel.writeInt(cardId)
        parcel.writeInt(shareType)
        parcel.writeInt(shareState)
        parcel.writeString(creator)
        parcel.writeString(receiver)
        // isAdded is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeString(shareLocation)
        parcel.writeString(timeStamp)
        parcel.writeString(widgetConfig)
        parcel.writeString(accountId)
        parcel.writeInt(loginState)
    }

    fun getCombineLoginState(): Int {
        // If the bit with value 8 is set, the result is 8 alone and the other bits are dropped.
        // For example, 9 gives 8 and 5 gives 5.
        if (loginState and 8 != 0) {
            return 8
        } else {
            return loginState
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseShareInfo> {
        override fun createFromParcel(parcel: Parcel): BaseShareInfo {
            // shareId and timeStamp are asserted non-null, so a parcel with null in either slot
            // throws here.
            return BaseShareInfo(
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
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BaseShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
