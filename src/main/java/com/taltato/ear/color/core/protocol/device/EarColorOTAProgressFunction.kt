/*
 * Forwards each OTA progress value it is invoked with to the process's updateProgress.
 */
package com.taltato.ear.color.core.protocol.device

internal class EarColorOTAProgressFunction(
    private val process: EarColorOTAProcess
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        process.updateProgress(progress)
    }
}
