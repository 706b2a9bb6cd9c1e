/*
 * Storage keys for the two persisted profile preference fields.
 */
package io.mimi.sdk.profile.repository

internal const val LAST_HIDDEN_TEST_RESULT_ISSUES_TIMESTAMP = "last_hidden_test_result_issues_timestamp"
internal const val USER_IS_ONBOARDED_STATE = "mimi_user_is_onboarded_state"
