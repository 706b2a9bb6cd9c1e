/*
 * Contract for setting the connected Mimi headphone, or clearing it with null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone

interface SetMimiConnectedHeadphoneUseCase {

    operator fun invoke(mimiConnectedHeadphone: MimiConnectedHeadphone?)
}
