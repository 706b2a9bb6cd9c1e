/*
 * Drives the news podcast player end to end under Robolectric. Each test points the news module at
 * a local NewsReporterServer, starts the launcher activity, and then talks to it only through
 * pigeon BasicMessageChannels on the cached "main" engine, as Dart would.
 * playBusinessAndEntertainment ends the privacy preview, saves categories 0 and 1, sends play, and
 * pumps the NewsPlaybackHost until a PLAYING status is heard. freshNewsState runs before every
 * test because several singletons and the shared preferences are static. clear undoes, in turn,
 * the controller, the host, the stored news config, the preferences, the server property and the
 * engine caches.
 */
package com.taltato.news_service.playservice

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.preference.PreferenceManager
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.generate.NewsCategorysModel
import com.taltato.generate.NewsHostApi
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.generate.NtEarNativeApi
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.network.skipdialog.DialogsManager
import com.taltato.news_service.network.skipdialog.SkipDialogHelper
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.security.sdk.SecurityConfig
import com.taltato.smart.widgets.news.NewsPlayerManager
import com.taltato.smartcenter.host.MainActivity
import com.taltato.standin.NewsPlaybackHost
import com.taltato.standin.ShadowRealTimeAudioTrack
import example.news.NewsReporterServer
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J28: Dart plays the news of two saved categories through NewsHostApi on the launcher's engine:
 * the app fetches them from the news server, downloads their audio, the playback service plays
 * it, and Dart hears the play status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRealTimeAudioTrack::class])
class NewsPodcastPlaybackServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by playBusinessAndEntertainment so that clear can release it. It stays null in tests
     * that never build a host, which is why clear reaches it through a safe call.
     */
    private var phone: NewsPlaybackHost? = null

    /** The news player's singletons and settings outlive a test's application: start from this one's. */
    @Before
    fun freshNewsState() {
        // Points SpUtils at this test's default preferences before any news code reads a setting.
        SpUtils.setPreferences(PreferenceManager.getDefaultSharedPreferences(app))
        // Clears the static instance field of each of these classes by reflection, so a lookup in
        // this test does not see the object an earlier test stored there.
        listOf(AudioDownloadHelper::class.java, NewsMediaController::class.java, SkipDialogHelper::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        // The flag is static and would otherwise carry over as true from an earlier test.
        NewsPlayerManager.isInit = false
        // So does the download manager that media3 keeps for each download service.
        DownloadService.clearDownloadManagerHelpers()
    }

    @After
    fun clear() {
        NewsMediaController.getInstance(app).releaseController()
        phone?.release()
        // Deletes every news config row stored for the current user id, so categories saved by
        // this test do not reach the next one through the database.
        DatabaseUtils.getNewsDao().run { getNewsConfigItem(NtFlutterSharedPreference.getUserId()).forEach { deleteNewsConfig(it) } }
        SpUtils.getPreferences().edit().clear().commit()
        // System properties are JVM-wide, so the server URL set by playBusinessAndEntertainment is
        // removed here by hand.
        System.clearProperty(SecurityConfig.NEWS_SERVER)
        // Empties both Flutter engine caches, so the next test's lookup of main finds only the
        // engine its own launcher created.
        FlutterEngineCache.getInstance().clear()
        FlutterEngineGroupCache.getInstance().clear()
    }

    /** A mono 8 kHz 16-bit WAV of a tone lasting [seconds]. */
    private fun wav(seconds: Double): ByteArray {
        // The sample count is 8000 per second of tone. For example, 1.0 s gives 8000 frames, which
        // is 16000 data bytes at two bytes each.
        val frames = (8000 * seconds).toInt()
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            // DataOutputStream writes big-endian, but RIFF fields are little-endian, so every int
            // goes through Integer.reverseBytes. The RIFF size counts the 36 header bytes after it
            // plus the data, for example 36 + 16000 = 16036 for one second.
            writeBytes("RIFF"); writeInt(Integer.reverseBytes(36 + frames * 2)); writeBytes("WAVEfmt ")
            writeInt(Integer.reverseBytes(16)); writeShort(0x0100); writeShort(0x0100)
            // A byte rate of 16000 is 8000 samples per second times two bytes per mono sample.
            writeInt(Integer.reverseBytes(8000)); writeInt(Integer.reverseBytes(16000)); writeShort(0x0200); writeShort(0x1000)
            writeBytes("data"); writeInt(Integer.reverseBytes(frames * 2))
            // Each sample is a 440 Hz sine at amplitude 8000, well inside the 16-bit range. It is
            // byte-swapped to little-endian before writeShort.
            repeat(frames) { writeShort(java.lang.Short.reverseBytes((8000 * Math.sin(it * 2 * Math.PI * 440 / 8000)).toInt().toShort()).toInt()) }
        }
        return bytes.toByteArray()
    }

    /** Starts the launcher and returns what Dart hears on NewsFlutterApi.playStatusChanged. */
    private fun startLauncher(): List<NewsPlayInfo> {
        // setup takes the activity through create, start and resume. The lines below rely on the
        // cache then holding an engine under main.
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val heard = mutableListOf<NewsPlayInfo>()
        // Registers as the Dart side of playStatusChanged. Each message is a one-element argument
        // list whose NewsPlayInfo is recorded, and an empty list is sent back as the void reply.
        BasicMessageChannel(
            FlutterEngineCache.getInstance()["main"]!!.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.news.NewsFlutterApi.playStatusChanged", NewsPlaybackHost.dartCodec
        ).setMessageHandler { message, reply -> heard += (message as List<*>)[0] as NewsPlayInfo; reply.reply(listOf<Any?>()) }
        // The returned list is live and keeps filling as later statuses arrive, so callers read it
        // only after pumping the host.
        return heard
    }

    /**
     * Sends the varargs as the pigeon argument list on a channel prefixed with dev.flutter.pigeon.
     * No reply is awaited.
     */
    private fun dartSends(channel: String, codec: MessageCodec<Any?>, vararg args: Any?) {
        val engine = FlutterEngineCache.getInstance()["main"]!!
        BasicMessageChannel(engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.$channel", codec).send(args.toList())
    }

    /**
     * With the news module on [server], the launcher starts and a new user agrees to the privacy policy (preview ends),
     * saves business and entertainment and plays; returns the phone and what Dart hears.
     */
    private fun playBusinessAndEntertainment(server: NewsReporterServer): Pair<NewsPlaybackHost, List<NewsPlayInfo>> {
        // Set first, so the URL is already in place whenever the news module reads it.
        System.setProperty(SecurityConfig.NEWS_SERVER, server.baseUrl())
        val phone = NewsPlaybackHost(app)
        this.phone = phone
        val heard = startLauncher()
        // Preview is entered and then left, and both happen before any category is saved.
        dartSends("nt_ear.NtEarNativeApi.setPreviewMode", NtEarNativeApi.codec, true)
        dartSends("nt_ear.NtEarNativeApi.setPreviewMode", NtEarNativeApi.codec, false)
        // Category ids 0 and 1 are the business and entertainment categories the helper saves.
        dartSends("news.NewsHostApi.save", NewsHostApi.codec, NewsCategorysModel(listOf(0L, 1L)))
        // Gives the app 3 seconds of pumped time to fetch the saved categories' news before play
        // is sent.
        phone.run(3000)
        dartSends("news.NewsHostApi.play", NewsHostApi.codec)
        // Pumps for up to 5 seconds, or until Dart has heard a PLAYING status.
        phone.run(5000) { heard.any { it.status == NewsPlayStatus.PLAYING } }
        return phone to heard
    }

    @Test
    fun playWithTwoSavedCategoriesPlaysTheirNewsFromTheServerAndDartHearsIt() {
        NewsReporterServer(0, "").use { server ->
            server.addNews(null, "News Reporter - Intro", wav(1.0), "audio/wav")
            server.addNews(2, "Markets rally", wav(2.0), "audio/wav")
            server.addNews(3, "Film festival opens", wav(2.0), "audio/wav")
            server.addNews(5, "Clinic hours extended", wav(2.0), "audio/wav")

            val (phone, heard) = playBusinessAndEntertainment(server)

            val playing = heard.first { it.status == NewsPlayStatus.PLAYING }
            // The 2000.0 ms duration matches the 2-second Markets rally WAV. startTime is copied
            // from the message itself because it depends on when playback began.
            assertEquals(NewsPlayInfo(NewsPlayStatus.PLAYING, 0, 2000.0, playing.startTime), playing)
            assertEquals("Markets rally", phone.player!!.currentMediaItem?.mediaMetadata?.title)
            assertEquals(
                listOf("News Reporter - Intro", "Markets rally", "Film festival opens"),
                (0 until phone.player!!.mediaItemCount).map { phone.player!!.getMediaItemAt(it).mediaMetadata.title }
            )
            // The download id is podcast_ followed by the article's server id, here 2 for Markets
            // rally.
            val downloaded = AudioDownloadHelper.getInstance(app).downloadManager.downloadIndex.getDownload("podcast_2")
            assertEquals(Download.STATE_COMPLETED, downloaded?.state)
        }
    }

    @Test
    fun aListWaitingForTheEndOfTheNewsIsLoadedIntoThePlayerWhenItEnds() {
        NewsReporterServer(0, "").use { server ->
            server.addNews(null, "News Reporter - Intro", wav(0.3), "audio/wav")
            server.addNews(2, "Markets rally", wav(0.3), "audio/wav")
            server.addNews(3, "Film festival opens", wav(0.3), "audio/wav")
            val (phone) = playBusinessAndEntertainment(server)

            // The repository's list waits for the news that plays now to end, then goes to the player from its start.
            NewsRepository.waitingRefreshList = NewsRepository.currentPodcast.value.podcast
            // The 0.3 s clips let the current item end well within the 5 seconds pumped.
            phone.run(5000) { NewsRepository.waitingRefreshList == null }
            val news = NewsMediaController.getInstance(app)
            phone.run(3000) { news.getController()?.playbackState == Player.STATE_READY }

            assertEquals(listOf("News Reporter - Intro", "Markets rally", "Film festival opens"),
                news.getController()?.run { (0 until mediaItemCount).map { getMediaItemAt(it).mediaMetadata.title } })
            // After the reload the controller stands ready on the first item, not where the old
            // playback was.
            assertEquals(0 to Player.STATE_READY, news.getController()?.run { currentMediaItemIndex to playbackState })
        }
    }

    @Test
    fun theSameNewsLoadedAgainKeepTheirDownloads() {
        NewsReporterServer(0, "").use { server ->
            server.addNews(null, "News Reporter - Intro", wav(0.3), "audio/wav")
            server.addNews(2, "Markets rally", wav(0.3), "audio/wav")
            server.addNews(3, "Film festival opens", wav(0.3), "audio/wav")
            val (phone) = playBusinessAndEntertainment(server)
            val downloads = AudioDownloadHelper.getInstance(app).downloadManager.downloadIndex
            // Waits for the article download to complete on Wi-Fi first, so the final check shows
            // the reload kept it rather than that it never finished.
            phone.run(3000) { downloads.getDownload("podcast_2")?.state == Download.STATE_COMPLETED }
            // The phone leaves Wi-Fi for mobile data, where the news downloads nothing.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val mobile = ShadowNetworkCapabilities.newInstance()
            shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Replaces the active network's capabilities with cellular plus internet, so the app
            // now sees mobile data.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, mobile)

            // The same list waits for the end of the news and is loaded into the player again.
            NewsRepository.waitingRefreshList = NewsRepository.currentPodcast.value.podcast
            phone.run(5000) { NewsRepository.waitingRefreshList == null }
            // An extra second lets any change to downloads that the reload sets off take effect
            // before the check.
            phone.run(1000)

            assertEquals(Download.STATE_COMPLETED, downloads.getDownload("podcast_2")?.state)
        }
    }

    @Test
    fun aSkipPlaysItsDownloadedDialogWhenTheServerIsGone() {
        NewsReporterServer(0, "").use { server ->
            server.addNews(null, "News Reporter - Intro", wav(0.3), "audio/wav")
            // The 6-second article is still playing when the skip is issued below.
            server.addNews(2, "Markets rally", wav(6.0), "audio/wav")
            server.addNews(3, "Film festival opens", wav(0.3), "audio/wav")
            // A skip dialog's audio, in no category that the user saves.
            server.addNews(8, "Skip dialog", wav(0.5), "audio/wav")
            val (phone) = playBusinessAndEntertainment(server)
            // Every online dialog that a skip of the last article can pick is downloaded.
            val downloads = AudioDownloadHelper.getInstance(app).downloadManager
            // Covers the indices a skip of the last article can choose: onlineLastCount entries
            // starting at lastStartIndex.
            val dialogs = DialogsManager.getInstance(app).run { lastStartIndex until lastStartIndex + onlineLastCount }
            // Each download id is skip_last_ plus its index, and all of them fetch the server's
            // audio/4.wav.
            dialogs.forEach { downloads.addDownload(DownloadRequest.Builder("skip_last_$it", Uri.parse(server.baseUrl() + "audio/4.wav")).build()) }
            downloads.resumeDownloads()
            // Waits until the manager has nothing queued or running, then closes the server so
            // only the downloaded copies can play.
            phone.run(5000) { downloads.isIdle && downloads.currentDownloads.isEmpty() }
            server.close()

            val skip = SkipDialogHelper.getInstance(app)
            // Skipping forward through the media controller is what sets off the skip dialog.
            NewsMediaController.getInstance(app).getController()!!.seekToNext()
            // First waits for the dialog to start, then up to 10 seconds for it to finish and
            // clear the flag.
            phone.run(1000) { skip.skipTriggered }
            phone.run(10000) { !skip.skipTriggered }

            // skipPlayer is private, so it is read by reflection to see how the dialog's playback
            // ended.
            val dialog = SkipDialogHelper::class.java.getDeclaredField("skipPlayer").apply { isAccessible = true }.get(skip) as ExoPlayer
            // Ended with no error while the server is closed means the dialog played from its
            // download.
            assertEquals(Player.STATE_ENDED to null, dialog.playbackState to dialog.playerError?.errorCodeName)
        }
    }

    @Test
    fun playWithNoSavedCategoryAnswersIdle() {
        val heard = startLauncher()

        // An empty category list is saved before play, so there is nothing to fetch.
        dartSends("news.NewsHostApi.save", NewsHostApi.codec, NewsCategorysModel(listOf()))
        dartSends("news.NewsHostApi.play", NewsHostApi.codec)

        assertEquals(listOf(NewsPlayInfo(NewsPlayStatus.IDLE)), heard)
    }
}
