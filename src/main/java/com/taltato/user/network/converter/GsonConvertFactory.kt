/*
 * Hands the given Gson to Retrofit's Gson converter, so that instance's settings parse and write
 * all bodies.
 */
package com.taltato.user.network.converter

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** The user API's JSON converter: Gson over request and response bodies. */
object GsonConvertFactory {
    fun create(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
}
