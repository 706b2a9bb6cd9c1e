/*
 * Builds the API client and the signed request headers for the news service. Both paths call
 * getServerConfig, which reads the key and base URL from NewsNetConfig on every call; nothing is
 * cached here. buildHeaders stamps the current time and signs it as the MD5 of the key plus that
 * timestamp, so the auth and timestamp headers belong together and must be rebuilt for each
 * request.
 */
package com.taltato.news_service.network

import android.content.Context
import com.taltato.news_service.util.NewsServiceDebugUtil
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.LinkedHashMap

object NewsNetworkManager {
    private const val TAG: String = "NewsNetworkManager"
    private const val AUTH = "auth"
    private const val TIMESTAMP = "timestamp"
    private const val CONTENT_TYPE = "Content-Type"
    private const val CONTENT_TYPE_JSON = "application/json"
    private const val BASE_URL_NEWS = "news"
    private const val DEBUG = false
    const val MD5 = "MD5"

    private fun getServerConfig(context: Context): HttpsConfig {
        var serverApiKey = NewsNetConfig.getServerApiKey(context)
        var serverUrl = NewsNetConfig.getServerUrl(context)

        return HttpsConfig(serverApiKey, serverUrl)
    }

    // 获取接口
    suspend fun getNetWorkApiOrJoin(context: Context): NewsApi? {
        // The fetched URL and the interface class go to the inherited NetModuleConfig helper; a
        // null result reaches NewsRemoteSource, which then returns null.
        return NewsNetConfig.getNetWorkApiOrJoin<NewsApi>(
            context,
            getServerConfig(context).url,
            NewsApi::class.java
        )
    }

    @JvmOverloads
    fun buildHeaders(context: Context, cacheType: Int? = null): MutableMap<String, String> {
        val nowTimeStamp = System.currentTimeMillis().toString()
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers[CONTENT_TYPE] = CONTENT_TYPE_JSON
        headers[TIMESTAMP] = nowTimeStamp
        headers["is-cache-api"] = true.toString()
        // The same timestamp string goes into both the header and the hash, e.g. key k and time t
        // sign the string kt.
        val md5Key = md5(getServerConfig(context).apiKey + nowTimeStamp)
        // If hashing fails, md5 returns null and the headers are returned without an auth entry.
        md5Key?.let { headers[AUTH] = md5Key }
        // With the default null cacheType, no requestCacheType header is added.
        cacheType?.let { headers["requestCacheType"] = cacheType.toString() }
        return headers
    }

    /**
     * md5算法
     */
    private fun md5(data: String): String? {
        try {
            val md = MessageDigest.getInstance(MD5)
            val bytes = md.digest(data.toByteArray(Charset.forName("UTF-8")))
            val sb = StringBuilder(2 * bytes.size)
            for (b in bytes) {
                // Masking maps the signed byte into 0..255, e.g. byte -1 becomes 255 and prints as
                // ff.
                val unsignedInt: Int = b.toInt() and 0xff
                // toHexString drops leading zeros, so values below 16 get a 0 prefix to keep two
                // characters per byte, e.g. 10 gives 0a, and the digest always yields 32 lowercase
                // hex characters.
                if (unsignedInt < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(unsignedInt))
            }
            return sb.toString()
        } catch (e: Exception) {
            NewsServiceDebugUtil.e(TAG, "md5 exception:${e.message}")
        }
        return null
    }

    data class HttpsConfig(val apiKey: String, val url: String)
}
