/*
 * Passes a prebuilt calendar list to its callback as Result.success each time deliver runs.
 */
package com.taltato.nt_system_runtime

import unnamed.NtCalendarInfo

internal class CalendarListDelivery(
    private val callback: (Result<List<NtCalendarInfo>>) -> Unit,
    private val calendarList: List<NtCalendarInfo>
) {
    fun deliver() {
        callback(Result.success(calendarList))
    }
}
