/*
 * Contract for loading headphones, covering all connection types unless a narrower one is given.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.headphones.Headphone

interface LoadHeadphonesUseCase {
    suspend operator fun invoke(
        connectionType: Headphone.ConnectionType = Headphone.ConnectionType.ALL
    ): List<Headphone>
}
