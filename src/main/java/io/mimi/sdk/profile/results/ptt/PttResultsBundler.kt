/*
 * Carries a PTT test result through a Bundle as a JSON string, using the injected Moshi-based
 * serialize and deserialize use cases.
 */
package io.mimi.sdk.profile.results.ptt

import android.os.Bundle
import io.mimi.sdk.core.model.tests.MimiTestResults

internal class PttResultsBundler(
    private val serializeTestResultJsonUseCase: SerializeTestResultJsonUseCaseMoshi<MimiTestResults.MimiPTTTestResult>,
    private val deserializeTestResultJsonUseCase: DeserializeTestResultJsonUseCaseMoshi<MimiTestResults.MimiPTTTestResult>,
) {
    fun putValue(
        bundle: Bundle,
        key: String,
        pttTestResult: MimiTestResults.MimiPTTTestResult,
    ) {
        bundle.putString(key, serializeTestResultJsonUseCase(pttTestResult))
    }

    fun getValue(bundle: Bundle, key: String): MimiTestResults.MimiPTTTestResult {
        // When the key holds no string, error throws an IllegalStateException that names the
        // bundle and the key.
        return bundle.getString(key)?.let {
            deserializeTestResultJsonUseCase(it)
        } ?: error("No valid PTT JSON in bundle: $bundle for key: $key")
    }
}
