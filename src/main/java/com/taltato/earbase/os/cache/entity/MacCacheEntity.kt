/*
 * Room row of the mac_cache table, keyed by device address. It holds the model id, model number,
 * auto-update flag, firmware version and battery levels of one address, and an empty or null model
 * id marks an address whose model is not known yet.
 */
package com.taltato.earbase.os.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the Settings integration remembers of a device address: its model (Fast Pair model id or
 * pods model name), the model number, the last firmware version read, auto-update and the last battery levels.
 */
@Entity(tableName = "mac_cache")
data class MacCacheEntity(
    @PrimaryKey
    @ColumnInfo(name = "address")
    var address: String,
    @ColumnInfo(name = "modelId")
    var modelId: String?,
    @ColumnInfo(name = "modelInt")
    var modelInt: Int,
    @ColumnInfo(name = "autoUpdate")
    var autoUpdate: Int,
    @ColumnInfo(name = "firmwareVersion")
    var firmwareVersion: String? = ""
) {
    /** Last battery levels (percent) reported by the left and right earbud and the case; -1 = unknown. */
    @ColumnInfo(name = "leftBattery")
    var leftBattery: Int = -1

    @ColumnInfo(name = "rightBattery")
    var rightBattery: Int = -1

    /**
     * A new row starts with all three levels at -1 until a report is stored.
     */
    @ColumnInfo(name = "caseBattery")
    var caseBattery: Int = -1

    /** No model known yet for this address. */
    fun isUndefine(): Boolean = modelId.isNullOrEmpty()

    /** The same, for callers that read it as a property. */
    val isUndefine: Boolean
        /**
         * Without its own JVM name this getter would clash with the isUndefine() function, which
         * has the same JVM signature.
         */
        @JvmName("isUndefineDevice") get() = isUndefine()
}
