/*
 * Declares one hook that returns a Runnable to run in place of the given one.
 */
package com.taltato.base.util.pipeline

interface RunnableWrapper {
    fun wrapRunnable(runnable: Runnable): Runnable
}
