/*
 * Calls LogRepo's two uploads directly against a local DataCollectionServer, which decrypts each
 * body and keeps it under behavior or quality. The first test checks that the server recovers the
 * exact JSON sent and that the result is ApiResult.Success. The second checks that a refused
 * signature gives an Error with code 401 and that an upload without a server key is an Error, with
 * nothing received either way. runBlocking lets the test await the suspending uploads.
 */
package com.taltato.event.log.net

import com.taltato.event.log.encrpt.SecurityUtils
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import example.devicemaker.DataCollectionServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23 upload rules: the event JSON reaches the server only AES-encrypted under an RSA-wrapped key and signed. */
@RunWith(RobolectricTestRunner::class)
class LogRepoTest {

    @Test
    fun uploadIsDecryptedByTheServerAndOnlyOkCountsAsSuccess() = runBlocking {
        // Release mode is set before the host entry is pointed at the local server.
        NetWorkConstant.releaseMode()
        DataCollectionServer("").use { server ->
            NetWorkConstant.URL_MAP[NetWorkConstant.HOST_DATA_COLLECTION] = server.baseUrl()
            SecurityUtils.publicKey = server.publicKeyBase64()

            val behavior = LogRepo.reportAppBehaviorData("""{"events":[{"event_name":"open"}]}""")
            assertTrue(behavior.toString(), behavior is ApiResult.Success)
            // The server's copy equals the sent text, so the encryption round trip leaves it
            // unchanged.
            assertEquals(listOf("""{"events":[{"event_name":"open"}]}"""), server.received("behavior"))

            val quality = LogRepo.reportDeviceEventData("""{"events":[]}""")
            assertTrue(quality is ApiResult.Success)
            // The device-event upload lands in the separate quality list.
            assertEquals(listOf("""{"events":[]}"""), server.received("quality"))
        }
    }

    @Test
    fun refusedSignatureOrMissingServerKeyIsNotSuccess() = runBlocking {
        NetWorkConstant.releaseMode()
        DataCollectionServer("the-real-app-key").use { server ->
            NetWorkConstant.URL_MAP[NetWorkConstant.HOST_DATA_COLLECTION] = server.baseUrl()
            SecurityUtils.publicKey = server.publicKeyBase64()
            // This build has no native app key, so the signature does not match the server's.
            val refused = LogRepo.reportAppBehaviorData("{}")
            // The server's refusal comes back as an Error carrying 401.
            assertTrue(refused.toString(), refused is ApiResult.Error && refused.code == 401)

            SecurityUtils.publicKey = ""
            assertTrue(LogRepo.reportDeviceEventData("{}") is ApiResult.Error)
            assertTrue(server.received("behavior").isEmpty() && server.received("quality").isEmpty())
        }
    }
}
