/*
 * Implements the JSON deserialization use case with a Moshi adapter for one result type. The
 * companion's instance() builds that adapter from the shared moshi instance, using the reified
 * type.
 */
package io.mimi.sdk.profile.results.ptt

import com.squareup.moshi.JsonAdapter
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.moshi

internal class DeserializeTestResultJsonUseCaseMoshi<out T : MimiTestResult>(
    private val adapter: JsonAdapter<T>
) : DeserializeTestResultJsonUseCase<T> {

    companion object {

        inline fun <reified T : MimiTestResult> instance(): DeserializeTestResultJsonUseCaseMoshi<T> {
            val adapter = moshi.adapter(T::class.java)
            return DeserializeTestResultJsonUseCaseMoshi(adapter)
        }
    }

    /**
     * The adapter parses the whole string in one call; malformed JSON makes fromJson throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(testResultJson: String): T {
        return adapter.fromJson(testResultJson) as T
    }
}
