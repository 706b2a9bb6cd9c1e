/*
 * Transcribes one audio file through a shared ASR client and reports the outcome through a
 * callback. run first prepares a WAV copy in the app's files directory. It then exposes that copy
 * as a content Uri, grants the service package access to it and requests a streamed transcription.
 * Each streamed chunk goes to TranscribeChunkCollector, which appends into the StringBuilder that
 * run later reports as the final text. A decode failure, a missing FileProvider entry and an
 * exception while streaming each end in notifyFailedResult, and these callbacks run on the main
 * dispatcher.
 */
package com.taltato.nt_whisper

import kotlin.jvm.internal.Ref
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.taltato.ai.asr.model.SharedAsrUriRequest
import com.taltato.ai.asr.util.WhisperWmvDecoder
import com.taltato.ai.sdk.SharedAsrClient
import com.taltato.generate.NtWhisperResult
import com.taltato.link.bluetooth.sdk.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class TranscribeAudioWithSdkTask(
    private val path: String,
    private val application: Context,
    private val params: Map<String?, String?>,
    private val plugin: NtWhisperPlugin,
    private val callback: (Result<NtWhisperResult>) -> Unit,
    private val sessionId: String,
) {

    suspend fun run() {
        val inputFile = File(path)
        // The name is derived from the input, so "rec.m4a" becomes "asr_rec.m4a.wav". Inputs with
        // the same file name therefore share one output path.
        val wavFile = File(application.filesDir, "asr_${inputFile.name}.wav")
        // Must match a provider authority declared for the app, otherwise getUriForFile throws the
        // IllegalArgumentException handled below.
        val authority = "${application.packageName}.fileProvider"

        // Any earlier copy is removed, then the WAV is refilled: a Whisper WAV input is copied, any other is decoded.
        wavFile.delete()
        if (!wavFile.exists()) {
            val inputUri = Uri.fromFile(inputFile)
            val isWav = WhisperWmvDecoder.isWhisperWav(application, inputUri)
            if (isWav) inputFile.copyTo(wavFile)
            if (!isWav) {
                val converted = WhisperWmvDecoder.decodeToWavFile(application, inputUri, wavFile)
                if (!converted) {
                    Logger.e("Failed to decode file: ${inputFile.path}")
                    withContext(Dispatchers.Main) {
                        notifyFailedResult(callback)
                    }
                    return
                }
            }
        }

        val contentUri = try {
            FileProvider.getUriForFile(application, authority, wavFile)
        } catch (ex: IllegalArgumentException) {
            Logger.e("FileProvider not configured: $authority")
            withContext(Dispatchers.Main) {
                notifyFailedResult(callback)
            }
            return
        }

        // Closed in the finally block whether the stream completes or throws.
        val client = SharedAsrClient(application)
        try {
            client.connect()
            // Missing keys fall back to defaults: language "en" and conversion "T2S".
            val language = params["language"] ?: "en"
            val chineseConvert = params["chineseConvert"] ?: "T2S"
            val labels = mapOf(
                "languageCodes" to language,
                "chineseConvert" to chineseConvert
            )
            plugin.grantUriPermission(application, "com.taltato.ai.service", contentUri)
            val request = SharedAsrUriRequest(contentUri, labels)
            // toBoolean accepts "true" in any letter case, and any other value or an absent key
            // gives false. A non-numeric delayMs such as "abc" makes toLongOrNull return null, so
            // the interval becomes 10.
            val isSpace = params["splitewords"]?.toBoolean() ?: false
            val minInterval = params["delayMs"]?.toLongOrNull() ?: 10L
            val result = StringBuilder()
            client.requestAsrFlow(request)
                .collect(
                    TranscribeChunkCollector(
                        splitWords = isSpace,
                        plugin = plugin,
                        sessionId = sessionId,
                        delayMs = minInterval,
                        buffer = Ref.ObjectRef<StringBuilder>().apply { element = result }
                    )
                )
            Logger.i("SharedAsrClient result sessionId=$sessionId: $result")
            withContext(Dispatchers.Main) {
                notifyFinalResult(callback, Ref.BooleanRef().apply { element = true }, result.toString())
            }
        } catch (e: Exception) {
            Logger.e("SharedAsrClient error sessionId=$sessionId: ${e.message}")
            withContext(Dispatchers.Main) {
                notifyFailedResult(callback)
            }
        } finally {
            client.close()
        }
    }
}
