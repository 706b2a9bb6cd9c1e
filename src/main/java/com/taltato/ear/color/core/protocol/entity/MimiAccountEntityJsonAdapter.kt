/*
 * Converts MimiAccountEntity to and from a JSON object with six keys through Moshi. fromJson
 * accepts keys in any order, reads each one with a nullable Long, String or Int adapter, and marks
 * in a bit mask which keys it found. The mask then picks either the plain constructor or Kotlin's
 * synthetic defaults constructor, whose reflective handle is cached in constructorRef. toJson
 * writes the six properties back in a fixed order using the same adapters.
 */
package com.taltato.ear.color.core.protocol.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MimiAccountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MimiAccountEntity>() {
    /**
     * The key order here sets the indices that selectName returns: 0 is id and 5 is lastUpdated,
     * while -1 means the key is not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "mimiId", "active", "createTime", "lastUpdated")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This one adapter serves all four String properties, and the name email only labels it in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "active")

    @Volatile
    private var constructorRef: Constructor<MimiAccountEntity>? = null

    /**
     * The capacity 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MimiAccountEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): MimiAccountEntity {
        var id: Long? = null
        var email: String? = null
        var mimiId: String? = null
        var active: Int? = null
        var createTime: String? = null
        var lastUpdated: String? = null
        // All bits start set, and reading key n clears bit n, so a set bit among the low six means
        // that key was absent. An explicit JSON null still clears the bit, so that property gets
        // null and not its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, which means every key was present. For
        // example, JSON with only id and email leaves mask0 at 0xfffffffc, so bits 2 to 5 stay set
        // and the else branch runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MimiAccountEntity(
                id = id,
                email = email,
                mimiId = mimiId,
                active = active,
                createTime = createTime,
                lastUpdated = lastUpdated
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MimiAccountEntity> = this.constructorRef ?:
                MimiAccountEntity::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In the mask passed here, each set bit makes the matching parameter take its declared
            // default. In the id-and-email example, mimiId, active, createTime and lastUpdated
            // therefore get their defaults.
            localConstructor.newInstance(id, email, mimiId, active, createTime, lastUpdated,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MimiAccountEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in this order every time, and whether a null property shows up
        // depends on the writer's serializeNulls setting.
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
