/*
 * Suspends until the wrapped deferred is completed, then returns its byte array.
 */
package ai.fenbeno.hearable_duo_sdk

import kotlinx.coroutines.CompletableDeferred

class AwaitBytes(private val deferred: CompletableDeferred<ByteArray>) {
    suspend fun await(): ByteArray {
        return deferred.await()
    }
}
