/*
 * Wraps a lazily created Health Connect client to check write permissions, build records carrying
 * watch-device metadata, read exercise sessions with their aggregates, and page through data
 * changes. Times arrive either as `ZonedDateTime` or as epoch milliseconds plus a zone id string,
 * where an empty id means the device's default zone. Each built record takes its instants and
 * offsets from those values. `getStartTime`, `getMidnightTimestamp` and `areTimestampsOnSameDay`
 * together decide whether a write continues from a stored timestamp or restarts at local midnight.
 * Change tracking needs `getChangesToken` first, then `getChanges` with that token, which ends by
 * emitting the token to keep for the next call.
 */
package com.taltato.nt_sync_health.api

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.MenstruationPeriodRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Temperature
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Start and end each keep their own zone offset, so a session that crosses an offset change is
 * stored with both. `clientRecordId` and `clientRecordVersion` let Health Connect replace an
 * earlier session that has the same id, instead of adding a second one, when the version is
 * higher.
 */
fun buildSleepSessionRecord(
    start: ZonedDateTime,
    end: ZonedDateTime,
    stages: ArrayList<SleepSessionRecord.Stage>,
    clientRecordId: String,
    clientRecordVersion: Long
): SleepSessionRecord {
    return SleepSessionRecord(
        startTime = start.toInstant(),
        startZoneOffset = start.offset,
        endTime = end.toInstant(),
        endZoneOffset = end.offset,
        metadata = HealthConnectMetadata.autoRecorded(clientRecordId,clientRecordVersion),
        stages = stages
    )
}

class GoogleHealthApiManager(context: Context) {
    /**
     * Created on first use, so building the manager does not contact Health Connect. `getOrCreate`
     * throws if Health Connect is not available on the device.
     */
    private val healthConnectClient by lazy {
        HealthConnectClient.getOrCreate(context)
    }

    /**
     * Holds five write permissions. A caller needing another type, such as body temperature or
     * weight, must build its own set to pass to `hasAllPermissions`.
     */
    val permissions = setOf(
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(StepsRecord::class),
        HealthPermission.getWritePermission(SleepSessionRecord::class),
        HealthPermission.getWritePermission(OxygenSaturationRecord::class),
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
    )

