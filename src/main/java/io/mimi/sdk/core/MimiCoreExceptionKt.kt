/*
 * Lazily built Moshi adapters that parse error bodies into ServerError or OAuth2Error.
 */
@file:JvmName("MimiCoreExceptionKt")

package io.mimi.sdk.core

internal val errorDetailsAdapter by lazy {
    moshi.adapter(ServerError::class.java)
}

internal val oAuth2ErrorDetailsAdapter by lazy {
    moshi.adapter(OAuth2Error::class.java)
}

const val EMAIL_ALREADY_IN_USE = 422
