/*
 * Device details for an event: serial number, firmware, model and color. It is written as one JSON
 * column, and toString gives a readable form for logging.
 */
package com.taltato.event.log.database.entity

import com.google.gson.annotations.Expose

data class EventIotParams(
    @Expose var sn_number: String,
    @Expose val firmware_version: String,
    @Expose val model_name: String,
    @Expose val device_color: String
){
    override fun toString(): String {
        return "sn_number:$sn_number," +
                "firmware_version:$firmware_version," +
                "model_name:$model_name," +
                "device_color:$device_color"
    }
}
