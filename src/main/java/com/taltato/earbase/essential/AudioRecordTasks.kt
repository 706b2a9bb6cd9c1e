/*
 * Runs the earbud recording steps for AudioRecordViewModel as top-level functions that wrap action
 * classes. normalRecorderTask is the whole normal path. It turns SCO on and records frames into a
 * bounded queue, from which NormalWriterJob writes on an IO coroutine, sharing a buffer pool with
 * it. On stop it joins the writer before closing the exporter, the recorder and the file, then
 * inserts the card and resets SCO.
 */
package com.taltato.earbase.essential

import android.content.ContentValues
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.taltato.base.util.Logger
import com.taltato.earbase.essential.fenbeno.WavFileWriter
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.entity.VoiceExporter
import java.util.concurrent.ArrayBlockingQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The steps that AudioRecordViewModel runs in its coroutines, each handing over to the action
 * class that holds its body.
 */

/** The earbuds of the selected device, whose recording commands start and stop the recorder. */
internal val AudioRecordViewModel.twsDevice: TWSDevice?
    get() = getTWSDevice()

internal suspend fun startRecorderTask(context: Context, model: AudioRecordViewModel, audioManager: AudioManager) =
    model.runStartRecorder(context, audioManager)

internal fun prepareFenbeNoOnMain(model: AudioRecordViewModel) = FenbenoStartAction(model).run()

internal suspend fun writeAudioJob(queue: ArrayBlockingQueue<ShortArray>, writer: WavFileWriter, model: AudioRecordViewModel) =
    coroutineScope { FenbenoWriterLoop(queue, writer, model).run(this) }

internal fun fenbeNoRecorderCallback(
    queue: ArrayBlockingQueue<ShortArray>,
    writerJob: Job,
    writer: WavFileWriter,
    file: ParcelFileDescriptor,
    audioUri: Uri,
    context: Context,
    model: AudioRecordViewModel
) = FenbenoRecorderCallback(queue, writerJob, writer, file, audioUri, context, model)

/**
 * The tick difference is handed over in a LongRef.
 */
internal fun countdownUpdate(model: AudioRecordViewModel, diff: Long) =
    CountdownTickAction(model, Ref.LongRef().apply { element = diff }).run()

/**
 * The normal recorder: the phone records the earbuds' microphone over Bluetooth SCO and
 * [NormalWriterJob] writes the frames to [file] through a [VoiceExporter], until the recording is
 * stopped; then the card of [audioUri] is handed to Essential Space and SCO is torn down.
 */
internal suspend fun normalRecorderTask(
    context: Context,
    audioUri: Uri,
    model: AudioRecordViewModel,
    audioManager: AudioManager,
    file: ParcelFileDescriptor
) = coroutineScope {
    // Communication mode and SCO route the earbuds' microphone to the VOICE_COMMUNICATION source
    // below.
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.startBluetoothSco()
    audioManager.isBluetoothScoOn = true
    // At least 20 ms of 16-bit mono; at 16000 Hz that is 16000 / 50 × 2 = 640 bytes.
    val bufferSize = AudioRecord.getMinBufferSize(model.VOICE_RECORD_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        .coerceAtLeast(model.VOICE_RECORD_SAMPLE_RATE / 50 * 2)
    val recorder = try {
        AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, model.VOICE_RECORD_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            .takeIf { it.state == AudioRecord.STATE_INITIALIZED }
    } catch (e: SecurityException) {
        null
    }
    // On a missing permission or a recorder that failed to initialise, status 2 is sent and the
    // file and SCO are released.
    if (recorder == null) {
        model.sendEssentialSpaceStatusForNormal(2)
        file.close()
        BluetoothScoResetAction(audioManager).run()
        return@coroutineScope
    }
    model.voiceRecorder = recorder
    recorder.startRecording()
    val exporter = Ref.ObjectRef<VoiceExporter>().apply { element = VoiceExporter(file.fileDescriptor) }
    // Holds at most 16 frames; offer never blocks, so a full queue drops the frame.
    val queue = ArrayBlockingQueue<AudioRecordViewModel.Frame>(16)
    // Guarded by synchronized here; buffers are reused from it before new ones are allocated.
    val framePool = ArrayDeque<ByteArray>()
    model.writerDone.set(false)
    model.sendEssentialSpaceStatusForNormal(1)
    withContext(Dispatchers.Main) { NormalStartAction(model).run() }
    val writerJob = launch(Dispatchers.IO) { NormalWriterJob(model, queue, exporter, Ref.LongRef(), framePool).run(this) }
    while (isActive && !model.quit.get()) {
        val buf = synchronized(framePool) { framePool.removeFirstOrNull() } ?: ByteArray(bufferSize)
        val len = recorder.read(buf, 0, buf.size)
        // A negative read is an error code and ends recording.
        if (len < 0) break
        if (len == 0 || !queue.offer(AudioRecordViewModel.Frame(buf, len))) {
            // Empty reads and dropped frames return their buffer to the pool.
            AudioRecordViewModel.NormalRecorder.recycleBuf(framePool, buf)
        }
    }
    // The writer is told to finish and is joined before the exporter closes, so no frame is
    // written to a closed exporter.
    model.writerDone.set(true)
    WriterJoinAction(writerJob).run()
    exporter.element.close()
    try {
        // stop is only called while recording; errors from stop or release are printed, not
        // thrown.
        if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) recorder.stop()
        recorder.release()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
    model.voiceRecorder = null
    try {
        context.contentResolver.insert(Uri.parse(model.ESSENTIAL_CARD_URL), ContentValues().apply {
            put(model.KEY_ESSENTIAL_CARD_VALUE_AUDIO, audioUri.toString())
            put(model.KEY_ESSENTIAL_CARD_VALUE_CAPTURE_FROM, model.CAPTURE_FROM_EARPHONE)
        })
    } catch (e: Exception) {
        Logger.d("AudioRecordTag card insert failed: ${e.message}")
    }
    file.close()
    BluetoothScoResetAction(audioManager).run()
}
