/*
 * Carries one view's type, JSON content, refresh address, three spare fields and a theme id
 * between processes as a Parcelable. The address and view type together form its id: generateId
 * joins them with a slash, and parseAddress splits such an id back apart, which the uniqueId
 * constructor relies on. writeToParcel and createFromParcel must keep the same field order, and
 * equals and hashCode cover the same seven fields.
 */
package com.taltato.xservice

import android.os.Parcel
import android.os.Parcelable

data class XViewInfo(
    var viewType: String?, // 组件类型
    var viewJson: String?, // 组件内容
    var address: String?,  // 数据刷新目标地址
    var ext1: String?, // ext1: 预留字段1
    var ext2: String?, // ext2: 预留字段2
    var ext3: String?, // ext3: 预留字段3
    val themeId: Int = -1
) : Parcelable {
    constructor() : this(null, null, null, null, null, null, -1)

    /**
     * Takes a combined id instead of a separate address and view type; both start as null and are
     * then filled in by parseAddress.
     */
    constructor(
        uniqueId: String, viewJson: String?, ext1: String?, ext2: String?, ext3: String?, themeId: Int = -1
    ) : this(null, viewJson, null, ext1, ext2, ext3, themeId) {
        parseAddress(uniqueId)
    }

    companion object CREATOR : Parcelable.Creator<XViewInfo> {
        /**
         * Reads the fields in the order writeToParcel writes them, with themeId last as an int.
         */
        override fun createFromParcel(parcel: Parcel): XViewInfo {
            return XViewInfo(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<XViewInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "$viewType $viewJson $address $ext1 $ext2 $ext3 $themeId"
    }

    fun generateId() = "$address/$viewType"

    // 按 generateId 的规则（address/viewType）解析出 address 与 viewType
    fun parseAddress(uniqueId: String) {
        // Only the first two segments are used: "a/b/c" gives address "a" and viewType "b", and an
        // id with no slash gives an empty viewType.
        val parts = uniqueId.split("/")
        val address = parts.getOrNull(0) ?: ""
        val viewType = parts.getOrNull(1) ?: ""
        this.address = address
        this.viewType = viewType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewType)
        parcel.writeString(viewJson)
        parcel.writeString(address)
        parcel.writeString(ext1)
        parcel.writeString(ext2)
        parcel.writeString(ext3)
        parcel.writeInt(themeId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XViewInfo) return false
        return viewType == other.viewType &&
                viewJson == other.viewJson &&
                address == other.address &&
                ext1 == other.ext1 &&
                ext2 == other.ext2 &&
                ext3 == other.ext3 &&
                themeId == other.themeId
    }

    /**
     * Mixes the same fields that equals compares, with a null field counting as 0, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = viewType?.hashCode() ?: 0
        result = 31 * result + (viewJson?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (ext1?.hashCode() ?: 0)
        result = 31 * result + (ext2?.hashCode() ?: 0)
        result = 31 * result + (ext3?.hashCode() ?: 0)
        result = 31 * result + themeId
        return result
    }
}
