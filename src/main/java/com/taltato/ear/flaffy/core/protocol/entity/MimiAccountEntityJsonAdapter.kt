/*
 * Converts MimiAccountEntity to and from a JSON object with the keys id, email, mimiId, active,
 * createTime and lastUpdated, using Moshi adapters for nullable Long, String and Int values.
 * Reading stores each known key in a local and clears that key's bit in a mask. When all six keys
 * were present, the primary constructor is called. Otherwise Kotlin's synthetic default-argument
 * constructor is looked up by reflection, cached and given the mask, so absent keys take their
 * declared defaults. Writing puts out the six names in a fixed order.
 */
package com.taltato.ear.flaffy.core.protocol.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MimiAccountEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MimiAccountEntity>() {
    /**
     * Lazily filled cache of the reflective constructor. It is volatile so other threads see it,
     * and a race only means the lookup runs twice and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MimiAccountEntity>? = null
    /**
     * selectName returns a key's position in this list, so the order must match branches 0 to 5 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "mimiId",
        "active", "createTime", "lastUpdated")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "active")

    override fun toString(): String = "GeneratedJsonAdapter(MimiAccountEntity)"

    override fun fromJson(reader: JsonReader): MimiAccountEntity {
        var id: Long? = null
        var email: String? = null
        var mimiId: String? = null
        var active: Int? = null
        var createTime: String? = null
        var lastUpdated: String? = null
        // All 32 bits start set; reading id clears bit 0, email clears bit 1, and so on up to
        // lastUpdated at bit 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the property
                    // default, while a missing key keeps the default.
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mimiId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    active = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // True only when all six low bits are cleared; for example, a body with just id and email
        // leaves 0xfffffffc and takes the reflective path.
        if (mask0 == 0xffffffc0.toInt()) {
            return MimiAccountEntity(
                id,
                email,
                mimiId,
                active,
                createTime,
                lastUpdated
            )
        } else {
            // The six property types, then the Int mask and the marker class, pick out the
            // synthetic constructor; null is passed as the marker argument.
            val localConstructor: Constructor<MimiAccountEntity> = this.constructorRef ?:
            MimiAccountEntity::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(id,
                email,
                mimiId,
                active,
                createTime,
                lastUpdated,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MimiAccountEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("mimiId")
        nullableStringAdapter.toJson(writer, value_.mimiId)
        writer.name("active")
        nullableIntAdapter.toJson(writer, value_.active)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, value_.lastUpdated)
        writer.endObject()
    }
}
