/*
 * Runs one-off background jobs on one shared cached pool of daemon threads, naming each thread
 * after its job only while that job runs.
 */
package com.taltato.common.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The app's shared background threads. */
object AppExecutors {
    val worker: Worker = Worker()

    /** A small pool of named worker threads for one-off background jobs (log capture...). */
    class Worker internal constructor() {
        private val count = AtomicInteger()
        // Daemon threads do not keep the JVM from exiting, and idle threads are reused by later
        // jobs.
        private val pool: ExecutorService = Executors.newCachedThreadPool(ThreadFactory { r ->
            Thread(r, "app-worker-${count.incrementAndGet()}").apply { isDaemon = true }
        })

        /** Runs [block] on a worker thread named after [name]. */
        fun nothingLaunch(name: String, block: () -> Unit) {
            pool.execute {
                val thread = Thread.currentThread()
                val old = thread.name
                // Pooled threads are reused, so the finally block restores the earlier name even
                // when block throws.
                thread.name = name
                try {
                    block()
                } finally {
                    thread.name = old
                }
            }
        }
    }
}
