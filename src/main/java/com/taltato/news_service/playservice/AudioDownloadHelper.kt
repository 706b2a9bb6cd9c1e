/*
 * Builds and holds, as one process-wide instance, the Media3 plumbing for downloading and playing
 * audio: an HTTP data source, a shared disk cache, a DownloadManager and a media source factory
 * that reads through that cache. At construction a Cronet engine starts building in the
 * background. The first lazy use of the HTTP factory waits briefly for it and otherwise falls back
 * to the platform HTTP stack. Downloads and playback share one SimpleCache, so downloaded media is
 * served from disk when played.
 */
package com.taltato.news_service.playservice

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.cronet.CronetUtil
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.taltato.news_service.util.NewsServiceDebugUtil
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.chromium.net.CronetEngine

/**
 * 创建下载的工具类
 */
@SuppressLint("UnsafeOptInUsageError")
class AudioDownloadHelper private constructor(private val context: Context) {
    /**
     * Lets the HTTP factory wait for the background Cronet build; it stays null if construction
     * has not launched it yet.
     */
    private var cronetInitJob: Job? = null
    /**
     * Written by the background job and read once by the HTTP factory; null means building failed
     * or has not finished.
     */
    private var cronetEngine: CronetEngine? = null

    init {
        // Builds the engine off the caller's thread so that constructing the helper never blocks
        // on Cronet setup.
        cronetInitJob = GlobalScope.launch(Dispatchers.IO) {
            cronetEngine = try {
                CronetUtil.buildCronetEngine(
                    context.applicationContext
                )
            } catch (e: Exception) {
                NewsServiceDebugUtil.e("AudioDownloadHelper", "Error building CronetEngine: ${e.message}")
                null
            }
        }
    }

    /**
     * Evaluated once, so the Cronet-or-default choice is fixed by whatever state exists on first
     * use.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory by lazy {
        runBlocking {
            // 最多等待 1 秒 Cronet 初始化，超时或失败时忽略，之后回退到默认的 HTTP 实现
            runCatching {
                // A timeout throws, and runCatching swallows it; the job is only waited on, not
                // cancelled, so a late engine is simply never used.
                withTimeout(1_000) {
                    cronetInitJob?.join()
                }
            }
        }
       cronetEngine?.let{
           CronetDataSource.Factory(it, Executors.newSingleThreadExecutor())
       } ?: let {
           // Installs a process-wide default cookie handler so the default HTTP stack keeps
           // cookies only from the server that set them.
           val cookieManager = CookieManager()
           cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
           CookieHandler.setDefault(cookieManager)
           DefaultHttpDataSource.Factory()
       }
    }

    private val databaseProvider: StandaloneDatabaseProvider by lazy {
        StandaloneDatabaseProvider(context)
    }

    private val downloadDirectory: File by lazy {
        // Falls back to internal storage when external storage is unavailable.
        context.getExternalFilesDir(null) ?: context.filesDir
    }

    /**
     * Media3 allows only one SimpleCache per directory at a time, which the singleton keeps to;
     * the evictor removes least recently used data beyond the size cap.
     */
    private val downloadCache : SimpleCache by lazy {
        val downloadContentDirectory = File(downloadDirectory, DOWNLOAD_CONTENT_DIRECTORY)
        SimpleCache(downloadContentDirectory, LeastRecentlyUsedCacheEvictor(DOWNLOAD_MAX_CACHE_SIZE), databaseProvider)
    }

    /**
     * Downloads through the same cache and database that playback reads, with up to 6 downloads
     * running at once.
     */
    val downloadManager: DownloadManager by lazy {
        DownloadManager(
            context,
            databaseProvider,
            downloadCache,
            httpDataSourceFactory,
            Executors.newFixedThreadPool(6))
    }

    val downloadTracker: DownloadTracker by lazy {
        DownloadTracker(context, downloadManager)
    }

    /**
     * With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error makes the request go straight to the
     * network instead of failing.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    val mediaSourceFactory: DefaultMediaSourceFactory by lazy {
        DefaultMediaSourceFactory(cacheDataSourceFactory)
    }

    suspend fun loadDownloadsCache(isOnlineDialogsUpdate:Boolean = false) {
        return downloadTracker.loadDownloads(isOnlineDialogsUpdate)
    }

    companion object {
        /**
         * 50 × 1024 × 1024 = 52,428,800 bytes, the cap on cached and downloaded content together.
         */
        private const val DOWNLOAD_MAX_CACHE_SIZE = 50 * 1024 * 1024L
        private const val DOWNLOAD_CONTENT_DIRECTORY:String = "downloads"
        private const val USE_CRONET_FOR_NETWORKING = true

        @Volatile
        private var instance: AudioDownloadHelper? = null

        /**
         * Double-checked locking: the volatile read avoids locking once set, and the second check
         * inside the lock stops two threads creating two caches on the same directory.
         */
        fun getInstance(context: Context): AudioDownloadHelper =
            instance ?: synchronized(this) {
                instance ?: AudioDownloadHelper(context.applicationContext).also { instance = it }
            }
    }
}
