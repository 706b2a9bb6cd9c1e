/*
 * One key/value pair of an event's parameter list, with a type label kept as text.
 */
package com.taltato.event.log.database.entity

import com.google.gson.annotations.Expose

data class EventParams(
    @Expose val key: String? = "",
    @Expose val value: String? = "",
    @Expose val value_type: String? = ""
) {
    override fun toString(): String {
        return "key:$key,value:$value,value_type:$value_type"
    }
}
