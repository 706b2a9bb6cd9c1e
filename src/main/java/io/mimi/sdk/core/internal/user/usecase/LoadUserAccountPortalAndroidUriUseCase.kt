/*
 * Declares a suspending call that gives the account portal address as an Android Uri.
 */
package io.mimi.sdk.core.internal.user.usecase

import android.net.Uri

import io.mimi.sdk.core.MimiCoreException

internal interface LoadUserAccountPortalAndroidUriUseCase {
    @Throws(MimiCoreException.Generic::class)
    suspend operator fun invoke(): Uri
}
