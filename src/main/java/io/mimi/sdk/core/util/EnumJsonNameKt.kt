/*
 * Gives an enum constant's Moshi @Json name, read by reflection from its declared field, or its
 * plain name when the field has no such annotation.
 */
package io.mimi.sdk.core.util

import com.squareup.moshi.Json
import java.lang.reflect.Field

val <T : Enum<T>> T.jsonName: String
    get() {
        val field: Field = declaringJavaClass.getDeclaredField(name)
        val jsonAnnotation = field.getAnnotation(Json::class.java)
        return jsonAnnotation?.name ?: name
    }
