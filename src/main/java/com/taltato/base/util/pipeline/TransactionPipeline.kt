package com.taltato.base.util.pipeline

import java.util.concurrent.Executor

/**
 * A pipeline whose [next] only reports the number of queued tasks.
 *
 * The actual advance of the underlying [StandardPipeline] happens through
 * [nextTransaction].
 *
 * @see StandardPipeline
 */
class TransactionPipeline(name: String, executor: Executor) :
    StandardPipeline(name, executor) {

    /**
     * Reports the queue size only and leaves the queue untouched; an absent queue counts as zero.
     */
    override fun next(): Int {
        return mTasks?.size ?: 0
    }

    /**
     * Advances the underlying pipeline, bypassing the overridden next.
     */
    fun nextTransaction(): Int {
        return super.next()
    }
}
