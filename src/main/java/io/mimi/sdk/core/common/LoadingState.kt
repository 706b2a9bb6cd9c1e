/*
 * Three load states; only a failure carries the exception that caused it.
 */
package io.mimi.sdk.core.common

sealed class LoadingState {
  object Done : LoadingState()
  object InProgress : LoadingState()
  data class Failure(val cause: Exception): LoadingState()
}
