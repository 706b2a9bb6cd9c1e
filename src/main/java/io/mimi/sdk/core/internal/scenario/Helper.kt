/*
 * Classifies a user-state emission against the previous user; both predicates need a non-null user
 * and a Done loading state.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.model.MimiUser

internal fun AsyncState<MimiUser?>.isUserLoginEvent(previousUser: MimiUser?) =
    value != null && loadingState == LoadingState.Done && previousUser == null

/**
 * Only an anonymous previous user replaced by a non-anonymous one counts; a null previous user
 * does not.
 */
internal fun AsyncState<MimiUser?>.isUserMergedLoginEvent(previousUser: MimiUser?) =
    (value != null && !value.anonymous
            && loadingState == LoadingState.Done && previousUser != null && previousUser.anonymous)
