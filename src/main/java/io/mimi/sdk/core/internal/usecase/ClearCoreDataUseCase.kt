/*
 * Contract for wiping the core's stored data in one synchronous call.
 */
package io.mimi.sdk.core.internal.usecase

internal interface ClearCoreDataUseCase {

    operator fun invoke()

}
