package io.mimi.sdk

import android.content.Context
import com.taltato.ear.two.mimi.MimiManager
import io.mimi.sdk.core.MimiCore
import io.mimi.server.MimiServerStandIn
import org.robolectric.RuntimeEnvironment

/**
 * Runs [block] with the Mimi server stand-in, registering the client that the app's start presents (its key source is
 * absent, so MimiManager.init starts the SDK with empty credentials), and the SDK started by the app's MimiManager.init
 * against it; then disposes the SDK and stops the server.
 */
fun withMimiServerStandIn(block: (MimiServerStandIn) -> Unit) {
    val server = MimiServerStandIn(clientId = "", clientSecret = "")
    try {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        MimiManager.init(context)
        block(server)
    } finally {
        MimiCore.dispose()
        server.close()
    }
}
