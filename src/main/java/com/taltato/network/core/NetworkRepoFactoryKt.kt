/*
 * Helpers for request payloads: a bean turned into a JSON-style map with Moshi, and a byte array
 * gzip-compressed into a JSON-typed request body.
 */
@file:JvmName("NetworkRepoFactoryKt")

package com.taltato.network.core

import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun bean2Map(bean: Any): Map<String, Any> {
    val moshi = Moshi.Builder().build()
    val adapter = moshi.adapter(Any::class.java)
    // The cast throws ClassCastException when the bean's JSON value is not an object.
    return adapter.toJsonValue(bean) as Map<String, Any>
}

fun getRequestBody(entity: ByteArray): RequestBody {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(byteArrayOutputStream)
    gzip.write(entity)
    // Closing finishes the gzip stream, writing the remaining data and trailer, so it must come
    // before toByteArray.
    gzip.close()
    return byteArrayOutputStream.toByteArray().toRequestBody("application/json".toMediaTypeOrNull())
}
