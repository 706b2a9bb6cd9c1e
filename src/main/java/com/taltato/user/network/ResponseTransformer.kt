/*
 * Turns a stream of Response envelopes into a stream of their data. handleResult first sends
 * upstream failures, such as network or parse errors, through CustomException.handleException. It
 * then flatMaps each envelope: status 200 emits data, and any other status becomes a NetException.
 */
package com.taltato.user.network

import com.taltato.user.network.exception.CustomException
import com.taltato.user.network.exception.NetException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust

object ResponseTransformer {

    class ResponseFunction<T : Any> : Function<Response<T>, ObservableSource<T>> {
        override fun apply(response: Response<T>): ObservableSource<T> {
            var resultObservable: ObservableSource<T>
            val code = response.status_code
            val msg = response.message
            // summary of the response; not used further
            val logMessage = "code:$code  message:$msg body:${response.data}"
            // Only 200 counts as success, so a missing status_code, which stays -1, fails.
            if (code == HTTP_OK) {
                resultObservable = ObservableJust<T>(response.data as T)
            } else {
                // If a non-200 response has a null message, msg!! throws NullPointerException here
                // instead of creating a NetException.
                val exception = NetException (code, msg!!)
                resultObservable = Observable.error(exception)
            }
            return resultObservable
        }
    }

    class ErrorResumeFunction<T : Any> : Function<Throwable, ObservableSource<out Response<T>>> {
        override fun apply(throwable: Throwable): ObservableSource<out Response<T>> {
            val exception = CustomException.handleException(throwable)
            return Observable.error<Response<T>>(exception)
        }


    }

    /**
     * flatMap comes after onErrorResumeNext, so a NetException from ResponseFunction reaches the
     * subscriber unchanged and never passes through handleException.
     */
    fun <T : Any> handleResult(): ObservableTransformer<Response<T>, T> {
        return ObservableTransformer { upstream: Observable<Response<T>> ->
            val response = upstream
                .onErrorResumeNext(ErrorResumeFunction<T>())

                .flatMap(ResponseFunction<T>())
            response

        }
    }
}
