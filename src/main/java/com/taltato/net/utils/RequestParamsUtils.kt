/*
 * Supports cache api requests that are switched between POST and GET. getCacheUrl copies the form
 * body's language parameter into the URL, and getExpireTime turns an Expires header into epoch
 * milliseconds. saveRequestBody uses reflection to set a body on a builder whose method is GET.
 * The two validity checks tell a POST that carries a body apart from a GET that still holds one.
 */
package com.taltato.net.utils

import android.icu.text.SimpleDateFormat
import android.text.TextUtils
import java.io.IOException
import java.util.Date
import java.util.Locale
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod
import okio.Buffer

/**
 * Writes the body into a buffer and reads it back as form pairs, so the body "a=1&language=en"
 * adds language=en to the URL as is; writeTo may throw IOException.
 */
@Throws(IOException::class)
fun getCacheUrl(originRequest: Request): HttpUrl {
    val newUrlBuilder = originRequest.url.newBuilder()
    val buffer = Buffer()
    originRequest.body?.writeTo(buffer)
    val language = parseBodyParameters(buffer.readUtf8())["language"]
    if (!TextUtils.isEmpty(language)) {
        return newUrlBuilder.addEncodedQueryParameter("language", language).build()
    }
    return newUrlBuilder.build()
}

/**
 * Pairs such as "flag" or "a=b=c" do not split into exactly two parts and are dropped; a later
 * duplicate key overwrites an earlier one, and values stay URL-encoded.
 */
private fun parseBodyParameters(bodyString: String): Map<String, String> {
    val parameters = mutableMapOf<String, String>()
    val keyValuePairs = bodyString.split("&")
    for (pair in keyValuePairs) {
        val keyValue = pair.split("=")
        if (keyValue.size == 2) {
            parameters[keyValue[0]] = keyValue[1]
        }
    }
    return parameters
}

fun getExpireTime(headers: Headers): Long? {
    val expires: String? = headers["Expires"]
    var expireMillis: Long? = null
    if (expires != null && expires.isNotEmpty()) {
        val dateFormat =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        val expiresDate: Date? = try {
            dateFormat.parse(expires)
        } catch (e: Exception) {
            // An Expires value that fails to parse gives null instead of an exception.
            null
        }
        if (expiresDate != null) {
            expireMillis = expiresDate.time
        }
    }
    return expireMillis
}

fun getCurrentLanguageFlag() =
    "${Locale.getDefault().language}-${Locale.getDefault().country}"

// Sets the builder's private body field via reflection, so a GET request can still carry the body
internal fun saveRequestBody(builder: Request.Builder, body: RequestBody?) {
    // getDeclaredField throws NoSuchFieldException if the builder class declares no field named
    // body.
    val requestBodyField = builder.javaClass.getDeclaredField("body")
    requestBodyField.isAccessible = true
    requestBodyField.set(builder, body)
}

fun isPostMethodValid(originRequest: Request): Boolean {
    return HttpMethod.requiresRequestBody(originRequest.method) && originRequest.body != null
}

/**
 * True for a method that needs no body, such as GET, that still carries one, which is the state
 * saveRequestBody produces.
 */
fun isModifiedGETMethodValid(originRequest: Request): Boolean {
    return !HttpMethod.requiresRequestBody(originRequest.method) && originRequest.body != null
}
