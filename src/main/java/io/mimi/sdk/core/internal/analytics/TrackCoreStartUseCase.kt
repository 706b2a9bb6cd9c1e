/*
 * Single-call action that records the start of the core module.
 */
package io.mimi.sdk.core.internal.analytics

internal interface TrackCoreStartUseCase {
    operator fun invoke()
}
