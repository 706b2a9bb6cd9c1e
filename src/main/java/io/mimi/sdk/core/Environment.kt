package io.mimi.sdk.core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 *
 * Enumeration of available backend endpoints the SDK can operate against.
 *
 * @see MimiCore.start
 */
enum class Environment(internal val apiResolutionUrl: HttpUrl) {

    /**
     * The endpoint for staging environment
     */
    STAGING("https://api-eu-staging.sdkvendor.example/app/v2/".toHttpUrl()),

    /**
     * The endpoint for production environment
     */
    PRODUCTION("https://api-eu.sdkvendor.example/app/v2/".toHttpUrl())
}
