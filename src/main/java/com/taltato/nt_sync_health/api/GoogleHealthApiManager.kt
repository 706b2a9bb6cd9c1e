package com.taltato.nt_sync_health.api

import androidx.health.connect.client.records.SleepSessionRecord
import java.time.ZonedDateTime

/**
 * Start and end keep their own zone offsets, so a session that crosses a time zone change is
 * stored with both offsets.
 */
fun buildSleepSessionRecord(
    start: ZonedDateTime,
    end: ZonedDateTime,
    stages: ArrayList<SleepSessionRecord.Stage>,
    clientRecordId: String,
    clientRecordVersion: Long
): SleepSessionRecord {
    // Uses the client record id and version so that writing again with the same id updates the
    // existing record instead of adding a duplicate.
    return SleepSessionRecord(
        startTime = start.toInstant(),
        startZoneOffset = start.offset,
        endTime = end.toInstant(),
        endZoneOffset = end.offset,
        metadata = HealthConnectMetadata.autoRecorded(clientRecordId,clientRecordVersion),
        stages = stages
    )
}
