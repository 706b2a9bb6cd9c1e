/*
 * Drains queued buffers while the scope is active: each is converted to bytes, fed to dB
 * collection, then written out.
 */
package com.taltato.earbase.essential

import com.taltato.earbase.essential.fenbeno.WavFileWriter

import kotlinx.coroutines.isActive

class FenbenoWriterLoop(
    private val writeQueue: java.util.concurrent.ArrayBlockingQueue<ShortArray>,
    private val audioWriter: WavFileWriter,
    private val model: AudioRecordViewModel
) {
    fun run(scope: kotlinx.coroutines.CoroutineScope) {
        while (scope.isActive) {
            // take blocks, so cancellation is noticed only after another buffer arrives.
            val data = writeQueue.take() ?: continue
            val rawByteArray = audioWriter.shortArrayToByteArray(data)
            model.collectVoiceDB(data, rawByteArray)
            audioWriter.writeAudioData(rawByteArray)
        }
    } }
