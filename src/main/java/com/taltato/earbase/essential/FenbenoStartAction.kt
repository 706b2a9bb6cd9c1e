/*
 * Starts the timer and countdown, then clears the quit flag.
 */
package com.taltato.earbase.essential

 class FenbenoStartAction(private val model: AudioRecordViewModel) {
    fun run() {
        model.startTimer()
        model.countdown()
        model.quit.set(false)
    } }
