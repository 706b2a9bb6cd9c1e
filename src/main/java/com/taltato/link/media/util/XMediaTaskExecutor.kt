/*
 * Runs submitted suspend blocks one at a time, in the order they were sent, on a single worker
 * coroutine in an IO scope that reads from an unbounded channel. Each caller suspends in submit
 * until its own block's result arrives through a deferred. A thrown exception is printed and
 * turned into a null result. Shutdown cancels the worker and resumes callers whose tasks are still
 * queued with null.
 */
package com.taltato.link.media.util

import com.taltato.link.media.XMediaLog
import com.taltato.link.media.browser.XMediaData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class XMediaTaskExecutor {

    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null

    private class TaskWrapper<T>(val block: suspend () -> T) {
        private val deferred = CompletableDeferred<T>()

        fun complete(result: T) {
            deferred.complete(result)
        }

        fun completeExceptionally(e: Throwable) {
            deferred.completeExceptionally(e)
        }

        suspend fun await(): T? {
            return deferred.await()
        }
    }

    private var taskQueue = Channel<TaskWrapper<XMediaData?>>(Channel.UNLIMITED)

    fun start() {
        if (job == null) {
            // A fresh channel is needed because shutdown closes the old one, which would then
            // reject further sends.
            taskQueue = Channel(Channel.UNLIMITED)
            job = coroutineScope.launch {
                for (wrapper in taskQueue) {
                    try {
                        val result = wrapper.block()
                        wrapper.complete(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        wrapper.complete(null)
                    }
                }
            }
            XMediaLog.i("XMediaTaskExecutor start")
        }
    }

    suspend fun submit(block: suspend () -> XMediaData?): XMediaData? {
        // Restarts lazily if the worker was never started, was shut down or has finished, so
        // submit may be called without calling start first.
        if (job == null || job?.isActive != true) {
            job = null
            start()
        }
        val wrapper = TaskWrapper(block)
        taskQueue.send(wrapper)
        return wrapper.await()
    }

    fun shutdown() {
        job?.cancel()
        taskQueue.close()
        // Drains the tasks the cancelled worker never took and completes each with null, so their
        // submitters do not wait forever.
        while (true) {
            val pending = taskQueue.tryReceive().getOrNull() ?: break
            pending.complete(null)
        }
        job = null
        XMediaLog.i("OrderedTaskExecutor shutdown")
    }

    suspend fun awaitShutdown() {
        job?.join()
    }
}
