/*
 * Converts MimiAccountEntity to and from JSON objects with Moshi. Reading stores each recognized
 * key in a local and clears that key's bit in a mask. It then calls the constructor directly when
 * every key appeared. When some are absent, it uses a reflective default-argument constructor so
 * the class's own defaults fill those gaps. Writing emits the six fields in a fixed order through
 * the same per-type adapters.
 */
package com.taltato.ear.twos.core.protocol.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MimiAccountEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MimiAccountEntity>() {
    /**
     * Indexes 0 to 5 here select the branches in fromJson, so reordering this list changes which
     * local each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "email", "mimiId", "active", "createTime", "lastUpdated")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * One adapter serves all four string fields. The name passed here only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "active")

    /**
     * Volatile so a constructor found by one thread is seen by others. A race at worst looks it up
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<MimiAccountEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MimiAccountEntity)"

    override fun fromJson(reader: JsonReader): MimiAccountEntity {
        var id: Long? = null
        var email: String? = null
        var mimiId: String? = null
        var active: Int? = null
        var createTime: String? = null
        var lastUpdated: String? = null
        // Starts with every bit set. Keys id through lastUpdated clear bits 0x01 through 0x20, so
        // any bit still set marks a key the JSON omitted.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so null replaces the class
                    // default rather than falling back to it.
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    mimiId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    active = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, meaning all six keys were present. If only
        // email is missing, the mask is -62 and the reflective path runs.
        if (mask == -64) {
            return MimiAccountEntity(id = id, email = email, mimiId = mimiId, active = active,
                createTime = createTime, lastUpdated = lastUpdated)
        } else {
            // The lookup matches Kotlin's default-argument constructor: the six values, an Int
            // mask and a marker. Set bits tell it which parameters should take their declared
            // defaults.
            val localConstructor:
                    Constructor<MimiAccountEntity> =
                this.constructorRef ?: MimiAccountEntity::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(id, email, mimiId, active, createTime, lastUpdated,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MimiAccountEntity?) {
        // Null values are rejected here. Wrapping the adapter with nullSafe handles them before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null field's name appears in the output depends on the writer's serializeNulls
        // setting.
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
