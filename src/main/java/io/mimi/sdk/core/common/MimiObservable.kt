/*
 * Holds one state value in a StateFlow and lets callers change it under a mutex and watch it.
 * update hands its block a setter; each setter call applies a transform to the latest value, logs
 * the change, runs the doOnChange hook, then publishes the result. observe forwards every
 * collected value to an observer, logging rather than rethrowing exceptions from emit.
 */
package io.mimi.sdk.core.common

import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalCoroutinesApi::class)
class MimiObservable<T> private constructor(
  private val _state: MutableStateFlow<T>,
  private val tag: String? = null
) {
  private val log by Log
  /**
   * Set through doOnChange; it sees each new value before observers can.
   */
  private var doOnChange: ((T) -> Unit)? = null

  /**
   * Should only be [lock]ed when performing [update] operations.
   */
  private val mutex = Mutex()

  val state get() = _state.value

  constructor(initial: T, tag: String? = null): this(MutableStateFlow(initial), tag)

  internal fun asFlow(): Flow<T> = _state

  /**
   * Attaches a given [MimiObserver] to the Observable.
   */
  suspend fun observe(observer: MimiObserver<T>) {
    // StateFlow never completes, so this suspends until the calling coroutine is cancelled; equal
    // consecutive values are not re-emitted.
    _state.onSubscription { logObserve(observer) }.collect { safeEmit(observer, it) }
  }

  /**
   * Applies the provided [block] with a function that updates the current
   * state. When the [block] completes, it will atomically return its result
   * and release the lock.
   */
  suspend fun <R> update(
    updateTag: String? = null,
    block: suspend (((T) -> T) -> Unit) -> R
  ): R {
    // Mutex is not reentrant, so calling update on this observable from inside block suspends
    // forever.
    mutex.withLock {
      // The setter may run any number of times; each call transforms the current value, not a
      // snapshot taken when update began.
      return block {
        val updated = evaluate(updateTag ?: "unspecified", _state.value, it)
        doOnChange?.invoke(updated)
        _state.value = updated
      }
    }
  }

  private fun evaluate(tag: String, current: T, update: (T) -> T): T =
    update(current).also {
      logUpdate(tag, current, it)
    }

  private suspend fun safeEmit(observer: MimiObserver<T>, value: T) {
    try {
      logEmit(value, observer)
      observer.emit(value)
    } catch (ex: Exception) {
      log.e("Error when emitting, value=$value to observer=$observer", ex)
    }
  }

  internal fun isLocked() = mutex.isLocked

  internal fun doOnChange(onChange: (T) -> Unit): MimiObservable<T> =
    apply {
      doOnChange = onChange
    }

  private fun logCreate() {
    logEvent(
      "CREATE",
      "state=$state"
    )
  }

  private fun logObserve(observer: MimiObserver<T>) {
    logEvent(
      "OBSERVE",
      "Observer=$observer, observerCount=${_state.subscriptionCount.value}"
    )
  }

  private fun logEmit(value: T, observer: MimiObserver<T>) {
    logEvent(
      "EMIT",
      "state=$value, Observer=$observer"
    )
  }

  private fun logUpdate(updateTag: String, current: T, updated: T) {
    logEvent(
      "UPDATE(reason=$updateTag)",
      "Previous: $current -> " +
          "Updated: $updated"
    )
  }

  /**
   * With no tag, the identity hash code tells instances apart in logs.
   */
  private fun logTag(event: String) = "MimiObservable(tag=${tag ?: hashCode()}) $event -"
  private fun logEvent(event: String, msg: String) {
    log.d("${logTag(event)} $msg")
  }

  /**
   * Placed last so log and tag are initialized before logCreate runs.
   */
  init {
    logCreate()
  }
}
