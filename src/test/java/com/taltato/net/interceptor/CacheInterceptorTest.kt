/*
 * Checks CacheInterceptor together with an OkHttp disk cache, against a local HttpServer whose
 * reply depends on a mutable status. The first call stores a good response. The server is then
 * switched to fail, and the same request must still return the stored body. The requestCacheType
 * header is how a request asks the interceptor for network-else-cache handling.
 */
package com.taltato.net.interceptor

import com.sun.net.httpserver.HttpServer
import com.taltato.net.bean.CacheType
import java.io.File
import java.net.InetSocketAddress
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A request marked network-else-cache answers from the cache when the server fails. */
@RunWith(RobolectricTestRunner::class)
class CacheInterceptorTest {

    @Test
    fun networkElseCacheFallsBackToCachedCopyOnServerError() {
        var status = 200
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/news") { exchange ->
                val body = if (status == 200) "cached news".toByteArray() else "down".toByteArray()
                // max-age=0 lets the response be stored but marks it stale at once, so the second
                // call still has to try the network.
                exchange.responseHeaders.add("Cache-Control", "max-age=0")
                exchange.sendResponseHeaders(status, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val cacheDir = File(RuntimeEnvironment.getApplication().cacheDir, "net-else-cache")
            // Joined as NetModuleConfig builds the app's client: an HTTP cache and CacheInterceptor.
            val client = OkHttpClient.Builder().cache(Cache(cacheDir, 1024 * 1024L))
                .addInterceptor(CacheInterceptor()).build()
            val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/news")
                .header("requestCacheType", CacheType.NETWORK_ELSE_CACHE.toString()).build()

            // Reading the whole body lets OkHttp finish writing the cache entry before the status
            // changes.
            client.newCall(request).execute().use { assertEquals("cached news", it.body!!.string()) }
            status = 500
            client.newCall(request).execute().use {
                // The 500 is replaced by the cached copy, which keeps its original 200 status.
                assertEquals(200, it.code)
                assertEquals("cached news", it.body!!.string())
            }
        } finally {
            // Stopping with zero delay frees the port even when an assertion has failed.
            server.stop(0)
        }
    }
}
