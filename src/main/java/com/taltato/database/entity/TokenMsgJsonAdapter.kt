/*
 * Converts TokenMsg to and from JSON with Moshi. fromJson matches each key against options by
 * index, reads string fields with one nullable String adapter and sub with an Int adapter, and
 * records in a bit mask which defaulted fields were present. If all of them were present, it calls
 * the plain constructor. Otherwise it looks up the defaults-aware constructor once, caches it, and
 * passes the mask so that absent fields keep their defaults. toJson writes the seven keys in a
 * fixed order.
 */
package com.taltato.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 用户登录后的accessToken解析类。
 */
class TokenMsgJsonAdapter(moshi: Moshi) : JsonAdapter<TokenMsg>() {
    /**
     * The key order sets the indices that selectName returns, from iss at 0 through prv at 6, and
     * the when branches in fromJson depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iss", "iat", "exp",
            "nbf", "jti", "sub", "prv")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iss")

    /**
     * sub has no default, so a JSON null read through this adapter is rejected in fromJson rather
     * than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sub")

    /**
     * Volatile so that a constructor found on one thread is seen by other threads; two first calls
     * at once may both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TokenMsg>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TokenMsg").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenMsg {
        var iss: String? = null
        var iat: String? = null
        var exp: String? = null
        var nbf: String? = null
        var jti: String? = null
        var prv: String? = null

        // All bits start set. Each defaulted field that is read clears its own bit (iss bit 0
        // through prv bit 6), so any bit still set marks a field that should take its default.
        var mask0 = 0.inv()
        var sub: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iss = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    iat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    exp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nbf = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    jti = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Unlike the string fields, a null here throws at once, and no mask bit is
                    // cleared because sub has no default.
                    sub = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub",
                            "sub", reader)
                }
                6 -> {
                    prv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Unknown keys are skipped, so extra claims in the JSON do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffa0 has bits 0 to 4 and bit 6 cleared, so it matches only when every defaulted
        // field was read; bit 5 for sub is never touched. Example: JSON without "prv" leaves bit 6
        // set, giving 0xffffffe0, and the constructor path below runs instead.
        if (mask0 == 0xffffffa0.toInt()) {
            // Every parameter with a default value was present in the JSON.
            return TokenMsg(iss, iat, exp, nbf, jti, sub ?: throw
                    Util.missingProperty("sub", "sub", reader), prv)
        }
        // The parameter list is the seven fields, then an Int mask and the marker; the lookup runs
        // only while constructorRef is still null.
        val localConstructor: Constructor<TokenMsg> = constructorRef
                ?: TokenMsg::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        // Fields whose mask bit is still set get their "" default; a field that was present with a
        // JSON null stays null.
        return localConstructor.newInstance(iss, iat, exp, nbf, jti, sub ?: throw
                Util.missingProperty("sub", "sub", reader), prv, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TokenMsg?) {
        // To write a null TokenMsg, wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iss")
        nullableStringAdapter.toJson(writer, value_.iss)

        writer.name("iat")
        nullableStringAdapter.toJson(writer, value_.iat)

        writer.name("exp")
        nullableStringAdapter.toJson(writer, value_.exp)

        writer.name("nbf")
        nullableStringAdapter.toJson(writer, value_.nbf)

        writer.name("jti")
        nullableStringAdapter.toJson(writer, value_.jti)

        writer.name("sub")
        intAdapter.toJson(writer, value_.sub)

        writer.name("prv")
        nullableStringAdapter.toJson(writer, value_.prv)

        writer.endObject()
    }
}
