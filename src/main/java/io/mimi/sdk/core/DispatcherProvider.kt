/*
 * Groups the main, IO and default coroutine dispatchers, each defaulting to its Dispatchers
 * counterpart and replaceable through the constructor.
 */
package io.mimi.sdk.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class DispatcherProvider(
    val Main: CoroutineDispatcher = Dispatchers.Main,
    val IO: CoroutineDispatcher = Dispatchers.IO,
    val Default: CoroutineDispatcher = Dispatchers.Default
)
