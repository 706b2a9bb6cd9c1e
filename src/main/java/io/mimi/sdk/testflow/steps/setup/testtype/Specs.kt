/*
 * Holds string resource IDs and view IDs describing one test type's detail screen.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import androidx.annotation.StringRes

internal data class Specs(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val exlainer: Int,
    val customViews: IntArray
)
