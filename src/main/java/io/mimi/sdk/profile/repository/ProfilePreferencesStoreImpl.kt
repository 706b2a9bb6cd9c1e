/*
 * Stores each profile preference through a PersistentField under the key constants declared
 * alongside; the onboarding flag also passes false to its field.
 */
package io.mimi.sdk.profile.repository

import android.content.Context
import io.mimi.sdk.core.util.PersistentField
import io.mimi.sdk.core.util.PersistentField.Key

internal class ProfilePreferencesStoreImpl(context: Context) : ProfilePreferencesStore {
    @Key(LAST_HIDDEN_TEST_RESULT_ISSUES_TIMESTAMP) override var lastHiddenTestResultIssuesTimestamp: Long? by PersistentField<Long>(
        context
    )

    // @See OnboardedState - lets us determine first-time app usage user
    @Key(USER_IS_ONBOARDED_STATE) override var isMimiUserOnboarded: Boolean? by PersistentField<Boolean>(context, false)

    /**
     * Assigns null to both fields; how null is persisted is up to PersistentField.
     */
    override fun clear() {
        lastHiddenTestResultIssuesTimestamp = null
        isMimiUserOnboarded = null
    }
}
