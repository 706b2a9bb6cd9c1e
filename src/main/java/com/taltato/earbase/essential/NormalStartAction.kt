/*
 * Starts timer and countdown, then resets the quit flag.
 */
package com.taltato.earbase.essential

 class NormalStartAction(private val model: AudioRecordViewModel) {
    fun run() {
        model.startTimer()
        model.countdown()
        model.quit.set(false)
    }
}
