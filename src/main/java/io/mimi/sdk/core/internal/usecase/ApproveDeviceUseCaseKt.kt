/*
 * Treats the user observable as authorized whenever its current AsyncState value itself is
 * non-null.
 */
@file:JvmName("ApproveDeviceUseCaseKt")

package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.MimiUser

internal fun MimiObservable<AsyncState<MimiUser?>>.isUserAuthorized(): Boolean {
    return this.state.value != null
}
