/*
 * Contract for starting scenarios inside a coroutine scope the caller supplies.
 */
package io.mimi.sdk.core.internal.usecase

import kotlinx.coroutines.CoroutineScope

interface StartScenariosUseCase {

    operator fun invoke(coroutineScope: CoroutineScope)
}
