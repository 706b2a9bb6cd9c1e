package com.taltato.user.network

import com.taltato.user.network.exception.CustomException
import com.taltato.user.network.exception.NetException
import l.b.a.b.e
import l.b.a.b.f
import l.b.a.d.c_2
import l.b.a.e.b.a
import l.b.a.e.e.b.g

object ResponseTransformer {

    class ResponseFunction<T> : c_2<Response<T>, e<T>> {
        override fun apply(response: Response<T>): e<T> {
            var resultObservable: e<T>
            val code = response.status_code
            val msg = response.message
            // summary of the response; not used further
            val logMessage = "code:$code  message:$msg body:${response.data}"
            // Only status_code 200 in the body counts as success, whatever the HTTP status was.
            if (code == HTTP_OK) {
                resultObservable = g(response.data)
            } else {
                // A non-200 body with no message throws a NullPointerException here instead of a
                // NetException.
                val exception = NetException (code, msg!!)
                resultObservable = l.b.a.e.e.b.c_2(a.d(exception))
            }
            return resultObservable
        }
    }

    class ErrorResumeFunction<T> : c_2<Throwable?, e<out Response<T>>> {
        override fun apply(throwable: Throwable?): e<out Response<T>> {
            // Transport and parsing failures are turned into the app's own exception type before
            // going on.
            val exception = CustomException.handleException(throwable!!)
            var resultObservable = l.b.a.e.e.b.c_2<Response<T>>(a.d(exception))
            return resultObservable
        }


    }

    /**
     * Errors are remapped first so ResponseFunction only sees parsed responses; it then unwraps
     * data or raises NetException.
     */
    fun <T> handleResult(): f<Response<T>, T> {
        return f { upstream: l.b.a.b.d<Response<T>> ->
            val response = upstream
                .d(ErrorResumeFunction())

                .l(ResponseFunction())
            response

        }
    }
}
