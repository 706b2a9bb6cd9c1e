/*
 * Immutable record of one parsed log event, with three integer and three text fields, printed by
 * toString in a bracketed key:value form.
 */
package com.taltato.event.log.parse.entity

data class BuriedEntity(
    val header: Int,
    val timestamp: Int,
    val eventId: Int,
    val infoOne: String,
    val infoTwo: String,
    val infoThree: String
) {

    override fun toString(): String {
        return "[header : $header,timestamp:$timestamp,eventId:$eventId,infoOne:$infoOne,infoTwo:$infoTwo,infoThree:$infoThree]"
    }
}
