/*
 * Builds one shared OkHttpClient and caches Retrofit service proxies per base URL. initBaseOkhttp
 * guards the build with an atomic start flag, getOkHttpClient assembles the client and stores it
 * in the volatile okHttpClient field, and getOkHttpClientOrJoin returns that field or starts the
 * build first. getNetWorkApiOrJoin gets the client, reuses a cached proxy from apis when its type
 * matches, and otherwise creates one with ApiResultCallAdapterFactory and Gson.
 */
package com.taltato.net

import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.taltato.net.interceptor.BusinessErrorInterceptor
import com.taltato.net.interceptor.CacheInterceptor
import com.taltato.net.interceptor.CachePostResponseInterceptor
import com.taltato.net.interceptor.PostToGetRequestInterceptor
import com.taltato.net.utils.NetApiDebugUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.internal.immutableListOf
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络服务管理模块：
 * 1. 根据传入的 ServiceApi class 创建网络请求单例对象
 */
open class NetModuleConfig {
    // okHttp客户端初始化的协程job
    private var httpsJob: Job? = null

    // ok客户端操作对象
    @Volatile
    internal var okHttpClient: OkHttpClient? = null

    // 缓存baseApi的初始化指令的标识
    private val isStartInitBaseApi = AtomicBoolean(false)

    // api集合
    private val apis = ConcurrentHashMap<String, Any>()

    /**
     * Without isForce, only the first call passes getAndSet and later calls return at once, even
     * if that build has not finished; isForce skips the flag and rebuilds.
     */
    suspend fun initBaseOkhttp(context: Context, isForce: Boolean = false) {
        if (isForce) {
            // ignore
        } else if (isStartInitBaseApi.getAndSet(true)) {
            // 如果是重复启动则过滤
            NetApiDebugUtil.d(TAG, "Filter repeated initialization okhttp tasks")
            return
        }
        NetApiDebugUtil.d(TAG, "Start the initialization okhttp task")
        httpsJob?.cancel()
        // coroutineScope suspends until the launched build ends, so httpsJob is assigned a
        // finished job and okHttpClient is already set on return.
        httpsJob = coroutineScope {
            launch {
                okHttpClient = getOkHttpClient(context)
            }
        }
    }

    suspend fun getOkHttpClientOrJoin(context: Context): OkHttpClient? {
        return if (okHttpClient != null) {
            okHttpClient
        } else {
            // The stored job is never active once assigned, so this path calls initBaseOkhttp
            // whenever the client is null; if another caller already holds the flag, it returns at
            // once and the result can still be null.
            if (httpsJob == null || !httpsJob!!.isActive) {
                initBaseOkhttp(context)
            }
            httpsJob?.join()
            return okHttpClient
        }
    }

    /**
     * The block runs straight through: it builds the client, stores it in okHttpClient and resumes
     * with it, unless the caller was already cancelled.
     */
    internal suspend fun getOkHttpClient(context: Context): OkHttpClient = suspendCancellableCoroutine { continuation ->
        val builder = OkHttpClient.Builder()
        // Each timeout is 10 seconds; the disk cache lives in cacheDir/net_cache and is capped at
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectionSpecs(immutableListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .cache(
                Cache(
                    File(context.applicationContext.cacheDir, CACHE_PATH),
                    50 * 1024 * 1024L
                )
            ) // 最大 50 MiB
            .addInterceptor(BusinessErrorInterceptor())
            .addInterceptor(PostToGetRequestInterceptor())
            .addInterceptor(CacheInterceptor())
        val httpLoggingInterceptor = HttpLoggingInterceptor {
            NetApiDebugUtil.d("HttpLogger -> $it")
        }
        // BODY level logs the headers and full bodies of each request and response.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // network拦截器，打印Web请求的信息
        builder
            .addNetworkInterceptor(httpLoggingInterceptor)
            .addNetworkInterceptor(StethoInterceptor())
            .addNetworkInterceptor(CachePostResponseInterceptor())
        okHttpClient = builder.build()
        if (continuation.isActive) {
            continuation.resume(okHttpClient!!)
        }
    }

    /**
     * 创建网络请求的apiService单例
     */
    suspend fun <T : Any> getNetWorkApiOrJoin(context: Context, baseUrl: String, clazz: Class<T>): T? {
        if (okHttpClient == null) {
            NetApiDebugUtil.d(TAG, "Start initializing okHttpClient")
            okHttpClient = getOkHttpClientOrJoin(context)
        }
        // Proxies are keyed by baseUrl alone: asking for class B at a URL that holds class A fails
        // the type check, builds B and overwrites A's entry.
        apis[baseUrl]?.run {
            val api = convert(this, clazz)
            if (api != null) {
                NetApiDebugUtil.d(TAG, "If $clazz exists in the map, the singleton is returned directly.")
                return api
            }
        }
        // If Retrofit.Builder throws, for example on an invalid baseUrl, the error is logged and
        // null is returned.
        val retrofit = try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build()
        }catch (e: Exception) {
            NetApiDebugUtil.d(TAG, " $e")
            null
        }
        return if (retrofit != null){
            val create = retrofit.create(clazz)
            NetApiDebugUtil.d(TAG, "Create $clazz singleton")
            apis[baseUrl] = create
            create
        }else {
            null
        }
    }

    /**
     * isInstance is false for null, so a missing or mismatched value yields null.
     */
    private fun <T> convert(value: Any?, clazz: Class<T>): T? {
        return if (clazz.isInstance(value)) {
            clazz.cast(value)
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "NetModuleManager"
        private const val CACHE_PATH = "net_cache"
        private const val CONNECT_TIMEOUT = 10L
        private const val WRITE_TIMEOUT = 10L
        private const val READ_TIMEOUT = 10L
    }
}
