/*
 * Contract for reading and writing the hidden test-result issues timestamp and observing
 * onboarding status.
 */
package io.mimi.sdk.profile.repository

import kotlinx.coroutines.flow.Flow

interface ProfilePreferenceRepository {
    fun getLastHiddenTestResultIssuesTimestamp(): Long?
    fun setLastHiddenTestResultIssuesTimestamp(timestamp: Long?)
    fun isMimiUserOnboarded(): Flow<Boolean>
}
