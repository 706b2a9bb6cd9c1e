/*
 * Holds one device record and carries it between Android components as a Parcelable. writeToParcel
 * and createFromParcel must handle the fields in the same order. The connected flag is not
 * written, so a device rebuilt from a parcel always has connected set to false.
 */
package com.taltato.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * date defaults to the epoch milliseconds at construction, while a copy read from a parcel keeps
 * the date that was written.
 */
data class Device(
    val name: String,
    val address: String,
    var colorType: Int, //产品颜色类型
    val deviceType: Int, //产品类型
    var rank: Int, //产品等级
    val date: Long = System.currentTimeMillis(), //时间戳
    var delete: Boolean = false, //是否是已删除的数据
    var connected: Boolean = false, //是否连接上
    var deviceVersion: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(colorType)
        parcel.writeInt(deviceType)
        parcel.writeInt(rank)
        parcel.writeLong(date)
        // The boolean is stored as the byte 1 or 0, and createFromParcel treats any nonzero byte
        // as true.
        parcel.writeByte(if (delete) 1 else 0)
        parcel.writeString(deviceVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // Null strings read back as empty strings, so name, address and deviceVersion are
            // never null after unparceling.
            return Device(
                name = parcel.readString() ?: "",
                address = parcel.readString() ?: "",
                colorType = parcel.readInt(),
                deviceType = parcel.readInt(),
                rank = parcel.readInt(),
                date = parcel.readLong(),
                delete = parcel.readByte() != 0.toByte(),
                deviceVersion = parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
