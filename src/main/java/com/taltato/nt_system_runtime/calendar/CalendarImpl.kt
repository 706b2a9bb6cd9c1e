/*
 * Reads upcoming events from the Android calendar provider into NtCalendarInfo objects.
 * getCalendarList runs one query on Events and keeps rows that are not deleted and that either end
 * now or later or repeat, sorted by start. For each row, reminderMinutes runs a second query on
 * Reminders. Cursors are closed by use, and a missing permission or a null Events cursor gives an
 * empty list.
 */
package com.taltato.nt_system_runtime.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import unnamed.NtCalendarInfo
import unnamed.NtSystemRuntimeFlutterApi

/**
 * Reads the phone's upcoming calendar events for the devices. Without the READ_CALENDAR grant, or
 * when the provider gives no cursor, the list is empty.
 */
class CalendarImpl(val context: Context, val flutterApi: NtSystemRuntimeFlutterApi) {

    fun getCalendarList(): List<NtCalendarInfo> {
        // This is checked first because the provider throws a SecurityException when it is queried
        // without this grant.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return emptyList()
        }
        // Epoch milliseconds, the same unit the provider uses for DTEND.
        val now = System.currentTimeMillis()
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.RRULE,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.ALL_DAY
        )
        val list = arrayListOf<NtCalendarInfo>()
        // Events that have not ended yet, and repeating ones, in start order.
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            "${CalendarContract.Events.DELETED} = 0 AND (${CalendarContract.Events.DTEND} >= ? OR ${CalendarContract.Events.RRULE} IS NOT NULL)",
            arrayOf(now.toString()),
            "${CalendarContract.Events.DTSTART} ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Indexes follow the projection order, 0 for _ID through 8 for ALL_DAY, so the two
                // must change together.
                val id = cursor.getLong(0)
                // Each event costs one extra Reminders query, so 20 events make 21 queries. DTEND
                // can be null for repeating rows, which gives a null endTime.
                list.add(
                    NtCalendarInfo(
                        id = id,
                        title = cursor.getString(1),
                        location = cursor.getString(2),
                        description = cursor.getString(3),
                        startTime = cursor.getLong(4),
                        endTime = if (cursor.isNull(5)) null else cursor.getLong(5),
                        reminderTime = reminderMinutes(id),
                        rrule = cursor.getString(6),
                        timeZone = cursor.getString(7),
                        allDay = cursor.getInt(8) == 1
                    )
                )
            }
        }
        return list
    }

    /** The first reminder of the event, in minutes before its start; null when it has none. */
    private fun reminderMinutes(eventId: Long): Long? {
        // Rows are sorted by MINUTES ascending, so the first row is the smallest: reminders at 30
        // and 10 minutes give 10.
        return context.contentResolver.query(
            CalendarContract.Reminders.CONTENT_URI,
            arrayOf(CalendarContract.Reminders.MINUTES),
            "${CalendarContract.Reminders.EVENT_ID} = ?",
            arrayOf(eventId.toString()),
            "${CalendarContract.Reminders.MINUTES} ASC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else null
        }
    }
}
