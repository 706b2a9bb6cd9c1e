package io.mimi.sdk.profile.personalized

import io.mimi.sdk.core.model.MimiUser

/**
 * A registered user whose email address is not confirmed yet.
 */
internal fun MimiUser.hasPendingVerification(): Boolean = !anonymous && verified != true
