/*
 * Room table keyed by the today string, so each distinct string holds one useTime value.
 */
package com.taltato.event.log.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_use_time")
data class UseTimeEntity(
    @PrimaryKey var today: String,
    var useTime: Long
) {
    /**
     * Prints both fields as "today:<day>,useTime:<count>".
     */
    override fun toString(): String {
        return "today:$today,useTime:$useTime"
    }
}
