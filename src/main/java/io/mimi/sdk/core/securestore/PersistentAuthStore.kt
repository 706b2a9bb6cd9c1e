/*
 * Implements AuthStore on a DataStore. The tokens and user profile each delegate to a
 * PersistentField under their own key constant, and clear assigns null to both through those
 * delegates.
 */
package io.mimi.sdk.core.securestore

import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.PersistentField

@Suppress("EqualsOrHashCode")
internal class PersistentAuthStore(
    store: DataStore,
) : AuthStore {

    @PersistentField.Key(name = KEY_TOKENS)
    override var tokens: Tokens? by PersistentField(store)

    @PersistentField.Key(name = KEY_PROFILE)
    override var userProfile: MimiUser? by PersistentField(store)

    override fun clear() {
        tokens = null
        userProfile = null
    }

    companion object {
        internal const val KEY_TOKENS = "TOKENS"
        internal const val KEY_PROFILE = "PROFILE"
    }
}
