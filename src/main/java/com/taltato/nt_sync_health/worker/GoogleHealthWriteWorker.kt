/*
 * Runs as a WorkManager coroutine job that writes one kind of watch data to Health Connect. doWork
 * reads the user and SyncType from its input, asks Dart for the items over the plugin's Flutter
 * API, converts each item with toRecord and inserts all the records in one call. Bad input or an
 * unavailable Health Connect ends in failure, and a missing Dart reply or a failed insert ends in
 * retry. Everything else ends in success, an empty batch included.
 */
package com.taltato.nt_sync_health.worker

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.units.Percentage
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.taltato.generate.SynData
import com.taltato.generate.SyncType
import com.taltato.log.i
import com.taltato.nt_sync_health.NtSyncHealthPlugin
import com.taltato.nt_sync_health.api.GoogleHealthApiManager
import com.taltato.nt_sync_health.api.HealthConnectMetadata
import com.taltato.nt_sync_health.log.HealthLog
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Writes the watch's health data to Health Connect. Dart gives the data for the user and type
 * (NTSyncHealthFlutterApi.getSyncData); each SynData is one record over start..end whose jsonData
 * holds its values: {"value": n} for heart rate (bpm), steps (count) and oxygen (percent);
 * {"stages": [{"start": ms, "end": ms, "stage": n}]} for sleep; {"exerciseType": n, "title": s}
 * for exercise. Records keep the SynData id as client record id, so a second sync updates them.
 */
class GoogleHealthWriteWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val userInfo = inputData.getString("userInfo") ?: return Result.failure()
        // valueOf throws on an empty or unknown name, so a missing type ends in failure rather
        // than a crash.
        val type = runCatching { SyncType.valueOf(inputData.getString("type") ?: "") }.getOrNull()
            ?: return Result.failure()
        if (HealthConnectClient.getSdkStatus(applicationContext) != HealthConnectClient.SDK_AVAILABLE) {
            return Result.failure()
        }
        val api = NtSyncHealthPlugin.flutterApi ?: return Result.retry()
        // Flutter channels are used on the main thread. The callback becomes the suspend result,
        // and a failed reply turns into null, which retries the job.
        val data = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<List<SynData>?> { cont ->
                api.getSyncData(userInfo, type) { cont.resume(it.getOrNull()) }
            }
        } ?: return Result.retry()
        val manager = GoogleHealthApiManager(applicationContext)
        // Items are converted one by one, so bad JSON or a missing key drops only that item: 10
        // items with 2 bad ones log 8/10.
        val records = data.mapNotNull { runCatching { toRecord(manager, it) }.getOrNull() }
        HealthLog.i("Google Health write ${records.size}/${data.size} records of $type")
        if (records.isEmpty()) return Result.success()
        return try {
            manager.getClient().insertRecords(records)
            Result.success()
        } catch (e: Exception) {
            HealthLog.i("Google Health write failed ${e.message}")
            Result.retry()
        }
    }

    /**
     * Returns null for an item with no start or a type it does not write, and throws when a needed
     * value is absent; doWork catches both.
     */
    private fun toRecord(manager: GoogleHealthApiManager, data: SynData): Record? {
        val start = zoned(data.start ?: return null, data.startZoneId)
        // When there is no end, the end time is the start and the end zone is the start zone.
        val end = zoned(data.end ?: data.start, data.endZoneId ?: data.startZoneId)
        // A null jsonData parses as an empty object, so getLong throws and the optional reads give
        // their defaults.
        val json = JSONObject(data.jsonData ?: "{}")
        // When the item has no id, one is built from type and start, e.g. type 2 at 1000 ms gives
        // "2-1000".
        val id = data.id ?: "${data.type}-${data.start}"
        val version = data.end ?: data.start
        return when (SyncType.ofRaw((data.type ?: -1L).toInt())) {
            SyncType.HEART_RATE -> HeartRateRecord(
                startTime = start.toInstant(), startZoneOffset = start.offset,
                endTime = end.toInstant(), endZoneOffset = end.offset,
                samples = listOf(HeartRateRecord.Sample(end.toInstant(), json.getLong("value"))),
                metadata = HealthConnectMetadata.autoRecorded(id, version)
            )
            // This is a point reading, so only the start time and zone are used.
            SyncType.OXYGEN_SATURATION -> OxygenSaturationRecord(
                time = start.toInstant(), zoneOffset = start.offset,
                percentage = Percentage(json.getDouble("value")),
                metadata = HealthConnectMetadata.autoRecorded(id, version)
            )
            SyncType.STEP -> StepsRecord(
                startTime = start.toInstant(), startZoneOffset = start.offset,
                endTime = end.toInstant(), endZoneOffset = end.offset,
                count = json.getLong("value"),
                metadata = HealthConnectMetadata.autoRecorded(id, version)
            )
            SyncType.SLEEP -> {
                val stages = ArrayList<SleepSessionRecord.Stage>()
                val array = json.optJSONArray("stages")
                // A missing stages array gives zero passes, so the !! only runs once the array is
                // known to be non-null.
                for (i in 0 until (array?.length() ?: 0)) {
                    val stage = array!!.getJSONObject(i)
                    stages.add(
                        SleepSessionRecord.Stage(
                            Instant.ofEpochMilli(stage.getLong("start")),
                            Instant.ofEpochMilli(stage.getLong("end")),
                            stage.getInt("stage")
                        )
                    )
                }
                manager.createSleepSessionRecord(start, end, stages, id, version)
            }
            // A missing exerciseType falls back to running, and an empty or missing title becomes
            // null.
            SyncType.EXERCISE -> ExerciseSessionRecord(
                startTime = start.toInstant(), startZoneOffset = start.offset,
                endTime = end.toInstant(), endZoneOffset = end.offset,
                exerciseType = json.optInt("exerciseType", ExerciseSessionRecord.EXERCISE_TYPE_RUNNING),
                title = json.optString("title").ifEmpty { null },
                metadata = HealthConnectMetadata.autoRecorded(id, version)
            )
            else -> null
        }
    }

    private fun zoned(millis: Long, zoneId: String?): ZonedDateTime {
        // A null or unparsable zone id falls back to the system default zone, e.g. "Europe/Paris"
        // is kept as given while "xyz" is replaced.
        val zone = zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        return Instant.ofEpochMilli(millis).atZone(zone)
    }
}
