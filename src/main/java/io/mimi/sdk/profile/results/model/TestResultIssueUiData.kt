/*
 * Enum mapping each kind of test-result issue to a flag, an icon and two string resources, one
 * full and one short. Only MISSING_DATA has isError true, and uiData() in Utils.kt uses that flag
 * to decide where an entry is placed.
 */
package io.mimi.sdk.profile.results.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mimi.sdk.profile.R

/**
 * isError is the only sort key in uiData(). Entries with true are placed after entries with false.
 */
internal enum class TestResultIssueUiData(
    val isError: Boolean,
    @DrawableRes val icon: Int,
    @StringRes val description: Int,
    @StringRes val shortDescription: Int,
) {
    /**
     * This entry is shared by many issue reasons in reasonUiData(), so uiData() has to remove
     * duplicates of it.
     */
    MISSING_DATA(
        isError = true,
        icon = R.drawable.mimi_ic_info,
        description = R.string.mimi_result_issues_item_missing_data,
        shortDescription = R.string.mimi_result_issues_item_missing_data_short,
    ),
    LOUD_ENVIRONMENT(
        isError = false,
        icon = R.drawable.mimi_ic_small_noise_on,
        description = R.string.mimi_result_issues_item_ambient_noise,
        shortDescription = R.string.mimi_result_issues_item_ambient_noise_short,
    ),
    UNCALIBRATED_HEADPHONES(
        isError = false,
        icon = R.drawable.mimi_ic_small_headphones,
        description = R.string.mimi_result_issues_item_uncalibrated_headphones,
        shortDescription = R.string.mimi_result_issues_item_uncalibrated_headphones_short,
    ),
    ABSOLUTE_VOLUME_UNKNOWN_HOST(
        isError = false,
        icon = R.drawable.mimi_ic_phone,
        description = R.string.mimi_result_issues_item_unsupported_phone,
        shortDescription = R.string.mimi_result_issues_item_unsupported_phone_short,
    ),
    ITEM_OUT_OF_BOUNDS(
        isError = false,
        icon = R.drawable.mimi_ic_help,
        description = R.string.mimi_result_issues_item_out_of_bounds,
        shortDescription = R.string.mimi_result_issues_item_out_of_bounds_short,
    ),
}
