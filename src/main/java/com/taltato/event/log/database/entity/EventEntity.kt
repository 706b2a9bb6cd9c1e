/*
 * One row of the event table. The constructor fields describe the event. The device and app info
 * and the parameter list are stored through the JSON converters. The id and behavior flag are set
 * outside the constructor, and toString omits them.
 */
package com.taltato.event.log.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "event")
class EventEntity(
    val project_name: String,
    @Expose var event_timestamp: String,
    @Expose val iot_device: EventIotParams,
    @Expose val app_info: AppInfo,
    @Expose var event_id: String,
    @Expose var event_name: String,
    @Expose var event_params: List<EventParams>,
) {
    /**
     * With autoGenerate, an id of 0 tells Room to assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Not a constructor parameter, so every new event starts as true and is picked up by
     * getEvents(true).
     */
    var event_behavior = true
    override fun toString(): String {
        return "project_name:$project_name," +
                "event_timestamp:$event_timestamp," +
                "iot_device:$iot_device," +
                "app_info:$app_info," +
                "event_id:$event_id," +
                "event_name:$event_name," +
                "event_params:$event_params"
    }
}
