/*
 * Pairs a value with a load status; done or failed means at rest.
 */
package io.mimi.sdk.core.common

data class AsyncState<T>(
  val value: T,
  val loadingState: LoadingState = LoadingState.Done
)

fun <T> AsyncState<T>.isAtRest() =
  loadingState is LoadingState.Done
      || loadingState is LoadingState.Failure
