/*
 * Exposes on-device whisper transcription and an SDK-backed transcription path to Flutter through
 * NTWhisperNativeApi, and streams partial text back to Dart over the "nt_whisper/stream" event
 * channel. Attaching to the engine stores the application context and registers both channels;
 * detaching unregisters them and clears the context and sink. Transcription calls launch on a
 * shared IO coroutine scope, and local decodes pass through a semaphore so only a few run at once.
 * Partial chunks reach Dart through emitChunk, and each final result goes to the callback on the
 * main thread.
 */
package com.taltato.nt_whisper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.taltato.generate.NTWhisperNativeApi
import com.taltato.generate.NtWhisperResult
import com.taltato.link.bluetooth.sdk.util.Logger
import com.whispercpp.whisper.WhisperContext
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class NtWhisperPlugin: FlutterPlugin, NTWhisperNativeApi,  EventChannel.StreamHandler {
  private var context : Context? = null
  /**
   * Shared by every background job here; onDetachedFromEngine does not cancel it.
   */
  private val transScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
  private var streamChannel: EventChannel? = null
  /**
   * Set by onListen and cleared by onCancel or detach; while it is null, emitChunk delivers
   * nothing.
   */
  private var streamSink: EventChannel.EventSink? = null
  // Limits how many local whisper decodes run at the same time
  private val localParallelLimit = Semaphore(MAX_PARALLEL_LOCAL)

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    this.context = flutterPluginBinding.getApplicationContext();
    NTWhisperNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
    streamChannel = EventChannel(flutterPluginBinding.binaryMessenger, "nt_whisper/stream")
    streamChannel?.setStreamHandler(this)
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    streamSink = events
  }

  override fun onCancel(arguments: Any?) {
    streamSink = null
  }

  /**
   * Switches to the main thread before calling the sink and tags each chunk with its sessionId, so
   * Dart can tell apart chunks from sessions that run at the same time.
   */
  internal suspend fun emitChunk(sessionId: String, text: String) {
    withContext(Dispatchers.Main) {
      streamSink?.success(
        mapOf(
          "text" to text,
          "sessionId" to sessionId,
        ),
      )
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registering null removes the handlers this plugin installed in onAttachedToEngine.
    NTWhisperNativeApi.setUp(binding.binaryMessenger, null)
    streamChannel?.setStreamHandler(null)
    streamChannel = null
    streamSink = null
    this.context = null
  }

  override fun transcribeAudio(path: String, modelPath: String, params: Map<String?, String?>, callback: (Result<NtWhisperResult?>) -> Unit) {
    this.transcribeAudioWithLocalWhisper(path, modelPath, params, callback)
  }

  override fun isUseNothingOS(callback: (kotlin.Result<Boolean>) -> Unit) {
    val ctx = this.context
    // With no attached context the check is skipped and false is reported at once.
    if (ctx == null) {
      callback(kotlin.Result.success(false))
      return
    }
    this.transScope.launch {
      isUseNothingOsCheck(ctx, callback)
    }
  }

  fun grantUriPermission(context: Context, packageName: String?, uri: Uri?) {
    // Read access is granted only when both the package name and the URI are present.
    if (uri != null && packageName != null) {
      context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }
  override fun transcribeAudioWithSdk(
    path: String,
    params: Map<String?, String?>, callback: (Result<NtWhisperResult?>) -> Unit) {
    // A missing sessionId becomes an empty string; the task also receives this plugin so it can
    // emit chunks.
    val sessionId = params["sessionId"] ?: ""
    val activity = context?.applicationContext ?: return
    this.transScope.launch {
      TranscribeAudioWithSdkTask(path, activity, params, this@NtWhisperPlugin, callback, sessionId).run()
    }
  }

  private fun transcribeAudioWithLocalWhisper(
    path: String,
    modelPath: String,
    params: Map<String?, String?>,
    callback: (Result<NtWhisperResult?>) -> Unit
  ) {
    val sessionId = params["sessionId"] ?: ""
    val activity = context?.applicationContext ?: return
    transScope.launch {
      // The fourth concurrent request suspends here until a running decode releases a permit; the
      // outer finally releases it on every exit, including the early return after a failed model
      // load.
      localParallelLimit.acquire()
      try {
        val whisperContext = try {
          WhisperContext.createContextFromFile(modelPath)
        } catch (e: Exception) {
          Logger.info("whisper init context sessionId=$sessionId modelPath:$modelPath error:$e")
          // Dart receives a failure with no message; the cause is only in the log.
          withContext(Dispatchers.Main) { callback(kotlin.Result.failure(Exception())) }
          return@launch
        }
        Logger.info("whisper streaming decode sessionId=$sessionId path=$path modelPath=$modelPath")
        try {
          val startTime = System.currentTimeMillis()
          // These holders are shared with the collector (and initPromote with the flow too), which
          // fills allFinished and the text that is read after collection ends.
          val allFinished = Ref.BooleanRef()
          val language = params["language"] ?: "en"
          val initPromote = Ref.ObjectRef<String?>()
          initPromote.element = params["initPromote"]
          val result = StringBuilder()
          // Only "true" in any letter case enables it; "yes" or a missing key gives false.
          val splitewords = params["splitewords"]?.toBoolean() ?: false
          // A non-numeric value such as "abc" falls back to 10 ms.
          val delayMs = params["delayMs"]?.toLongOrNull() ?: 10L
          val uri = Uri.fromFile(File(path))
          // collect suspends until the whole file has been decoded, so result is complete on the
          // next line.
          transcribeLocalFlow(
            activity, uri,
            initPromote,
            whisperContext,
            language
          ).collect(
            TranscribeEmitCollector(
              result,
              initPromote,
              allFinished,
              splitewords,
              this@NtWhisperPlugin,
              sessionId,
              delayMs,
            )
          )
          val response = result.toString()
          val useTime = System.currentTimeMillis() - startTime
          Logger.info("whisper use time sessionId=$sessionId $useTime ms")
          withContext(Dispatchers.Main) {
            // allFinished tells Dart whether decoding reached the end, alongside the collected
            // text.
            callback(kotlin.Result.success(NtWhisperResult(allFinished.element, response)))
          }
        } catch (e: Exception) {
          Logger.error("whisper error sessionId=$sessionId: ${e.message}")
          withContext(Dispatchers.Main) { callback(kotlin.Result.failure(Exception())) }
        } finally {
          // Failures while releasing the native context are ignored
          runCatching { whisperContext.release() }
        }
      } finally {
        localParallelLimit.release()
      }
    }
  }

  companion object {
    /**
     * Upper bound on the permits of localParallelLimit.
     */
    private const val MAX_PARALLEL_LOCAL = 3
  }
}
