/*
 * Moshi model of one visualization level, holding its non-personalized, personalized and optimal
 * values as floats.
 */
package io.mimi.sdk.core.api.personalization

import com.squareup.moshi.Json

data class PersonalizationLevelsItemDto(
    @Json(name = "nonPersonalized")
    val nonPersonalized: Float,

    @Json(name = "personalized")
    val personalized: Float,

    @Json(name = "optimal")
    val optimal: Float
)
