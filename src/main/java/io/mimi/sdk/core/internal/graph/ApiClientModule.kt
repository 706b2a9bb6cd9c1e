/*
 * Builds the SDK's API clients, each on first access, on one shared Retrofit instance that is
 * itself built lazily. Its OkHttp client sets each request's base URL from the API resolution
 * module, adds version and auth handling, and stops calls after 15 seconds. The auth interceptor
 * reads the current user and tokens from the user repository and writes updated tokens back
 * synchronously, so network calls and the repository share token state.
 */
package io.mimi.sdk.core.internal.graph

import android.content.Context

import io.mimi.sdk.core.api.AuthInterceptor
import io.mimi.sdk.core.api.ClientCredentials
import io.mimi.sdk.core.api.VersionInterceptor
import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.config.RemoteConfigApiClient
import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.api.interceptor.BaseUrlRewriter
import io.mimi.sdk.core.api.interceptor.DynamicBaseUrlInterceptor
import io.mimi.sdk.core.api.personalization.PersonalizationApiClient
import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.mapper.response.DtoMappers
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.internal.graph.lazyLogged

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiClientModule(
    clientCredentials: ClientCredentials,
    context: Context,
    private val apiConfigModule: ApiResolutionModule,
    repositoryModule: RepositoryModule,
    dtoMappers: DtoMappers,
) {
    val authApiClient by lazyLogged { AuthApiClient(createApi(), clientCredentials) }

    val usersApiClient by lazyLogged { UsersApiClient(createApi()) }

    val testsApiClient by lazyLogged { TestsApiClient(createApi()) }

    val personalizationApiClient by lazyLogged {
        PersonalizationApiClient(createApi(), dtoMappers)
    }

    val groupsApiClient by lazyLogged { GroupApiClient(createApi()) }

    val remoteConfigApiClient by lazyLogged {
        RemoteConfigApiClient(createApi())
    }

    /**
     * T is inferred from the constructor parameter each client expects, so callers never name the
     * service interface.
     */
    private inline fun <reified T> createApi() = retrofit.create(T::class.java)

    private val retrofit by lazyLogged {
        val dynamicBaseUrlInterceptor = DynamicBaseUrlInterceptor(BaseUrlRewriter(), apiConfigModule.apiBaseUrlRepository)

        // The token URL is passed as a function, so it is rebuilt from the current base URL on
        // each use rather than fixed here.
        val authInterceptor = AuthInterceptor(
            tokenUrl = ::getTokenUrl,
            clientCredentials = clientCredentials,
            userProfileSupplier = {
                repositoryModule.userRepository.mimiUser.state.value
            },
            tokenSupplier = { repositoryModule.userRepository.userTokens.state },
            tokenWriter = { updatedTokens ->
                blockingWriteTokens(repositoryModule, updatedTokens)
            },
            moshi = moshi,
        )

        // Interceptors added with addInterceptor run in the order added, so the base URL is set
        // before the version and auth interceptors see the request.
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(dynamicBaseUrlInterceptor)
            .addInterceptor(VersionInterceptor())
            .addInterceptor(authInterceptor)
            .addChuckerInterceptor(context)
            .addLoggingInterceptor()
            .addAndroid7ConnectionSpecs()
            .build()

        // Placeholder base URL; the actual one is applied per request by DynamicBaseUrlInterceptor
        Retrofit.Builder()
            .baseUrl("https://undefined/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    private fun getTokenUrl(): HttpUrl = apiConfigModule.apiBaseUrlRepository
            .getApiBaseUrl()
            .newBuilder()
            .addPathSegments("oauth2/token")
            .build()

    private fun blockingWriteTokens(repositoryModule: RepositoryModule, tokens: Tokens?) {
        // tokenWriter is a plain callback, so the suspend repository update is bridged with
        // runBlocking, blocking the calling thread until the write completes; a null value is
        // passed through as given.
        runBlocking {
            repositoryModule.userRepository.userTokens.update(updateTag = "blockingWriteTokens") { setTokens ->
                setTokens { tokens }
            }
        }
    }
}
