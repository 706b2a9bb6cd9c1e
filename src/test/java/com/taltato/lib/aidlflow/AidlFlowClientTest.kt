/*
 * Tests AidlFlowClient against SharedAsrService running inside Robolectric and bound through the
 * shadow application. AsrClient supplies the service identity and maps each call to a remote
 * method name. One-shot calls go through requestCoroutine and streamed ones through requestFlow.
 * Every client call runs through await, which keeps the suspending call off the main thread while
 * the test thread idles the main looper, where the binding result is delivered. One client is
 * followed through connect, both request kinds, a failing request and close.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.taltato.ai.asr.SharedAsrService
import com.taltato.ai.asr.model.ModelInfoRequest
import com.taltato.ai.asr.model.ModelInfoResponse
import com.taltato.ai.asr.model.SharedAsrResponse
import com.taltato.ai.asr.model.SharedAsrUriRequest
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J11 system speech service: AIDL-Flow one-shot and streaming requests to the OS's ASR service. */
@RunWith(RobolectricTestRunner::class)
class AidlFlowClientTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * AsrClient names the service package and class to bind, and gives the client version as 2.
     */
    class AsrClient(context: Context) : AidlFlowClient(context) {
        override val clientVersion = 2L
        override val servicePackageName = SharedAsrService.PACKAGE
        override val serviceClassName = SharedAsrService::class.java.name

        // The caller's package travels in the request, and the test reads it back from the
        // service's JSON answer.
        suspend fun modelInfo() = requestCoroutine(
            ModelInfoRequest(context.packageName), ModelInfoRequest::class, ModelInfoResponse::class, "getModelInfo"
        )

        suspend fun transcribe(uri: Uri) = requestCoroutine(
            SharedAsrUriRequest(uri), SharedAsrUriRequest::class, SharedAsrResponse::class, "processUri"
        )

        fun transcribeFlow(uri: Uri) = requestFlow(
            SharedAsrUriRequest(uri), SharedAsrUriRequest::class, SharedAsrResponse::class, "processUriFlow", 2L
        )
    }

    /** Runs [block] off the main thread while the main looper delivers the service connection. */
    private fun <T> await(block: suspend () -> T): Result<T> {
        // A separate IO scope keeps the work off the test thread, which must stay free to idle the
        // main looper; runCatching turns any failure into a failed Result instead of throwing.
        val job = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 5000
        // The loop waits at most 5 s; if the job is still running after that, runBlocking below
        // keeps waiting for it.
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { job.await() }
    }

    /** 2.5 s of 16 kHz mono 16-bit silence. */
    private fun wav(): Uri {
        // 16000 samples per second times 2 bytes times 2.5 s gives 80000 data bytes.
        val data = 16000 * 2 * 5 / 2
        val buffer = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        // This is the 44-byte little-endian RIFF header; its size field counts the 36 header bytes
        // that follow it plus the data.
        buffer.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        // The format chunk gives PCM format 1, one channel, 16000 Hz, 32000 bytes per second,
        // 2-byte frames and 16 bits per sample; the data bytes stay zero, which is silence.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(data)
        val file = File(context.cacheDir, "speech.wav").apply { writeBytes(buffer.array()) }
        return Uri.fromFile(file)
    }

    @Test
    fun oneShotAndStreamingRequestsAreAnsweredAndFailuresReachTheCaller() {
        // setupService creates the service, and its binder is registered for the component so
        // bindService on that name connects to it.
        val service = Robolectric.setupService(SharedAsrService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(SharedAsrService.PACKAGE, SharedAsrService::class.java.name), service.onBind(Intent())
        )
        val client = AsrClient(context)
        assertTrue(await { client.connect() }.isSuccess)

        val model = await { client.modelInfo() }.getOrThrow()!!
        assertEquals(context.packageName, JSONObject(model.jsonString).getString("caller"))

        val uri = wav()
        // 80000 bytes at 32000 bytes per second is 2500 ms, which is what the service reports.
        assertEquals("2500", await { client.transcribe(uri) }.getOrThrow()!!.extra!!["duration_ms"])
        val segments = await { client.transcribeFlow(uri).toList() }.getOrThrow()
        // The stream cuts the audio into 1000 ms pieces, and the last piece holds the remaining
        // 500 ms.
        assertEquals(listOf("0-1000", "1000-2000", "2000-2500"), segments.map { "${it.extra!!["start_ms"]}-${it.extra!!["end_ms"]}" })

        // The service's error comes back as the request's failure; the client stays usable.
        val missing = await { client.transcribe(Uri.fromFile(File(context.cacheDir, "none.wav"))) }
        assertTrue(missing.exceptionOrNull()!!.message!!.contains("none.wav"))
        assertEquals("2500", await { client.transcribe(uri) }.getOrThrow()!!.extra!!["duration_ms"])

        client.close()
        // Once close has ended the binding, a later request comes back as a failure.
        assertTrue(await { client.transcribe(uri) }.isFailure)
    }
}
