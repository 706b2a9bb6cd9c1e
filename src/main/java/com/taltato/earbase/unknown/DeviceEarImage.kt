/*
 * Downloads up to three remote widget images (left, right, disconnected) for a device, caches them
 * as files under the app's files directory, and hands them out as FileProvider content URIs.
 * setNewEarImage stores the URLs and fetches all three at once through ensurePngUriForUrl, which
 * reuses a cached file that decodes as a bitmap or else downloads it under a per-key mutex.
 * getNewsEarImage later returns the stored URI, or a cached file for the same modelId and name,
 * paired with a drawable resource to fall back on. The URI and URL fields are state written by
 * setNewEarImage and read by getNewsEarImage.
 */
package com.taltato.earbase.unknown

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

open class DeviceEarImage(color: DeviceColor, modelId: String = "", productId: String = "") :
    IOTDevice(
        color = color, modelId = modelId, productId = productId
    )
{
    /**
     * Shared by every instance: the cache directory name, the lock map, the three image names and
     * one HTTP client.
     */
    companion object {
        const val CACHE_DIR_NAME = "widget_image_cache"
        /**
         * One Mutex per key of name plus URL hashCode, so calls for the same image run their
         * check-and-download one after another.
         */
        private val fileLocks = ConcurrentHashMap<String, Mutex>()

        /**
         * These match the name strings that both public methods use as cache file name parts.
         */
        const val LEFT_EAR_IMAGE = "left"
        const val RIGHT_EAR_IMAGE = "right"
        const val DISCONNECT_EAR_IMAGE = "disconnect"

        /**
         * Built on first download; a call is capped at 15 seconds overall, with 6 seconds to
         * connect and 12 to read, and redirects are followed.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .callTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .build()
        }

        /**
         * Always added to the grant targets, on top of the packages that answer the HOME intent.
         */
        private val launcherPermissionFallbackPackages = setOf(
            "com.google.android.apps.nexuslauncher",
            "com.android.launcher3",
            "com.android.systemui",
        )
    }

    /**
     * Set by setNewEarImage; null when that URL was blank or its fetch failed.
     */
    var leftImageUri: Uri? = null
    var rightImageUri: Uri? = null
    var disconnectImageUri: Uri? = null

    var leftUrl: String = ""
    var rightUrl: String = ""
    var disconnectUrl: String = ""

    /**
     * The URLs are stored before the context check, so they change even when nothing is fetched.
     */
    suspend fun setNewEarImage(left: String, right: String, disconnect: String) {
        try {
            leftUrl = left
            rightUrl = right
            disconnectUrl = disconnect
            Logger.info(true) { "unknown_widget_download_url setNewEarImage project:$productId fastPairId:$modelId" }

            val context = AppGlobals.get()
            if (context == null) {
                Logger.info(true) { "unknown_widget_download_url setNewEarImage error: context is null" }
                return
            }

            // Each fetch is wrapped in runCatching, so one failing image yields null for its slot
            // without cancelling the other two; the fields are assigned only after all three
            // finish.
            coroutineScope {
                val leftDeferred = async { runCatching { ensurePngUriForUrl(context, left, "left") }.getOrNull() }
                val rightDeferred = async { runCatching { ensurePngUriForUrl(context, right, "right") }.getOrNull() }
                val disconnectDeferred = async { runCatching { ensurePngUriForUrl(context, disconnect, "disconnect") }.getOrNull() }

                leftImageUri = leftDeferred.await()
                rightImageUri = rightDeferred.await()
                disconnectImageUri = disconnectDeferred.await()
            }

            Logger.info(true) { "unknown_widget_download_url setNewEarImage done left:${leftImageUri != null}, right:${rightImageUri != null}, disconnect:${disconnectImageUri != null}" }
        } catch (e: Exception) {
            Logger.info(true) { "unknown_widget_download_url setNewEarImage error: ${e.javaClass.simpleName} - ${e.message}" }
            e.printStackTrace()
        }
    }

    /** 获取需要的ear图片,没拿到就使用默认的 */
    fun getNewsEarImage(name: String): Pair<Uri?, Int> {
        // Any name other than "left" or "right", such as an empty string, takes the disconnect
        // branch.
        val deviceSaleProduct = IOTDeviceManager.getProductByProductId(productId)
        Logger.info(true) { "unknown_widget_image getNewsEarImage name:$name productId:${productId}" }
        // An unknown product counts as not stereo, so the non-stereo fallback drawables are used.
        val isStereo = deviceSaleProduct?.isStereo() == true

        val defaultLeft = if (isStereo) R.drawable.elekid_iv else getLeftImage()
        val defaultRight = if (isStereo) R.drawable.elekid_iv else getRightImage()
        val defaultDisconnect = if (isStereo) R.drawable.elekid_iv else getOsDisconnectedImage()

        if (name == "left") {
            Logger.info(true) { "unknown_widget_image getNewsEarImage leftUri:$leftImageUri url:$leftUrl" }
            return useUriOrCached(leftImageUri, "left", defaultLeft)
        } else if (name == "right") {
            Logger.info(true) { "unknown_widget_image getNewsEarImage rightUri:$rightImageUri url:$rightUrl" }
            return useUriOrCached(rightImageUri, "right", defaultRight)
        } else {
            Logger.info(true) { "unknown_widget_image getNewsEarImage disconnectUri:$disconnectImageUri url:$disconnectUrl" }
            return useUriOrCached(disconnectImageUri, "disconnect", defaultDisconnect)
        }
    }

    /** 获取有效的uri,没有就使用缓存的 */
    private fun useUriOrCached(uriIn: Uri?, name: String, res: Int): Pair<Uri?, Int> {
        // The resource id is always returned beside the URI, so a caller has a drawable when the
        // URI is null; a null field falls back to a file left by an earlier download.
        val uri = uriIn ?: AppGlobals.get()?.let { ctx ->
            // 尝试从缓存中查找该设备的任意png
            findAnyValidCachedPng(ctx, name)
        }
        // The grant is repeated on every call that yields a URI, cached or not.
        uri?.let { resolvedUri ->
            // 给所有可能的launcher授予文件读取权限
            AppGlobals.get()?.let { ctx ->
                grantUriPermissionToLaunchers(ctx, resolvedUri)
            }
        }
        return uri to res
    }

    /** 查找目录下以当前设备modelId和name为前缀的所有文件,找到第一个合法的png立即返回,没找到就返回null */
    private fun findAnyValidCachedPng(context: Context, name: String): Uri? {
        val dir = File(context.filesDir, CACHE_DIR_NAME)
        // With modelId "A1" and name "left" the prefix is "img_A1_left_", matching every file
        // getPngFileForUrl made for that pair whatever the URL; the order of listFiles is not
        // defined, so with several cached URLs any valid one may win.
        val prefix = "img_${modelId}_${name}_"
        // listFiles gives null when the directory is missing, which becomes an empty list here.
        val files = dir.listFiles()?.filter { it.name.startsWith(prefix) } ?: emptyList()

        for (file in files) {
            if (isFileValidPng(file)) {
                return fileUri(context, file)
            }
        }
        return null
    }

    /** 给所有可能的launcher授予文件读取权限 */
    private fun grantUriPermissionToLaunchers(context: Context, uri: Uri) {
        try {
            Logger.info(true) { "unknown_widget grantUriPermissionToLaunchers" }

            // 获取所有可能的launcher applications
            val launcherPackages = getDefaultLauncherPackages(context).orEmpty()
                .toMutableList()
                .apply{
                    addAll(launcherPermissionFallbackPackages)
                }
                .toSet()

            Logger.info(true) { "unknown_widget grantUriPermission targets:${launcherPackages.joinToString(",")}" }

            launcherPackages.forEach { packageName ->
                try {
                    // Each package has its own try, so one refused grant does not stop the rest.
                    if (packageName.isNotEmpty()) {
                        context.grantUriPermission(
                            packageName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                } catch (e: Exception) {
                    Logger.info(true) { "unknown_widget grantUriPermission error for $packageName: ${e.message}" }
                }
            }
        } catch (e: Exception) {
            Logger.info(true) { "unknown_widget grantUriPermissionToLaunchers error: ${e.message}" }
        }
    }

    /** 获取所有可能的默认launcher包名 */
    private fun getDefaultLauncherPackages(context: Context): List<String>? {
        return try {
            val pm = context.packageManager
            
            // 查询所有能处理HOME的activities
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            }
            
            // This returns every installed home activity, not only the current default one.
            val homeActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            
            // 提取所有包名，同时可能是launcher的包名
            homeActivities.mapNotNull { it.activityInfo?.packageName }
                .distinct()
        } catch (e: Exception) {
            Logger.info(true) { "unknown_widget getDefaultLauncherPackages error: ${e.message}" }
            null
        }
    }

    /** 下载到一个缓存,不存在就先声明,拿数据来填充 */
    private suspend fun ensurePngUriForUrl(context: Context, url: String, name: String): Uri? =
        withContext(Dispatchers.IO) {
            // A blank URL returns null without taking a lock or touching the disk.
            if (url.isBlank()) {
                return@withContext null
            }

            // 获取文件锁(同一文件防抖动)
            val key = "${name}_${url.hashCode()}"
            val mutex = fileLocks.getOrPut(key) { Mutex() }

            return@withContext mutex.withLock {
                val outFile = getPngFileForUrl(context, name, url)

                // A file that still decodes is reused whatever its age, with no network request.
                if (isFileValidPng(outFile)) {
                    return@withLock fileUri(context, outFile)
                }

                // With attempts set to 1 there is one try and no delay.
                val success = downloadToFileWithRetry(url, outFile, 1)
                if (!success) {
                    return@withLock null
                }

                outFile.setLastModified(System.currentTimeMillis())
                fileUri(context, outFile)
            }
        }

    /**
     * 下载 URL 内容到指定文件。最多尝试 attempts 次。
     */
    private suspend fun downloadToFileWithRetry(url: String, outFile: File, attempts: Int): Boolean {
        // After a failure the wait grows linearly: 300 ms after the first, 600 ms after the
        // second; any Throwable counts as a failure.
        val maxAttempts = attempts.coerceAtLeast(1)
        var lastError: Throwable? = null
        for (i in 0 until maxAttempts) {
            try {
                downloadToFileOnce(url, outFile)
                return true
            } catch (e: Throwable) {
                lastError = e
                if (i + 1 >= attempts)
                {
                    break
                }
                delay(300L * (i + 1))
            }
        }
        Logger.info(true) {
            "unknown_widget_download_url download give up " +
                    "url:$url fastPairId:$modelId last:${lastError?.javaClass?.simpleName}:${lastError?.message}"
        }
        return false
    }

    /** 真正把内容写到 outFile。请求异常直接抛出,由重试器处理。使用OkHttp进行网络请求。 */
    @Throws(IOException::class)
    private fun downloadToFileOnce(url: String, outFile: File) {
        // Creates the cache directory if it is missing, so the FileOutputStream below can open the
        // file.
        outFile.parentFile?.mkdirs()

        // 使用OkHttp进行下载
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "NothingX/WidgetImage")
            .build()
        
        // use closes the response and its body on every path, including the throws below.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                Logger.info(true) { "HTTP ${response.code}" }
                throw IOException("HTTP ${response.code}")
            }
            
            val responseBody = response.body ?: throw IOException("empty body")
            FileOutputStream(outFile).use { fos ->
                responseBody.byteStream().use { inp ->
                    inp.copyTo(fos)
                }
            }
            // A successful status whose body copied zero bytes is still treated as a failure and
            // thrown to the retry loop.
            if (outFile.length() == 0L) {
                throw IOException("empty body")
            }
        }
    }

    /** 使用 URL 的哈希生成缓存文件名 */
    private fun getPngFileForUrl(context: Context, name: String, url: String): File {
        // For modelId "A1", name "right" and a URL whose key is "ff", the file is
        // "img_A1_right_ff.png".
        val dir = File(context.filesDir, CACHE_DIR_NAME).apply { mkdirs() }
        val key = urlKey(url)
        return File(dir, "img_${modelId}_${name}_${key}.png")
    }

    /** 将文件转化为Uri */
    private fun fileUri(context: Context, file: File): Uri {
        // The authority must match a FileProvider declared by the app whose paths cover this
        // directory, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context, "${context.packageName}.fileProvider", file
        )
    }

    /**
     * - 文件存在
     * - 大小 >= 200 字节
     * - 解码成功
     */
    private fun isFileValidPng(file: File): Boolean {
        // Files under 200 bytes are rejected before decoding; decodeFile returns null for data it
        // cannot read, and any format it can decode passes, not only PNG.
        if (!file.exists() || file.length() < 200L) {
            return false
        }
        return try {
            val bmp = BitmapFactory.decodeFile(file.absolutePath)
            bmp != null
        } catch (_: Exception) {
            false
        }
    }

    /** 为 URL 生成一个稳定的十六进制 key：使用 32 位 hashCode 的无符号十六进制 */
    private fun urlKey(url: String): String {
        // toUInt keeps the text free of a minus sign: hashCode -1 becomes 4294967295, written
        // "ffffffff", and 255 becomes "ff".
        return url.hashCode().toUInt().toString(16) // 非负
    }
}
