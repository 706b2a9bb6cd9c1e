/*
 * Holds the string and drawable resource IDs for one test type's card.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class Spec(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val icon: Int
)
