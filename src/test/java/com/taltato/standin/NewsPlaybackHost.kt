/*
 * Sets up the phone side once in its constructor and advances it in run. Each step idles the main
 * looper by 10 ms, collects every service start the app requested and marks it due 500 ms later on
 * the app clock. Starts that come due for AudioDownloadService are delivered to one instance
 * created on first use. The session service is created up front and answers the controller's bind,
 * player reads its first session, release destroys both services, and dartCodec decodes news
 * messages as the Dart side does.
 */
package com.taltato.standin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import androidx.media3.session.MediaSessionService
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.news_service.playservice.AudioDownloadService
import com.taltato.news_service.playservice.NewsPodcastPlaybackService
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The phone's side of news playback (with [ShadowRealTimeAudioTrack] as its audio output): a
 * validated Wi-Fi network, the news session service (NewsPodcastPlaybackService) answering the
 * media controller's bind, and the services the app starts (AudioDownloadService) started by the
 * system half a second after the request, as [run] lets the app's clock go.
 */
class NewsPlaybackHost(private val app: Application) {
    private val session = Robolectric.buildService(NewsPodcastPlaybackService::class.java).create()
    /**
     * Created when the first start comes due and then reused, so later starts reach the same
     * service with rising start ids.
     */
    private var downloads: AudioDownloadService? = null
    /**
     * Each requested start paired with the uptime at which it becomes due.
     */
    private val requested = mutableListOf<Pair<Intent, Long>>()
    private var startId = 0

    init {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The Wi-Fi capabilities are attached to the currently active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, NewsPodcastPlaybackService::class.java.name)
        // A bind with the session service action and class gets the service's own binder, so the
        // media controller connects to this session.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, NewsPodcastPlaybackService::class.java), session.get().onBind(bind)
        )
    }

    /** The news session service's player (what the phone plays). */
    val player get() = session.get().sessions.firstOrNull()?.player

    /** Lets the app run for up to [millis] of its clock, 10 ms a step, until [done]. */
    fun run(millis: Long, done: () -> Boolean = { false }) {
        // The budget counts on the app's clock, which idleFor moves on by 10 ms a step, so
        // run(1000) takes at most 100 steps; Thread.sleep gives other threads real time to work.
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            // generateSequence stops at the first null, so every start recorded since the last
            // step is collected.
            generateSequence { shadowOf(app).nextStartedService }.forEach { requested += it to SystemClock.uptimeMillis() + 500 }
            // Due requests leave the queue whatever their class; only AudioDownloadService starts
            // are delivered.
            requested.filter { it.second <= SystemClock.uptimeMillis() }.forEach { request ->
                requested -= request
                if (request.first.component?.className == AudioDownloadService::class.java.name) {
                    val service = downloads ?: Robolectric.buildService(AudioDownloadService::class.java).get()
                        .also { it.onCreate(); downloads = it }
                    // Delivered with flags 0 and a new start id each time.
                    service.onStartCommand(request.first, 0, ++startId)
                }
            }
        }
    }

    fun release() {
        // downloads is null if no download start ever came due, so only a created service is
        // destroyed.
        downloads?.onDestroy()
        session.destroy()
    }

    companion object {
        /** What Dart's generated news codec reads: the play status and play info (any int width). */
        @JvmField
        val dartCodec = object : StandardMessageCodec() {
            // Tag 129 becomes a NewsPlayStatus from its raw int and tag 132 a NewsPlayInfo from
            // its field list. Reading through Number accepts both Int and Long.
            override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
                129.toByte() -> NewsPlayStatus.ofRaw((readValue(buffer) as Number).toInt())
                132.toByte() -> NewsPlayInfo.fromList(readValue(buffer) as List<Any?>)
                else -> super.readValueOfType(type, buffer)
            }
        }
    }
}
