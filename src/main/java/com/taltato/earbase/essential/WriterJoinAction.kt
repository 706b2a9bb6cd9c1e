/*
 * Suspends until the given writer job completes, without cancelling it.
 */
package com.taltato.earbase.essential

internal class WriterJoinAction(private val writerJob: kotlinx.coroutines.Job) {
    suspend fun run() { writerJob.join() }
}
