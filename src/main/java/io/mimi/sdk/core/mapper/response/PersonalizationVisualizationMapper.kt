/*
 * Converts a visualization DTO into a PersonalizationVisualization by mapping each levels entry,
 * in order, to a PersonalizationLevelsItem holding the same non-personalized, personalized and
 * optimal values; an empty levels list stays empty.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.personalization.PersonalizationVisualizationDto
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization

class PersonalizationVisualizationMapper {
    operator fun invoke(input: PersonalizationVisualizationDto) = PersonalizationVisualization(
        levels = input.levels.map { levelsItemDto ->
            PersonalizationLevelsItem(
                nonPersonalized = levelsItemDto.nonPersonalized,
                personalized = levelsItemDto.personalized,
                optimal = levelsItemDto.optimal
            )
        }
    )
}
