/*
 * Bridges a MimiObservable to a tagged observer, LiveData or a Flow. Each adapter launches a
 * coroutine in the given scope that forwards every observed value into a holder, and returns that
 * holder at once.
 */
package io.mimi.sdk.core.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

suspend inline fun <T> MimiObservable<T>.observe(tag: String? = null, crossinline action: suspend (T) -> Unit) {
    observe(object : MimiObserver<T> {
        override suspend fun emit(value: T) {
            action(value)
        }

        override fun toString(): String = tag ?: super.toString()
    })
}

fun <T> MimiObservable<T>.asLiveData(coroutineScope: CoroutineScope): LiveData<T> {
    val data = MutableLiveData<T>()
    coroutineScope.launch {
        observe {
            // postValue hands the value off to the main thread, so rapid values may merge into the
            // latest one.
            data.postValue(it)
        }
    }
    return data
}

fun <T> MimiObservable<AsyncState<T>>.valueAsLiveData(coroutineScope: CoroutineScope): LiveData<T> {
    val data = MutableLiveData<T>()
    coroutineScope.launch {
        observe {
            data.postValue(it.value)
        }
    }
    return data
}

fun <T> MimiObservable<T>.asFlow(coroutineScope: CoroutineScope): Flow<T> {
    // The flow is seeded with the current state, so collectors get a value before the first
    // emission.
    val flow = MutableStateFlow(state)
    coroutineScope.launch {
        observe {
            flow.emit(it)
        }
    }
    return flow
}
