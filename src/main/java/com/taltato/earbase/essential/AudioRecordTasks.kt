package com.taltato.earbase.essential

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.taltato.earbase.essential.fenbeno.WavFileWriter
import com.taltato.protocol.device.TWSDevice
import java.util.concurrent.ArrayBlockingQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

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

internal fun countdownUpdate(model: AudioRecordViewModel, diff: Long) =
    CountdownTickAction(model, Ref.LongRef().apply { element = diff }).run()
