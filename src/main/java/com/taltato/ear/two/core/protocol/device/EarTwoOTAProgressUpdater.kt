/*
 * Wraps EarTwoOTAProcess as an (Int) -> Unit callback forwarding progress.
 */
package com.taltato.ear.two.core.protocol.device

class EarTwoOTAProgressUpdater(private val process: EarTwoOTAProcess) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        process.updateProgress(progress)
    }
}
