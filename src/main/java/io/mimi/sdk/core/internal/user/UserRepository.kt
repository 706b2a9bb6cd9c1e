/*
 * Exposes user state as observables: the user wrapped in AsyncState, and tokens that may be null.
 */
package io.mimi.sdk.core.internal.user

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.securestore.Tokens

interface UserRepository {
    val mimiUser: MimiObservable<AsyncState<MimiUser?>>
    var userTokens: MimiObservable<Tokens?>
}
