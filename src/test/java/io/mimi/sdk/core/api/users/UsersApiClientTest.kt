/*
 * Checks that registering an anonymous user with no newsletter choice sends newsletterOptIn as
 * false. A loopback HTTP server records the request body and answers 422. The client call must
 * then fail with MimiCoreException; a success or any other error fails the test. Only after that
 * is the recorded JSON read.
 */
package io.mimi.sdk.core.api.users

import com.sun.net.httpserver.HttpServer
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.moshi
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UsersApiClientTest {

    @Test
    fun registeringWithoutANewsletterChoiceDoesNotOptIn() {
        // The server's side: it keeps the sign-up body and refuses the email.
        var body = ""
        // Port 0 lets the system pick a free port, which the Retrofit base URL reads back.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                // A length of -1 sends the 422 with no response body.
                exchange.sendResponseHeaders(422, -1)
                exchange.close()
            }
            start()
        }
        try {
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(UsersApi::class.java)
            runCatching { runBlocking { UsersApiClient(api).registerAnonymousUser("Ann", "ann@mail.example", "pw") } }
                .onSuccess { throw AssertionError("The refused sign-up returned a user") }
                .onFailure { if (it !is MimiCoreException) throw it }

            // The handler stores the body before it answers, so once the call has failed this
            // holds the request's JSON.
            assertFalse(JSONObject(body).getBoolean("newsletterOptIn"))
        } finally {
            // A delay of 0 stops the server at once, even if the assertion failed.
            server.stop(0)
        }
    }
}
