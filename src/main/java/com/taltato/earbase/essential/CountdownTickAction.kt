/*
 * Publishes the shared diff value, formatted by the model's countdown encoder, to countTime.
 */
package com.taltato.earbase.essential

import kotlin.jvm.internal.Ref

class CountdownTickAction(
    private val model: AudioRecordViewModel,
    private val diff: Ref.LongRef,
) {
    fun run() {
        model.countTime.value =
            model.encodeCountdownTimer(diff.element)
    } }
