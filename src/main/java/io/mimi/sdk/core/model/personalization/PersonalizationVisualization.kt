/*
 * Holds a list of level entries, one PersonalizationLevelsItem per entry.
 */
package io.mimi.sdk.core.model.personalization

data class PersonalizationVisualization(
        val levels: List<PersonalizationLevelsItem>
)
