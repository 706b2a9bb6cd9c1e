/*
 * Handles recorder callbacks. Each enhanced audio buffer is queued for a separate writer. An error
 * ends the recording: it cancels the writer, closes the WAV file, registers the audio URI as an
 * earphone-captured card and stops the recorder on the main thread.
 */
package com.taltato.earbase.essential

import androidx.lifecycle.viewModelScope

import com.taltato.earbase.essential.fenbeno.FenbeNoRecorderInterface
import com.taltato.earbase.essential.fenbeno.WavFileWriter

import kotlinx.coroutines.launch

 class FenbenoRecorderCallback(
    private val writeQueue: java.util.concurrent.ArrayBlockingQueue<ShortArray>,
    private val writerJob: kotlinx.coroutines.Job,
    private val audioWriter: WavFileWriter,
    private val file: android.os.ParcelFileDescriptor,
    private val audioUri: android.net.Uri,
    private val context: android.content.Context,
    private val model: AudioRecordViewModel
) : FenbeNoRecorderInterface {
    override fun onEnhancedAudioData(audioData: ShortArray, sequenceNumber: Int, sampleRate: Int) {
        // Copying detaches the queued data from the caller's array; offer drops the buffer when
        // the queue is full rather than blocking.
        writeQueue.offer(audioData.copyOf())
    }

    override fun onRecordingError(error: String) {
        writerJob.cancel()
        audioWriter.close(file.fileDescriptor)
        val audioPath = audioUri.toString()
        // Insert failures are only logged, so the descriptor is still closed and the recorder
        // stopped.
        try {
            context.contentResolver.insert(
                android.net.Uri.parse(model.ESSENTIAL_CARD_URL),
                android.content.ContentValues().apply {
                    put(model.KEY_ESSENTIAL_CARD_VALUE_AUDIO, audioPath)
                    put(model.KEY_ESSENTIAL_CARD_VALUE_CAPTURE_FROM, model.CAPTURE_FROM_EARPHONE)
                }
            )
        } catch (e: IllegalArgumentException) {
            android.util.Log.e("AudioRecordTag", "ContentProvider not available for card insert: ${e.message}", e)
        } catch (e: Exception) {
            android.util.Log.e("AudioRecordTag", "Failed to insert card: ${e.message}", e)
        }
        file.close()
        model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) { model.stopRecorder() }
    } }
