// Stand-in for the OS's shared speech-recognition service (package com.taltato.ai.service, class
// com.taltato.ai.asr.SharedAsrService), spoken to over AIDL-Flow (lib.aidlflow.ICoroutineInterface):
// getModelInfo, processUri (one answer) and processUriFlow (one answer per second of audio). It has
// no speech model: it reads the PCM WAV behind the uri and answers an empty transcript with what it
// measured (duration_ms, sample_rate, channels, and for the flow each segment's start_ms/end_ms).
// A uri it cannot read is answered with an error.
package com.taltato.ai.asr

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import com.taltato.ai.asr.model.ModelInfoRequest
import com.taltato.ai.asr.model.ModelInfoResponse
import com.taltato.ai.asr.model.SharedAsrResponse
import com.taltato.ai.asr.model.SharedAsrUriRequest
import com.taltato.lib.aidlflow.ICoroutineCallback
import com.taltato.lib.aidlflow.ICoroutineInterface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors

class SharedAsrService : Service() {

    private val clients = HashMap<Long, ICoroutineCallback>()
    private var nextClientId = 0L
    private var nextRequestId = 0L
    private val worker = Executors.newSingleThreadExecutor()

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        worker.shutdownNow()
        super.onDestroy()
    }

    private class Wav(val sampleRate: Int, val channels: Int, val bytesPerSecond: Int, val dataBytes: Int) {
        val durationMs: Long get() = if (bytesPerSecond == 0) 0 else dataBytes * 1000L / bytesPerSecond
    }

    private fun readWav(request: SharedAsrUriRequest): Wav {
        val bytes = contentResolver.openInputStream(request.uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Can not read ${request.uri}")
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        require(bytes.size >= 44 && String(bytes, 0, 4) == "RIFF" && String(bytes, 8, 4) == "WAVE") { "Not a WAV file" }
        var pos = 12
        var sampleRate = 0
        var channels = 0
        var byteRate = 0
        while (pos + 8 <= bytes.size) {
            val id = String(bytes, pos, 4)
            val size = buffer.getInt(pos + 4)
            if (id == "fmt ") {
                channels = buffer.getShort(pos + 10).toInt()
                sampleRate = buffer.getInt(pos + 12)
                byteRate = buffer.getInt(pos + 16)
            } else if (id == "data") {
                return Wav(sampleRate, channels, byteRate, minOf(size, bytes.size - pos - 8))
            }
            pos += 8 + size + (size and 1)
        }
        throw IllegalArgumentException("WAV has no data")
    }

    private fun send(clientId: Long, requestId: Long, type: Int, state: Int, bundle: Bundle) {
        val callback = synchronized(clients) { clients[clientId] } ?: return
        runCatching { callback.onCallback(requestId, type, state, bundle) }
    }

    private fun response(value: Parcelable) = Bundle().apply { putParcelable("RESPONSE_PARCELABLE", value) }

    private val binder = object : ICoroutineInterface.Stub() {
        override fun getServiceVersion(): Long = 1L

        override fun register(
            clientVersion: Long,
            packageName: String?,
            options: MutableMap<String, String>?,
            callback: ICoroutineCallback?,
        ): Long = synchronized(clients) {
            if (callback == null) return -1
            val id = nextClientId++
            clients[id] = callback
            id
        }

        override fun unregister(clientId: Long): Boolean = synchronized(clients) { clients.remove(clientId) != null }

        override fun cancelRequest(clientId: Long, requestId: Long): Boolean = true

        override fun request(clientId: Long, requestType: Int, requestBundle: Bundle?): Long {
            if (requestBundle == null || synchronized(clients) { clientId !in clients }) return -1
            requestBundle.classLoader = SharedAsrUriRequest::class.java.classLoader
            val requestId = synchronized(clients) { nextRequestId++ }
            val method = requestBundle.getString("METHOD_NAME")
            @Suppress("DEPRECATION")
            val request = requestBundle.getParcelable<Parcelable>("REQUEST_PARCELABLE")
            worker.execute {
                try {
                    when {
                        method == "getModelInfo" && request is ModelInfoRequest -> send(
                            clientId, requestId, requestType, COMPLETE,
                            response(ModelInfoResponse("""{"model":"none","caller":"${request.packageName}","languages":[]}"""))
                        )
                        method == "processUri" && request is SharedAsrUriRequest -> {
                            val wav = readWav(request)
                            send(clientId, requestId, requestType, COMPLETE, response(SharedAsrResponse("", measured(wav))))
                        }
                        method == "processUriFlow" && request is SharedAsrUriRequest -> {
                            val wav = readWav(request)
                            var start = 0L
                            while (start < wav.durationMs) {
                                val end = minOf(start + 1000L, wav.durationMs)
                                val extra = measured(wav) + mapOf("start_ms" to "$start", "end_ms" to "$end")
                                send(clientId, requestId, requestType, NEXT, response(SharedAsrResponse("", extra)))
                                start = end
                            }
                            send(clientId, requestId, requestType, COMPLETE, Bundle())
                        }
                        else -> throw IllegalArgumentException("Function not found: $method")
                    }
                } catch (e: Exception) {
                    send(clientId, requestId, requestType, ERROR, Bundle().apply { putString("ERROR_STRING", e.toString()) })
                }
            }
            return requestId
        }
    }

    private fun measured(wav: Wav) = mapOf(
        "duration_ms" to "${wav.durationMs}",
        "sample_rate" to "${wav.sampleRate}",
        "channels" to "${wav.channels}",
    )

    companion object {
        const val PACKAGE = "com.taltato.ai.service"
        private const val NEXT = 0
        private const val COMPLETE = 1
        private const val ERROR = 2
    }
}
