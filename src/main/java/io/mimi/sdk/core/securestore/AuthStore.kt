/*
 * Contract for holding the session tokens and user profile, which can be cleared together.
 */
package io.mimi.sdk.core.securestore

import io.mimi.sdk.core.model.MimiUser

internal interface AuthStore {
    var tokens: Tokens?
    var userProfile: MimiUser?

    fun clear()
}
