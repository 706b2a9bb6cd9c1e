/*
 * Extensions that add interceptors to an OkHttpClient builder and return that same builder for
 * chaining.
 */
package io.mimi.sdk.core.internal.graph

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import io.mimi.sdk.core.util.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal fun OkHttpClient.Builder.addLoggingInterceptor(): OkHttpClient.Builder = apply {
    addInterceptor(
        HttpLoggingInterceptor().apply {
            // Log.isEnabled is read once, when the interceptor is added, so changing it later
            // leaves this client's level as it was.
            level = if (Log.isEnabled) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        }
    )
}

internal fun OkHttpClient.Builder.addChuckerInterceptor(context: Context): OkHttpClient.Builder = apply {
    // Chucker is given the application context rather than the context passed in.
    addInterceptor(
        ChuckerInterceptor.Builder(context.applicationContext).build()
    )
}

/**
 * Returns the builder unchanged and adds nothing.
 */
internal fun OkHttpClient.Builder.addAndroid7ConnectionSpecs(): OkHttpClient.Builder = this
