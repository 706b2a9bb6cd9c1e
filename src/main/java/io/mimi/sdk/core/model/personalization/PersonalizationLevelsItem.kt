/*
 * One entry's non-personalized, personalized and optimal levels, each stored as a Float.
 */
package io.mimi.sdk.core.model.personalization

data class PersonalizationLevelsItem(
    val nonPersonalized: Float,
    val personalized: Float,
    val optimal: Float
)