    /**
     * True only when every requested string is among the granted ones. An empty request gives
     * true, and because failures yield an empty granted set, any non-empty request then gives
     * false.
     */
    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        return getGrantedPermissions().containsAll(permissions)
    }

    /**
     * Every failure, including an unavailable client, is swallowed and reported as an empty set.
     * Callers cannot tell an error apart from a user who granted nothing.
     */
    suspend fun getGrantedPermissions(): Set<String> {
         try {
            return healthConnectClient.permissionController.getGrantedPermissions()
        } catch (e: Throwable) {
        }
        return emptySet()
    }

    /**
     * This and the following `*WritePermission` helpers only test the given set for one record
     * type's write permission string; none of them queries Health Connect.
     */
    fun heightRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(HeightRecord::class))
    }

    fun weightRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(WeightRecord::class))
    }

    fun restingHeartRateRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(RestingHeartRateRecord::class))
    }

    fun menstruationPeriodRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(
            MenstruationPeriodRecord::class))
    }

    fun heartRateRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(HeartRateRecord::class))
    }

    fun stepsRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(StepsRecord::class))
    }

    fun sleepSessionRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(HealthPermission.getWritePermission(SleepSessionRecord::class))
    }

    fun oxygenSaturationRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(
            HealthPermission.getWritePermission(
                OxygenSaturationRecord::class))
    }

    fun exerciseSessionRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(
            HealthPermission.getWritePermission(
                ExerciseSessionRecord::class))
    }

    fun respiratoryRateRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(
            HealthPermission.getWritePermission(
                RespiratoryRateRecord::class))
    }

    fun bodyTemperatureRecordWritePermission(permissions: Set<String>): Boolean {
        return permissions.contains(
            HealthPermission.getWritePermission(
                BodyTemperatureRecord::class))
    }

    /**
     * Calling this forces the lazy client to be created, so a `getOrCreate` failure reaches the
     * caller here, unlike in `getGrantedPermissions`.
     */
    fun getClient():HealthConnectClient{
        return healthConnectClient
    }

    /**
     * Delegates to the top-level builder so sleep sessions can also be built without a manager
     * instance.
     */
    fun createSleepSessionRecord(
        start:ZonedDateTime,
        end:ZonedDateTime,
        stages:ArrayList<SleepSessionRecord.Stage>,
        clientRecordId: String,
        clientRecordVersion: Long): SleepSessionRecord{
        return buildSleepSessionRecord(start,end,stages,clientRecordId,clientRecordVersion)
    }

    /**
     * `percentage` goes straight into `Percentage`, which expects a 0–100 value (97.0 for 97 %),
     * not a 0–1 fraction. This record and the next two carry no client record id, so writing the
     * same reading twice stores two records.
     */
    fun createOxygenSaturationRecord(time:ZonedDateTime,percentage:Double):OxygenSaturationRecord{
        return OxygenSaturationRecord(
            time = time.toInstant(),
            zoneOffset = time.offset,
            percentage = Percentage(percentage),
            metadata = HealthConnectMetadata.autoRecorded()
        )
    }

    /**
     * `rate` is stored unchanged as breaths per minute.
     */
    fun createRespiratoryRateRecord(time:ZonedDateTime,rate:Double):RespiratoryRateRecord{
        return RespiratoryRateRecord(
            time = time.toInstant(),
            zoneOffset = time.offset,
            rate = rate,
            metadata = HealthConnectMetadata.autoRecorded()
        )
    }

    /**
     * `celsius` is wrapped with `Temperature.celsius`, and every record gets the same fixed
     * measurement location.
     */
    fun createBodyTemperatureRecord(time:ZonedDateTime,celsius:Double):BodyTemperatureRecord{
        return BodyTemperatureRecord(
            time = time.toInstant(),
            zoneOffset = time.offset,
            measurementLocation = 9,
            temperature = Temperature.celsius(celsius),
            metadata = HealthConnectMetadata.autoRecorded()
        )
    }

    /**
     * An empty `zoneId` uses the device's current default zone. Any other string must be a valid
     * zone id such as "UTC" or "+08:00", or `ZoneId.of` throws.
     */
    fun msToZoneDateTime(time:Instant,zoneId: String): ZonedDateTime {
        return time.atZone(if (zoneId.isEmpty()) ZoneId.systemDefault() else ZoneId.of(zoneId))
    }

    /**
     * Returns the start time plus a flag telling whether it continues from `last`. For example, if
     * `last` was 08:00 and `current` is 12:00 on the same local day, the result is (08:00 in
     * `lastZoneId`, true). If `last` was 23:00 yesterday or is null, the result is (today 00:00 in
     * `zoneId`, false).
     */
    fun getStartTime(last: Long?, current: Long,lastZoneId:String,zoneId:String): Pair<ZonedDateTime, Boolean>{

        if(last != null && areTimestampsOnSameDay(last,current, lastZoneId, zoneId)){
            return msToZoneDateTime(Instant.ofEpochMilli(last),lastZoneId) to true
        }
        return msToZoneDateTime(Instant.ofEpochMilli(getMidnightTimestamp(current,zoneId)),zoneId) to false
    }

    /**
     * Takes the local date of the timestamp in the zone and returns the first instant of that
     * date. `atStartOfDay` returns the first valid time where a clock change skips midnight. With
     * "UTC", 1 700 000 000 000 gives 1 699 920 000 000, which is 80 000 000 ms (22 h 13 m 20 s)
     * earlier.
     */
    fun getMidnightTimestamp(timestamp: Long, zoneId: String): Long {
        val timeZone = if (zoneId.isEmpty()) ZoneId.systemDefault() else ZoneId.of(zoneId)
        val date = Instant.ofEpochMilli(timestamp).atZone(timeZone).toLocalDate()
        return date.atStartOfDay(timeZone).toInstant().toEpochMilli()
    }

    /**
     * Each timestamp is read in its own zone before the calendar dates are compared. An instant at
     * 23:00 UTC therefore falls on one date in "UTC" and on the next date at "+08:00", so mixed
     * zones can split or join days.
     */
    fun areTimestampsOnSameDay(timestamp1: Long, timestamp2: Long, lastZoneId: String, currentZoneId: String): Boolean {
        val timeZone1 = if (lastZoneId.isEmpty()) ZoneId.systemDefault() else ZoneId.of(lastZoneId)
        val timeZone2 = if (currentZoneId.isEmpty()) ZoneId.systemDefault() else ZoneId.of(currentZoneId)
        val zoneDateTime1 = Instant.ofEpochMilli(timestamp1).atZone(timeZone1).toLocalDate()
        val zoneDateTime2 = Instant.ofEpochMilli(timestamp2).atZone(timeZone2).toLocalDate()
        return zoneDateTime1 == zoneDateTime2
    }

    /**
     * Returns the records of this single response; its page token is not followed.
     */
    suspend fun readExerciseSessions(start: Instant, end: Instant): List<ExerciseSessionRecord> {
        val exerciseSessions = healthConnectClient.readRecords<ExerciseSessionRecord>(
            ReadRecordsRequest(
                ExerciseSessionRecord::class,
                TimeRangeFilter.between(start, end)
            )
        )
        return exerciseSessions.records
    }

    /**
     * `beat` becomes the only sample, stamped at `sessionEndTime`. The record spans start to end
     * but holds just that one reading.
     */
    fun createHeartRateRecord(
        sessionStartTime: ZonedDateTime,
        sessionEndTime: ZonedDateTime,
        beat: Long
    ): HeartRateRecord {
        val samples = mutableListOf<HeartRateRecord.Sample>()
        samples.add(
            HeartRateRecord.Sample(
                time = sessionEndTime.toInstant(),
                beatsPerMinute = beat
            )
        )
        return HeartRateRecord(
            startTime = sessionStartTime.toInstant(),
            startZoneOffset = sessionStartTime.offset,
            endTime = sessionEndTime.toInstant(),
            endZoneOffset = sessionEndTime.offset,
            samples = samples,
            metadata = HealthConnectMetadata.autoRecorded()
        )
    }

    /**
     * Loads the session by uid, then gathers duration, steps, calories and heart-rate min, max and
     * average over exactly the session's span, plus the raw heart-rate records. Any metric without
     * data comes back null from the aggregate response, and `totalDistance` is always null.
     */
    suspend fun readAssociatedSessionData(uid: String): ExerciseSessionData {
        val exerciseSession = healthConnectClient.readRecord(ExerciseSessionRecord::class, uid)
        val timeRangeFilter = TimeRangeFilter.between(
            exerciseSession.record.startTime,
            exerciseSession.record.endTime
        )
        val aggregateDataTypes = setOf(
            ExerciseSessionRecord.EXERCISE_DURATION_TOTAL,
            StepsRecord.COUNT_TOTAL,
            TotalCaloriesBurnedRecord.ENERGY_TOTAL,
            HeartRateRecord.BPM_AVG,
            HeartRateRecord.BPM_MAX,
            HeartRateRecord.BPM_MIN
        )
        // Only data from the app that wrote the session is counted, so overlapping steps or heart
        // rate from other sources are not mixed into its totals.
        val dataOriginFilter = setOf(exerciseSession.record.metadata.dataOrigin)
        val aggregateRequest = AggregateRequest(
            metrics = aggregateDataTypes,
            timeRangeFilter = timeRangeFilter,
            dataOriginFilter = dataOriginFilter
        )
        val aggregateResponse = healthConnectClient.aggregate(aggregateRequest)
        val heartRateRecords = healthConnectClient.readRecords(
            ReadRecordsRequest(
                HeartRateRecord::class,
                timeRangeFilter = timeRangeFilter,
                dataOriginFilter = dataOriginFilter
            )
        )

        return ExerciseSessionData(
            uid = uid,
            totalActiveTime = aggregateResponse[ExerciseSessionRecord.EXERCISE_DURATION_TOTAL],
            totalSteps = aggregateResponse[StepsRecord.COUNT_TOTAL],
            totalDistance = null,
            totalEnergyBurned = aggregateResponse[TotalCaloriesBurnedRecord.ENERGY_TOTAL],
            minHeartRate = aggregateResponse[HeartRateRecord.BPM_MIN],
            maxHeartRate = aggregateResponse[HeartRateRecord.BPM_MAX],
            avgHeartRate = aggregateResponse[HeartRateRecord.BPM_AVG],
            heartRateSeries = heartRateRecords.records
        )
    }

    /**
     * Obtains a changes token for the tracked record types.
     */
    suspend fun getChangesToken():String{
        // The token covers only these six record types; changes to any other type are not reported
        // through it.
        return healthConnectClient.getChangesToken(
            ChangesTokenRequest(
                setOf(
                    ExerciseSessionRecord::class,
                    StepsRecord::class,
                    TotalCaloriesBurnedRecord::class,
                    HeartRateRecord::class,
                    WeightRecord::class,
                    OxygenSaturationRecord::class
                )
            )
        )
    }

    /**
     * Follows `nextChangesToken` while `hasMore` is true, emitting each batch, then emits
     * `NoMoreChanges` with the final token, which the caller must store to resume. An expired
     * token throws `IOException` into the collector after earlier batches were already delivered.
     * The flow is cold, so collecting it twice reads again from the same starting token.
     */
    suspend fun getChanges(token: String): Flow<ChangesMessage> = flow {
        var nextChangesToken = token
        do {
            val response = healthConnectClient.getChanges(nextChangesToken)
            if (response.changesTokenExpired) {
                throw IOException("Changes token has expired")
            }
            emit(ChangesMessage.ChangeList(response.changes))
            nextChangesToken = response.nextChangesToken
        } while (response.hasMore)
        emit(ChangesMessage.NoMoreChanges(nextChangesToken))
    }

    /**
     * Reads one response's records of type `T` in the range. The default empty origin filter
     * applies no origin restriction.
     */
    private suspend inline fun <reified T : Record> readData(
        timeRangeFilter: TimeRangeFilter,
        dataOriginFilter: Set<DataOrigin> = setOf(),
    ): List<T> {
        val request = ReadRecordsRequest(
            recordType = T::class,
            timeRangeFilter = timeRangeFilter,
            dataOriginFilter = dataOriginFilter
        )
        return healthConnectClient.readRecords(request).records
    }

    /**
     * A collector sees zero or more `ChangeList` values and then exactly one `NoMoreChanges`,
     * unless an exception ends the flow first.
     */
    sealed class ChangesMessage {
        data class NoMoreChanges(val nextChangesToken: String) : ChangesMessage()
        data class ChangeList(val changes: List<Change>) : ChangesMessage()
    }
}
