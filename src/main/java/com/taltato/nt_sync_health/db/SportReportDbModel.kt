/*
 * Holds one sport session record as immutable fields; every field except id may be null, so each
 * read must handle absence.
 */
package com.taltato.nt_sync_health.db

/**
 * The synchronised flag and the three per-platform synced flags are stored as Int values rather
 * than Boolean.
 */
class SportReportDbModel(
    val id: String,
    val startTime: Long?,
    val sportType: Int?, // 运动类型
    val calories: Int?, //卡路里
    val endTime: Long?,
    val sportHeartRateCollection: String?,
    val gpsCollection: String?,
    val steps: Int?,
    val distance: Int?,
    val userId: String?,
    val mac: String?,
    val email: String?,
    val timeZoneName: String?,
    val timeZoneOffset: Int?,
    val synchronised: Int?,
    /** 是否上报Apple Health **/
    val appleSynced: Int?,
    /** 是否上报Google Health **/
    val googleSynced: Int?,
    /** 是否上报Strava **/
    val stravaSynced: Int?,

    val avgCadence: Int?,// 平均频率
    val maxOxygen: Int?,//最大含氧量
    val avgSpeed: Double?//平均速度
)
