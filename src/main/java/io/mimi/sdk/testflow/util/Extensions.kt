/*
 * Holds small helpers: a main-thread guard, ear-side labels and swapping, error-code text for test
 * results, JSON-to-map parsing and configuration lookup.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import io.mimi.hte.EarSideType
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.testflow.R
import org.json.JSONObject

/**
 * Also throws on a thread with no Looper, since myLooper then returns null.
 */
internal fun assertMainThread(action: String) {
    if ((Looper.myLooper() != Looper.getMainLooper())) {
        throw IllegalAccessException("$action not called on main thread.")
    }
}

/**
 * Only LEFT and RIGHT are handled; any other ear side throws IllegalArgumentException, as in
 * oppositeEar.
 */
fun EarSideType.displayString(ctx: Context) = when (this) {
    EarSideType.LEFT -> {
        ctx.getString(R.string.mimi_generic_ear_left)
    }

    EarSideType.RIGHT -> {
        ctx.getString(R.string.mimi_generic_ear_right)
    }

    else -> throw IllegalArgumentException()
}

fun EarSideType.oppositeEar(): EarSideType {
    val result = when (this) {
        EarSideType.LEFT -> EarSideType.RIGHT
        EarSideType.RIGHT -> EarSideType.LEFT
        else -> throw IllegalArgumentException()
    }

    return result
}

fun MimiTestResult.getErrorCodesAsString(): String {
    // Results without an error are skipped; codes are joined with ", " and no errors give an empty
    // string.
    return results.mapNotNull { it.error?.code }.joinToString()
}

private val mapAdapter: JsonAdapter<Map<String, Any>> by lazy {
    moshi.adapter<Map<String, Any>>(Map::class.java)
}

/**
 * E.g. "Failed" with "E1, E2" becomes "Failed", a newline, then "[E1, E2]"; null or blank codes
 * return the text unchanged.
 */
@Suppress("NestedBlockDepth", "UNCHECKED_CAST")
fun String.checkAndAppendErrorCodes(errorCodes: String?): String {
    return if (errorCodes.isNullOrBlank()) {
        this
    } else {
        "$this\n[$errorCodes]"
    }
}

fun JSONObject.toMap(): Map<String, Any> {
    val result: Map<String, Any> = mapAdapter.fromJson(this.toString()) ?: emptyMap()
    return result
}

fun List<MimiTestConfiguration>.getConfiguration(testType: MimiTestType) =
    firstOrNull { it.testType == testType }

fun MimiTestResult.hasError() = results.any { it.error != null }
