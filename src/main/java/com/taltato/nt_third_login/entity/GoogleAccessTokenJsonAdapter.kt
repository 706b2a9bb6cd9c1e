/*
 * Converts between JSON objects and GoogleAccessToken using Moshi. Reading matches each key by its
 * index in a fixed option list and keeps parsed values in nullable locals. It then copies them
 * onto a fresh instance, so absent keys keep that instance's defaults. Writing always emits all
 * five keys in a fixed order.
 */
package com.taltato.nt_third_login.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAccessToken>() {
    /**
     * Indices 0 to 4 here must match the when branches in fromJson; reordering these names without
     * renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "id_token", "scope", "token_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "access_token")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expires_in")

    override fun fromJson(reader: JsonReader): GoogleAccessToken {
        reader.beginObject()

        var access_token1: String? = null
        var expires_in1: Int? = null
        var id_token: String? = null
        var scope: String? = null
        var token_type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value throws here instead of falling back to the
                // default; only a missing key keeps the default.
                0 -> access_token1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
                1 -> expires_in1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
                2 -> id_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id_token", "id_token", reader)
                3 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                4 -> token_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type", "token_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next key; an
                    // unlisted key such as refresh_token has its whole value consumed, even a
                    // nested object.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GoogleAccessToken().apply {
            this.access_token = access_token1 ?: this.access_token
            // For example, input {"expires_in":3600} yields expires_in 3600 while the four string
            // fields keep their defaults.
            this.expires_in = expires_in1 ?: this.expires_in
            this.id_token = id_token ?: this.id_token
            this.scope = scope ?: this.scope
            this.token_type = token_type ?: this.token_type
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleAccessToken?) {
        // A null value is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expires_in)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.id_token)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.token_type)
        writer.endObject()
    }

    override fun toString(): String = """GeneratedJsonAdapter(GoogleAccessToken)""".toString()
}
