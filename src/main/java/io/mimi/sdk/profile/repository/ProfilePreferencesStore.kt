/*
 * Profile preference fields where null means unset; clear resets both.
 */
package io.mimi.sdk.profile.repository

interface ProfilePreferencesStore {
    var lastHiddenTestResultIssuesTimestamp: Long?
    var isMimiUserOnboarded: Boolean?
    fun clear()
}
