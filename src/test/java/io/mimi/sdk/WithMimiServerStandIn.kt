/*
 * Shared helpers for the SDK tests. One wrapper points the SDK at a local server through its
 * cached base URL before MimiManager.init and always tears both down. The others are a fixed pump
 * for the main looper and an audiogram builder.
 */
package io.mimi.sdk

import android.content.Context
import android.os.Looper
import com.taltato.ear.two.mimi.MimiManager
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.MimiTestAudiogram.DataPoint
import io.mimi.server.MimiServerStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs [block] with the Mimi server stand-in, registering the client that the app's start presents (its key source is
 * absent, so MimiManager.init starts the SDK with empty credentials), and the SDK started by the app's MimiManager.init
 * against it; then disposes the SDK and stops the server.
 */
fun withMimiServerStandIn(block: (MimiServerStandIn) -> Unit) {
    val server = MimiServerStandIn(clientId = "", clientSecret = "")
    try {
        val context = RuntimeEnvironment.getApplication()
        // commit, not apply, so the write is finished before MimiManager.init runs.
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        MimiManager.init(context)
        block(server)
    } finally {
        MimiCore.dispose()
        server.close()
    }
}

/** Four seconds on the main looper's clock, in steps that let the SDK's background work and the server answer. */
fun settle() = repeat(40) {
    // Each of the 40 rounds sleeps 30 ms for the background threads, then moves the looper clock
    // 100 ms, about 1.2 s of real time in all.
    Thread.sleep(30)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** An audiogram with [thresholds] (dB) at 500, 1000, 2000 and 4000 Hz. */
fun audiogram(vararg thresholds: Double) =
    MimiTestAudiogram(listOf(500, 1000, 2000, 4000).zip(thresholds.toList()) { f, t -> DataPoint(f, t) })
