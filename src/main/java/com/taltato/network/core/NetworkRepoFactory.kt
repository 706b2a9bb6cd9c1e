/*
 * Builds Retrofit services on OkHttp clients whose base URL, logging, timeouts and trusted
 * certificates come from NetWorkConstant, and turns calls into ApiResult values. createApiService
 * caches one service built by create, which makes a fresh client and Retrofit on each call.
 * safeCall runs a request, hands its result to executeResponse and maps thrown exceptions to error
 * codes. Per request, DynamicHostInterceptor swaps the scheme, host and port, or the whole URL,
 * according to a SCHEME_URL header. Subclasses can override baseUrl, executeResponse,
 * sslSocketFactory and extendInterceptor.
 */
package com.taltato.network.core

import android.util.Log
import com.squareup.moshi.DefaultIfNullFactory
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class NetworkRepoFactory {
    /**
     * Service and base URL cached by createApiService for this factory instance.
     */
    var lastApiService: Any? = null
    var lastHost = ""

    /**
     * Caches one service per factory: the cache is rebuilt whenever getBaseUrl changes or the
     * cached instance does not implement the requested apiClass.
     */
    inline fun <reified T> createApiService(apiClass: Class<T>): T {
        val baseUrl = this.baseUrl
        // A changed base URL, e.g. after initEvn switches modes, forces a rebuild so the new
        // service points at the new host.
        if (lastHost != baseUrl) {
            lastHost = baseUrl
            lastApiService = create(apiClass)
        }
        // Covers the first call and a different apiClass; since only one service is kept, calls
        // alternating between two interfaces rebuild every time.
        if (lastApiService == null || !apiClass.isInstance(lastApiService)) {
            lastApiService = create(apiClass)
        }
        return lastApiService as T
    }

    inline fun <reified T> create(): T = create(T::class.java)
    /**
     * Each call builds a new OkHttpClient and Retrofit, reading baseUrl and the debug flag at that
     * moment.
     */
    fun <T> create(apiClass: Class<T>): T {
        val client = createOkhttpClient()
        return createRetrofit(client).create(apiClass)
    }


    /**
     * Exceptions become ApiResult.Error: the HTTP status for HttpException, 1002 for connection
     * and unknown-host failures, 1003 for socket timeouts, 1001 for argument and JSON parsing
     * errors, and 1000 for any other Exception; a null message becomes the text "null".
     */
    suspend fun <T> safeCall(request: suspend () -> Any): ApiResult<T> {
        return try {
            executeResponse(request())
        } catch (e: Exception) {
            // Stack traces are printed only when the alpha check passes.
            if (NetWorkConstant.isAlpha()) {
                e.printStackTrace()
            }
            val result: ApiResult<T> = when (e) {
                is HttpException -> {
                    ApiResult.Error(e.code(), e, e.message.toString())
                }
                is ConnectException -> {
                    ApiResult.Error(1002, e, e.message.toString())
                }
                is UnknownHostException -> {
                    ApiResult.Error(1002, e, e.message.toString())
                }
                is SocketTimeoutException -> {
                    ApiResult.Error(1003, e, e.message.toString())
                }
                is IllegalArgumentException -> {
                    ApiResult.Error(1001, e, e.message.toString())
                }
                is JSONException -> {
                    ApiResult.Error(1001, e, e.message.toString())
                }
                is JsonDataException -> {
                    ApiResult.Error(1001, e, e.message.toString())
                }
                else -> {
                    ApiResult.Error(1000, e, e.message.toString())
                }
            }
            result
        } catch (e: Throwable) {
            e.printStackTrace()
            ApiResult.Error(1002, IllegalArgumentException("", e), e.message.toString())
        }
    }

    /**
     * Unwraps an ApiResponse into Success with its data, or Failure with its status_code, data and
     * message. Any other response type gives Failure with code -1, so subclasses whose services
     * return other types override this.
     */
    open fun <T> executeResponse(response: Any): ApiResult<T> {
        return if (response is ApiResponse<*>) {
            if (response.isSuccess()) {
                ApiResult.Success<T>(response.data as T)
            } else {
                ApiResult.Failure(response.status_code, response.data as T, response.message.toString())
            }
        } else {
            ApiResult.Failure(-1, null, "response is not ApiResponse ,please impl subclass") as ApiResult<T>
        }
    }

    /**
     * DefaultIfNullFactory is registered on the Moshi instance that parses every response body.
     * Retrofit rejects a base URL not ending in a slash, and all release URLs end in one.
     */
    private fun createRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val moshi = Moshi.Builder()
            .add(DefaultIfNullFactory())
            .build()
        return Retrofit.Builder()
            .baseUrl(this.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * The non-null assertion throws if initEvn has not filled DEFAULT_HOST before a service is
     * created.
     */
    open val baseUrl: String
        get() = NetWorkConstant.URL_MAP[NetWorkConstant.DEFAULT_HOST]!!

    private fun createOkhttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Added first, so the logging and extended interceptors see the rewritten URL, as OkHttp
        // runs application interceptors in the order they were added.
        builder.addInterceptor(DynamicHostInterceptor())
        // Full-body logging only after debugMode has set DEBUG to "true".
        if (NetWorkConstant.URL_MAP[NetWorkConstant.DEBUG] == "true") {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logInterceptor)
        }
        extendInterceptor()?.let { builder.addInterceptor(it) }
        builder.connectTimeout(NetWorkConstant.timeOut, TimeUnit.SECONDS)
            .readTimeout(NetWorkConstant.timeOut, TimeUnit.SECONDS)
            .writeTimeout(NetWorkConstant.timeOut, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        // A null pair leaves the platform default trust in place.
        sslSocketFactory()?.apply {
            builder.sslSocketFactory(this.first, this.second)
        }
        return builder.build()
    }

    /**
     * Each string in HttpCer.cerList is written as UTF-8 bytes and later parsed by setCertificates
     * as one X.509 certificate.
     */
    open fun sslSocketFactory(): Pair<SSLSocketFactory, X509TrustManager>? {
        val list = arrayListOf<InputStream>()
        HttpCer.cerList.forEach {
            list.add(Buffer().writeUtf8(it).inputStream())
        }
        return setCertificates(list)
    }

    /**
     * Creates an empty key store with entries aliased by index ("0", "1", ...), so the resulting
     * trust manager accepts only server chains anchored in these certificates; any parse or setup
     * failure is printed and yields null.
     */
    private fun setCertificates(certificates: ArrayList<InputStream>): Pair<SSLSocketFactory, X509TrustManager>? {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null)
            for ((index, certificate) in certificates.withIndex()) {
                val certificateAlias = index.toString()
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate))
                try {
                    // Each stream is closed right after parsing; a failed close is only printed.
                    certificate.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val sslContext = SSLContext.getInstance("TLS")
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            trustManagerFactory.init(keyStore)
            val trustManagers = trustManagerFactory.trustManagers
            // Only the first trust manager is used, and the same one is returned for OkHttp's
            // certificate checks.
            sslContext.init(null, arrayOf(trustManagers[0]), SecureRandom())
            return Pair(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    open fun extendInterceptor(): Interceptor? {
        return null
    }

    /**
     * Reads the first SCHEME_URL header and removes every value of it, so the header is not sent,
     * then rewrites the URL. Without the header, or when the mapped value is not a valid HTTP URL,
     * the request goes on unchanged.
     */
    class DynamicHostInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            val originOldUrl = originRequest.url

            val headers = originRequest.headers(NetWorkConstant.HEAD_SCHEME)
            if (headers.isNotEmpty()) {
                val builder = originRequest.newBuilder()
                builder.removeHeader(NetWorkConstant.HEAD_SCHEME)
                val headerValue = headers[0]
                Log.d("NEW_URL", "headerValue=$headerValue")
                // Matching ignores case and checks only that "http" appears somewhere in the
                // value. The value is resolved against the original URL; if it cannot be, parse is
                // null and the non-null assertion throws.
                if (headerValue.contains("http", true)) {
                    //头部值是完整地址时，直接用它替换请求地址
                    val parse = originOldUrl.newBuilder(headerValue)?.build()
                    val newRequest = builder.url(parse!!).build()
                    return chain.proceed(newRequest)
                }
                var host = NetWorkConstant.getHost(headerValue)

                val httpUrl = host.toHttpUrlOrNull()
                if (httpUrl != null) {
                    val newOriginOldUrl = originOldUrl.newBuilder().scheme(httpUrl.scheme).host(httpUrl.host).port(httpUrl.port).build()
                    val newRequest = builder.url(newOriginOldUrl).build()
                    return chain.proceed(newRequest)
                }
            }
            return chain.proceed(originRequest)
        }
    }
}
