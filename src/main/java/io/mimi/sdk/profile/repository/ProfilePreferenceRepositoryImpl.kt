/*
 * Exposes the stored hidden-issues timestamp and an onboarding flag as a Boolean flow, keeping the
 * preference store in step with detected onboarding state. The flow first emits the stored flag,
 * then handles each detected state: known states are written to the store before being mapped to
 * true or false. Unknown states fall back to the stored flag.
 */
package io.mimi.sdk.profile.repository

import io.mimi.sdk.profile.usecase.OnboardedState
import io.mimi.sdk.profile.usecase.OnboardingDetectionUseCase
import io.mimi.sdk.profile.usecase.OnboardingDetectionUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ProfilePreferenceRepositoryImpl(
    private val store: ProfilePreferencesStore,
    userOnboardingDetectionUseCase: OnboardingDetectionUseCase = OnboardingDetectionUseCaseImpl(),
) : ProfilePreferenceRepository {

    /**
     * Each collector triggers the store writes again. Because onEach runs before map, an Unknown
     * state reads the value the last known state left in the store.
     */
    private val isMimiUserOnboarded = userOnboardingDetectionUseCase()
        .onEach { state -> updateStoreIfKnown(state) }
        .map { state ->
            when (state) {
                is OnboardedState.Onboarded -> true
                is OnboardedState.NotOnboarded -> false
                is OnboardedState.Unknown -> getCurrentOrDefault()
            }
        }
        .onStart { emit(getCurrentOrDefault()) }

    override fun getLastHiddenTestResultIssuesTimestamp(): Long? = store.lastHiddenTestResultIssuesTimestamp

    override fun setLastHiddenTestResultIssuesTimestamp(timestamp: Long?) {
        store.lastHiddenTestResultIssuesTimestamp = timestamp
    }

    override fun isMimiUserOnboarded(): Flow<Boolean> = isMimiUserOnboarded

    private fun updateStoreIfKnown(state: OnboardedState) {
        if (state is OnboardedState.Onboarded) {
            store.isMimiUserOnboarded = true
        } else if (state is OnboardedState.NotOnboarded) {
            // A logged-out user wipes the whole store, not just the flag, so later reads give
            // false and a null timestamp.
            if (state.isLoggedOut) {
                clearStore()
            } else {
                store.isMimiUserOnboarded = false
            }
        }
    }

    /**
     * Null, meaning unset or cleared, counts as not onboarded.
     */
    private fun getCurrentOrDefault(): Boolean = store.isMimiUserOnboarded == true

    private fun clearStore() {
        store.clear()
    }
}
