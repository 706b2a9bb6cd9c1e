// Stand-in for com.squareup.moshi.DefaultIfNullFactory, a Moshi JsonAdapter.Factory that the app
// adds in network/core/NetworkRepoFactory.kt; it is not part of Moshi and no registry serves it.
package com.squareup.moshi

import java.lang.reflect.Type

/**
 * The app's Moshi factory (not part of Moshi): a JSON object's null members are dropped before
 * the next adapter reads it, so a Kotlin property with a default keeps its default instead of
 * failing on null.
 */
class DefaultIfNullFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*> {
        val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val blob = reader.readJsonValue()
                return if (blob is Map<*, *>) {
                    delegate.fromJsonValue(blob.filterValues { it != null })
                } else {
                    delegate.fromJsonValue(blob)
                }
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                delegate.toJson(writer, value)
            }
        }
    }
}
