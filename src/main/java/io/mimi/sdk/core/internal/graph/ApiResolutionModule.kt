/*
 * Assembles what resolves the API base URL: a repository that joins a backend fetcher, an expiring
 * cache of HttpUrl values and a system time provider. The time provider is created lazily once and
 * handed to both the repository and every cache the module makes. The fetcher talks to the
 * environment's resolution URL through Retrofit over OkHttp, with a 15 second whole-call timeout,
 * Moshi conversion and the client id from the credentials.
 */
package io.mimi.sdk.core.internal.graph

import android.content.Context
import io.mimi.sdk.core.Environment
import io.mimi.sdk.core.api.ClientCredentials
import io.mimi.sdk.core.api.resolution.ResolutionApi
import io.mimi.sdk.core.api.resolution.ResolutionApiClient
import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepository
import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepositoryImpl
import io.mimi.sdk.core.internal.api.resolution.SystemTimeProvider
import io.mimi.sdk.core.internal.api.resolution.cache.ExpiringCache
import io.mimi.sdk.core.internal.api.resolution.cache.ExpiringCacheImpl
import io.mimi.sdk.core.internal.api.resolution.fetch.ApiBaseUrlFetcher
import io.mimi.sdk.core.internal.api.resolution.fetch.MimiBackendApiBaseUrlFetcher
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

internal class ApiResolutionModule(
    internal val context: Context,
    private val clientCredentials: ClientCredentials,
    private val environment: Environment,
    private val dataModule: DataModule,
) {
    private val log: Log = MimiLog.log

    internal val timeProvider by lazy {
        SystemTimeProvider().also { logCreation(it) }
    }

    /**
     * Built once on first read. Each provider method below makes a new fetcher or cache per call,
     * so this repository holds the only ones created through it.
     */
    val apiBaseUrlRepository: ApiBaseUrlRepository by lazy {
        ApiBaseUrlRepositoryImpl(
            apiBaseUrlFetcher = provideMimiBackendApiBaseUrlFetcher(context),
            cache = provideExpiringCache(),
            timeProvider = timeProvider,
        ).also { logCreation(it) }
    }

    // Reports each lazily created instance, tagged with its hash code.
    private fun logCreation(instance: Any) {
        log.d("Instance created: ${instance.javaClass.simpleName} (tag=${instance.hashCode()})")
    }

    /**
     * The cache is backed by the data module's base URL cache store and reads the same time
     * provider as the repository.
     */
    internal fun provideExpiringCache(): ExpiringCache<HttpUrl> =
        ExpiringCacheImpl(
            dataModule.baseUrlCacheStore,
            timeProvider,
        )

    internal fun provideMimiBackendApiBaseUrlFetcher(context: Context): ApiBaseUrlFetcher =
        MimiBackendApiBaseUrlFetcher(resolutionApiClient = provideResolutionApiClient(context))

    /**
     * Each run step feeds its result into the next: Chucker interceptor, then logging interceptor,
     * then Android 7 connection specs. The OkHttp client is built only when handed to Retrofit.
     */
    private fun provideResolutionApiClient(context: Context): ResolutionApiClient {
        val client =
            OkHttpClient.Builder()
                .callTimeout(15, TimeUnit.SECONDS)
                .run {
                    addChuckerInterceptor(context)
                }.run {
                    addLoggingInterceptor()
                }.run {
                    addAndroid7ConnectionSpecs()
                }
        val resolutionApi =
            Retrofit.Builder()
                .baseUrl(environment.apiResolutionUrl)
                .client(client.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(ResolutionApi::class.java)

        return ResolutionApiClient(clientId = clientCredentials.id, resolutionApi = resolutionApi)
    }
}
