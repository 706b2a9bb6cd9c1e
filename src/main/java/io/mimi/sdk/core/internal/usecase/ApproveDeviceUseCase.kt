/*
 * Contract for approving a device using a user code string.
 */
package io.mimi.sdk.core.internal.usecase

internal interface ApproveDeviceUseCase {
    suspend operator fun invoke(userCode: String)
}
