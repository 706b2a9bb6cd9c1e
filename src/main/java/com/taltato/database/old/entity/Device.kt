/*
 * Room row for the device table keyed by address, also passed between components as a Parcelable
 * through the matching constructor, writeToParcel and CREATOR.
 */
package com.taltato.database.old.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device")
data class Device(
    val name: String,
    @PrimaryKey val address: String,
    var colorType: Int,
    val deviceType: Int,
    var rank: Int,
    val date: Long = System.currentTimeMillis(),
    var delete: Boolean = false,
    var connected: Boolean = false,
    var deviceVersion: String = ""
) : Parcelable {
  
  /**
   * Fields are read in the order writeToParcel writes them. connected is never written, so a
   * parcelled Device always comes back with connected false, and a null string comes back as
   * empty.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readLong(),
      parcel.readByte() != 0.toByte(),
      deviceVersion = parcel.readString() ?: "",
  )
  
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(address)
    parcel.writeInt(colorType)
    parcel.writeInt(deviceType)
    parcel.writeInt(rank)
    parcel.writeLong(date)
    // The reader treats any nonzero byte as true.
    parcel.writeByte(if (delete) 1 else 0)
    parcel.writeString(deviceVersion)
  }
  
  override fun describeContents(): Int = 0
  
  companion object CREATOR : Parcelable.Creator<Device> {
    override fun createFromParcel(parcel: Parcel): Device {
      return Device(parcel)
    }
    
    override fun newArray(size: Int): Array<Device?> {
      return arrayOfNulls(size)
    }
  }
}
