/*
 * Serializes a test result to a JSON string through an injected Moshi adapter.
 */
package io.mimi.sdk.profile.results.ptt

import com.squareup.moshi.JsonAdapter
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.model.tests.MimiTestResult

internal class SerializeTestResultJsonUseCaseMoshi<T : MimiTestResult>(private val adapter: JsonAdapter<T>) : SerializeTestResultJsonUseCase<T> {
    override fun invoke(testResult: T): String {
        return adapter.toJson(testResult)
    }

    companion object {
        /**
         * Reified T lets the shared core Moshi instance build the adapter for the concrete result
         * class, so callers need not pass a Class object.
         */
        inline fun <reified T : MimiTestResult> instance(): SerializeTestResultJsonUseCaseMoshi<T> {
            val moshi = io.mimi.sdk.core.moshi
            val adapter = moshi.adapter(T::class.java)
            return SerializeTestResultJsonUseCaseMoshi(adapter)
        }
    }
}
