/*
 * Converts a list of personalization levels to and from a `Bundle` so it can travel in fragment
 * arguments. `putValue` splits the items' three values into separate arrays inside an inner bundle
 * stored under the caller's key. `getValue` reads that inner bundle back and rebuilds the items
 * index by index, so list order is kept. Both calls must use the same key.
 */
package io.mimi.sdk.profile.results.mt.personalization

import android.os.Bundle
import androidx.core.os.bundleOf
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem

/**
 * Inner keys only name entries inside the nested bundle, so they cannot clash with the caller's
 * other keys.
 */
private const val EXTRA_PERSONALIZATION_LEVELS_NON_PERSONALIZED = "extra_personalization_levels_non_personalized"

private const val EXTRA_PERSONALIZATION_LEVELS_PERSONALIZED = "extra_personalization_levels_personalized"

private const val EXTRA_PERSONALIZATION_LEVELS_OPTIMAL = "extra_personalization_levels_optimal"

// Stores the levels as three parallel float arrays in a nested bundle
class PersonalizationLevelsBundler {

    fun putValue(
        bundle: Bundle,
        key: String,
        personalizationLevels: List<PersonalizationLevelsItem>
    ) {
        // Index i of each array belongs to item i of the input list; an empty list stores three
        // empty arrays.
        bundle.putBundle(
            key,
            bundleOf(
                EXTRA_PERSONALIZATION_LEVELS_NON_PERSONALIZED to personalizationLevels
                    .map(PersonalizationLevelsItem::nonPersonalized)
                    .toFloatArray(),
                EXTRA_PERSONALIZATION_LEVELS_PERSONALIZED to personalizationLevels
                    .map(PersonalizationLevelsItem::personalized)
                    .toFloatArray(),
                EXTRA_PERSONALIZATION_LEVELS_OPTIMAL to personalizationLevels
                    .map(PersonalizationLevelsItem::optimal)
                    .toFloatArray()
            )
        )
    }

    fun getValue(
        bundle: Bundle,
        key: String
    ): List<PersonalizationLevelsItem> {
        // A missing key gives an empty list instead of an error.
        val levelsBundle = bundle.getBundle(key) ?: return emptyList()
        // A missing array counts as empty, so if all three are missing the result is an empty
        // list.
        val nonPersonalizedLevels = levelsBundle.getFloatArray(EXTRA_PERSONALIZATION_LEVELS_NON_PERSONALIZED)
            ?: floatArrayOf()
        val personalizedLevels = levelsBundle.getFloatArray(EXTRA_PERSONALIZATION_LEVELS_PERSONALIZED)
            ?: floatArrayOf()
        val optimalLevels = levelsBundle.getFloatArray(EXTRA_PERSONALIZATION_LEVELS_OPTIMAL)
            ?: floatArrayOf()
        // Example: sizes 3, 3 and 2 fail this check and throw; if only one array is missing, its
        // size 0 also fails.
        return if (nonPersonalizedLevels.size == personalizedLevels.size &&
            nonPersonalizedLevels.size == optimalLevels.size
        ) {
            nonPersonalizedLevels
                .indices
                .map { index ->
                    PersonalizationLevelsItem(
                        nonPersonalized = nonPersonalizedLevels[index],
                        personalized = personalizedLevels[index],
                        optimal = optimalLevels[index]
                    )
                }
        } else {
            throw IllegalArgumentException(
                "PersonalizationLevels passed on the levelsBundle have to have the same dimension"
            )
        }
    }
}
