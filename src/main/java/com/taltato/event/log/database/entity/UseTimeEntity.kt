package com.taltato.event.log.database.entity

data class UseTimeEntity(
    var today: String,
    var useTime: Long
) {
    /**
     * Shows both fields, for example "today:2024-01-01,useTime:3600".
     */
    override fun toString(): String {
        return "today:$today,useTime:$useTime"
    }
}
