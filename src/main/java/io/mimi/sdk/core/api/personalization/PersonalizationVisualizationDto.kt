/*
 * Moshi model of the visualization response: a list of level entries under "levels".
 */
package io.mimi.sdk.core.api.personalization

import com.squareup.moshi.Json

data class PersonalizationVisualizationDto (
    @Json(name = "levels")
    val levels: List<PersonalizationLevelsItemDto>
)
