/*
 * download collects downloadFlow and routes each item to one callback: progress while bytes
 * arrive, the file at the end, or an error. The flow runs on the IO dispatcher and writes the body
 * in 8 KiB chunks. It turns any exception into a failure item, so collect itself does not throw
 * for download errors.
 */
package com.taltato.network.core.load

import com.taltato.network.core.NetworkRepoFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads a file over [NetworkLoadApiService], resuming a partial file with a RANGE request.
 * Progress runs from 0 to [PROCESS_MAX] (DownloadService scales it to a percentage); a link that
 * answers 403/404 goes to onUrlInvalid instead of onError.
 */
object NetworkLoadRepo : NetworkRepoFactory() {
    private const val PROCESS_MAX = 2000
    private const val BUFFER_SIZE = 8 * 1024
    private const val HTTP_FORBIDDEN = 403
    private const val HTTP_NOT_FOUND = 404

    /**
     * Read through baseUrl when the api service is created; downloadFlow sets it from each url
     * just before that.
     */
    private var downloadBaseUrl = ""

    override val baseUrl: String
        get() = downloadBaseUrl

    suspend fun download(
        url: String,
        filePath: String,
        totalSize: Long,
        onError: (Throwable) -> Unit,
        onProgress: (currentLength: Long, length: Long, process: Int) -> Unit,
        onSuccess: (File) -> Unit,
        onUrlInvalid: () -> Unit = {},
    ) {
        downloadFlow(url, filePath, totalSize).collect { result ->
            result.fold(
                onSuccess = { onSuccess(it) },
                onLoading = { onProgress(it.currentLength, it.length, it.process) },
                onFailure = {
                    // An expired or removed download link answers 403/404: the caller fetches a new one.
                    if (it is HttpException && (it.code() == HTTP_FORBIDDEN || it.code() == HTTP_NOT_FOUND)) {
                        onUrlInvalid()
                    } else {
                        onError(it ?: IllegalStateException("download failed"))
                    }
                }
            )
        }
    }

    private fun downloadFlow(url: String, filePath: String, totalSize: Long): Flow<NetworkLoadHttpResult<File>> = flow {
        val httpUrl = url.toHttpUrlOrNull() ?: throw IllegalArgumentException("bad url $url")
        // Resolving "/" keeps only the scheme, host and port, the root that Retrofit takes as its
        // base url.
        downloadBaseUrl = httpUrl.resolve("/").toString()
        val file = File(filePath)
        file.parentFile?.mkdirs()
        // A partial file shorter than the expected size is resumed; anything else starts over.
        var start = if (file.exists() && file.length() < totalSize) file.length() else 0L
        // With totalSize 1000 and a 400-byte file, start is 400 and the request asks for
        // bytes=400-. A file of 1000 bytes or more, or a totalSize of 0, gives start 0, and the
        // old file is deleted.
        if (start == 0L && file.exists()) file.delete()
        val body = createApiService(NetworkLoadApiService::class.java).downloadFile("bytes=$start-", url)
        // A server that ignores RANGE sends the whole file: write it from the start.
        val bodyLength = body.contentLength()
        // With start 400 and totalSize 1000, a 600-byte body is the missing part and is appended.
        // A 1000-byte body means the whole file came back, so start resets and the file is
        // overwritten.
        if (start > 0 && bodyLength > 0 && bodyLength == totalSize) {
            start = 0L
        }
        // With totalSize 0, start is always 0, so length is the body's length. If that length is
        // unknown (-1), no progress is emitted.
        val length = if (totalSize > 0) totalSize else start + bodyLength
        var current = start
        var lastProcess = -1
        body.byteStream().use { input ->
            FileOutputStream(file, start > 0).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    current += read
                    if (length > 0) {
                        // Multiplying before dividing keeps the Long math precise: 500 of 1000
                        // bytes gives 500 * 2000 / 1000 = 1000.
                        val process = (current * PROCESS_MAX / length).toInt()
                        // Progress is emitted only when the step changes, not on every read.
                        if (process != lastProcess) {
                            lastProcess = process
                            emit(NetworkLoadHttpResult.progress<File>(current, length, process))
                        }
                    }
                }
            }
        }
        emit(NetworkLoadHttpResult.success(file))
    }.catch {
        emit(NetworkLoadHttpResult.failure(it))
    }.flowOn(Dispatchers.IO)
}
