/*
 * Shared SDK plumbing: the version string, the one Moshi setup and a helper for editing
 * preferences. For example, a version name "4.1.0-rc1" becomes "4.1.0". Moshi tries adapters in
 * the order they were added, so the Date adapter and the two polymorphic factories are consulted
 * before KotlinJsonAdapterFactory, which handles every other Kotlin class by reflection.
 */
package io.mimi.sdk.core

import android.content.SharedPreferences
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.mimi.sdk.BuildConfig
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.response.MimiMtTestResultResponse
import io.mimi.sdk.core.model.tests.response.MimiPttTestResultResponse
import io.mimi.sdk.core.model.tests.response.MimiTestResultResponse
import java.time.Instant
import java.util.Date

/**
 * The SDK version sent in the serviceability header: the version name without any "-suffix".
 */
internal val SANITIZED_SDK_VERSION: String = BuildConfig.VERSION_NAME.substringBefore('-')

/**
 * Dates travel as ISO-8601 instants ("2024-01-31T12:00:00Z").
 */
internal class IsoDateJsonAdapter {
    // Instant.toString prints UTC with a trailing Z and omits a zero fraction, while a date with
    // milliseconds prints, for example, "...T12:00:00.123Z".
    @ToJson
    fun toJson(date: Date): String = date.toInstant().toString()

    // A string that is not an ISO instant throws DateTimeParseException out of this adapter.
    @FromJson
    fun fromJson(value: String): Date = Date.from(Instant.parse(value))
}

/**
 * The one Moshi instance of the SDK: the API clients, the persistent stores and the error parsing
 * share it.
 */
internal val moshi: Moshi = Moshi.Builder()
    .add(IsoDateJsonAdapter())
    // Test results come as either variant, told apart by their "type" (MimiTestResultResponseType);
    // the results the test flow hands back carry the same label.
    .add(
        PolymorphicJsonAdapterFactory.of(MimiTestResultResponse::class.java, "type")
            .withSubtype(MimiPttTestResultResponse::class.java, "ptt")
            .withSubtype(MimiMtTestResultResponse::class.java, "mt")
    )
    .add(
        PolymorphicJsonAdapterFactory.of(MimiTestResult::class.java, "type")
            .withSubtype(MimiTestResults.MimiPTTTestResult::class.java, "ptt")
            .withSubtype(MimiTestResults.MimiMTTestResult::class.java, "mt")
    )
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Edits the preferences in [block] and applies the edit.
 */
internal inline fun SharedPreferences.change(block: SharedPreferences.Editor.() -> Unit) {
    // apply() updates memory at once and writes to disk in the background, so the call returns no
    // success result.
    edit().apply(block).apply()
}

/**
 * Marks a branch that deliberately does nothing.
 */
fun doNothing() = Unit
