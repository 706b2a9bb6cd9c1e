/*
 * Runs news podcast playback as a Media3 session service: one ExoPlayer is wrapped in a
 * ForwardingPlayer, and that wrapper is what the MediaSession and its controllers see. The wrapper
 * sends skip-to-next through SkipDialogHelper, which pauses playback and shows a confirmation; the
 * helper's completion callback then advances the real ExoPlayer. Start intents can jump to a given
 * item and position and bring up the notification. A player listener tears the session down when
 * playback ends. Browser binds can trigger a news request and set up NewsMediaController.
 */
package com.taltato.news_service.playservice

import android.Manifest.permission
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.service.media.MediaBrowserService

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.taltato.news_service.R
import com.taltato.news_service.bean.NewsState
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.network.skipdialog.SkipDialogHelper
import com.taltato.news_service.track.NewsReporterEventTrack
import com.taltato.news_service.util.NewsServiceDebugUtil
import com.taltato.news_service.util.NewsUtil

import kotlinx.coroutines.launch

/**
 * Media session service that plays the news podcast.
 */
class NewsPodcastPlaybackService : MediaSessionService() {
    /**
     * Set in onCreate before the player is built, because the player's media source factory comes
     * from this helper.
     */
    private lateinit var downloadHelper: AudioDownloadHelper
    private lateinit var newsMediaController: NewsMediaController
    internal lateinit var skipDialogHelper: SkipDialogHelper
    /**
     * Assigned together with forwardingPlayer in initializeSessionAndPlayer; both stay null until
     * then.
     */
    internal var mediaSession: MediaSession? = null
    internal var forwardingPlayer: ForwardingPlayer? = null

    private inner class MediaSessionServiceListener : Listener {
        /**
         * Media3 calls this when the system refuses to start the service in the foreground. A
         * plain notification is posted instead, but only below Android 13 or when
         * POST_NOTIFICATIONS is granted; otherwise nothing is shown.
         */
        override fun onForegroundServiceStartNotAllowedException() {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        checkSelfPermission(permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED)
            ) {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(this@NewsPodcastPlaybackService)
                // The channel must exist before notify, or the notification is not shown on
                // channel-based Android versions.
                ensureNotificationChannel(notificationManagerCompat)
                val builder =
                    NotificationCompat.Builder(
                        this@NewsPodcastPlaybackService, CHANNEL_ID
                    )
                        .setSmallIcon(androidx.media3.session.R.drawable.media3_notification_small_icon)
                        .setContentTitle(getString(R.string.notification_content_title))
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(getString(R.string.notification_content_text))
                        )
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                val pendingIntent = backStackedActivity
                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent)
                }
                val notification = builder.build()
                notificationManagerCompat.notify(NOTIFICATION_ID, notification)
            }
        }
    }

    /**
     * The helpers must be assigned before initializeSessionAndPlayer, since the player uses
     * downloadHelper and the wrapper's init block uses skipDialogHelper; the listener is installed
     * only after the session exists.
     */
    override fun onCreate() {
        NewsServiceDebugUtil.d(TAG, "onCreate")
        super.onCreate()
        downloadHelper = AudioDownloadHelper.getInstance(applicationContext)
        skipDialogHelper = SkipDialogHelper.getInstance(applicationContext)
        newsMediaController = NewsMediaController.getInstance(applicationContext)
        initializeSessionAndPlayer()
        setListener(MediaSessionServiceListener())
    }

    /**
     * Guarded on forwardingPlayer, so a second call does not build a second player or session.
     */
    private fun initializeSessionAndPlayer() {
        NewsServiceDebugUtil.d(TAG, "initializeSessionAndPlayer")
        if (forwardingPlayer == null) {
            // The player manages audio focus itself but does not pause when audio becomes noisy,
            // such as when headphones are unplugged.
            val exoPlayer =
                ExoPlayer.Builder(this)
                    .setAudioAttributes(AudioAttributes.DEFAULT,  /* handleAudioFocus= */
                        true)
                    .setHandleAudioBecomingNoisy( /* handleAudioBecomingNoisy= */
                        false)
                    .setMediaSourceFactory(downloadHelper.mediaSourceFactory)
                    .build()
            exoPlayer.addAnalyticsListener(EventLogger())
            // playerListener is lazy, so this call creates it; it reads forwardingPlayer, which is
            // assigned a few lines later.
            exoPlayer.addListener(playerListener)
            val forwardingPlayer = createForwardingPlayer(exoPlayer)
            val mediaSession = MediaSession.Builder(this, forwardingPlayer).setCallback(
                NewsPodcastSessionCallback()
            ).setId(SESSION_ID).build()
            this.forwardingPlayer = forwardingPlayer
            this.mediaSession = mediaSession
        }
    }

    /**
     * The returned wrapper lets play and seekToNext defer to the skip dialog while it is active.
     */
    private fun createForwardingPlayer(player: ExoPlayer): ForwardingPlayer {
        return object : ForwardingPlayer(player) {

            private val exoPlayer = player

            init {
                // The callback uses the wrapped ExoPlayer directly, not this wrapper. That skips
                // the overridden seekToNext and play, whose skipTriggered checks would otherwise
                // block the advance after the dialog finishes.
                skipDialogHelper.setSkipCompleteCallback {
                    NewsServiceDebugUtil.d(TAG, "Skip dialog play complete, seek to next")
                    exoPlayer.seekToNext()
                    player.play()
                }
            }

            /**
             * While a skip dialog is active, play requests from controllers are ignored.
             */
            override fun play() {
                if (skipDialogHelper.skipTriggered) {
                    NewsServiceDebugUtil.i(TAG, "Skip dialog is playing, forbidden play")
                    return
                }
                super.play()
            }

            override fun seekToPrevious() {
                NewsServiceDebugUtil.d(
                    TAG,
                    "seekToPrevious index: " + exoPlayer.previousMediaItemIndex
                )
                super.seekToPrevious()
            }

            override fun seekToNext() {
                // The intro is found by matching its metadata title exactly against TITLE_INTRO.
                val isIntro = mediaMetadata.title == TITLE_INTRO
                // True for the item just before the final one. For example, with 5 items, index 3
                // gives 3 == 5 - 2.
                val isLastArticle = currentMediaItemIndex == mediaItemCount - 2

                if (skipDialogHelper.skipTriggered) {
                    NewsServiceDebugUtil.i(TAG, "Skip dialog is playing, forbidden seekToNext")
                    return
                }

                // Skip directly on Intro.
                if (isIntro) {
                    NewsServiceDebugUtil.i(TAG, "Skip dialog on intro, seekToNext directly")
                    super.seekToNext()
                    return
                }

                NewsServiceDebugUtil.d(
                    TAG,
                    "seekToNext currentMediaItemIndex: " + currentMediaItemIndex + " isLastArticle: " + isLastArticle
                )
                // Pause current and show skip confirm dialog
                pause()
                // The helper receives the item count and whether this is the last article. The
                // actual advance for other articles happens later, in the completion callback set
                // in the init block.
                skipDialogHelper.skipActionTriggered(mediaItemCount, isLastArticle)

                // Skip directly on last article
                if (isLastArticle) {
                    // Seeking to the end of the next item lets the player reach STATE_ENDED right
                    // away instead of playing that item, while the skip dialog is still shown.
                    // Until the next item is prepared its length is unknown, and the current
                    // item's length is used instead.
                    val nextIndex = nextMediaItemIndex
                    val nextDuration =
                        currentTimeline.getWindow(nextIndex, Timeline.Window()).durationMs
                    seekTo(nextIndex, if (nextDuration != C.TIME_UNSET) nextDuration else duration)
                }
            }
        }
    }

    @Suppress("PlatformExtensions")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NewsServiceDebugUtil.d(
            TAG,
            "onStartCommand action: " + intent?.action + ", extras: " + intent?.extras.toString()
        )
        // A missing extra reads as 0, so the first item and position 0 are the defaults.
        val podcastId = intent?.extras?.getInt(EXTRA_PODCAST_INDEX) ?: 0
        NewsServiceDebugUtil.d(TAG, "onStartCommand action: " + intent?.action + ", podcastId: " + podcastId)
        val startProgress = intent?.extras?.getLong(EXTRA_PODCAST_START_PROGRESS) ?: 0L
        NewsServiceDebugUtil.d(TAG, "onStartCommand action: " + intent?.action + ", startProgress: " + startProgress)

        when (intent?.action) {
            "com.taltato.hearthstone.action.PLAY_PODCAST" -> {
                val isPlaying = forwardingPlayer?.isPlaying
                val itemCount = forwardingPlayer?.mediaItemCount
                NewsServiceDebugUtil.d(TAG, "Player state isPlaying: $isPlaying itemCount: $itemCount")
                forwardingPlayer?.let { player ->
                    // Ensure the player is paused and has items
                    if (player.isPlaying || player.mediaItemCount <= 0) return@let
                    val index = intent?.extras?.getInt(EXTRA_PODCAST_INDEX) ?: 0
                    val startProgress = intent?.extras?.getLong(EXTRA_PODCAST_START_PROGRESS) ?: 0L
                    // prepare comes before the seek so that an idle player can load the target
                    // item. With playWhenReady set, playback starts once the item is ready.
                    player.prepare()
                    // Seek to specified podcast and start playing
                    player.seekTo(index, startProgress)
                    player.playWhenReady = true
                    NewsServiceDebugUtil.d(TAG, "Player seek to: $index; ${player.currentMediaItem?.mediaId}")
                    mediaSession?.apply {
                        // Make sure the session is added and its notification is shown.
                        if (!isSessionAdded(this)) {
                            // Adding the session lets the base service manage it. Together with
                            // onUpdateNotification(…, true), this asks the service to show the
                            // playback notification and start in the foreground.
                            addSession(this)
                        }
                        onUpdateNotification(this, true)
                    }
                    // START_REDELIVER_INTENT tells the system to redeliver this intent if the
                    // process is killed, so the seek and play run again.
                    return START_REDELIVER_INTENT
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Every controller gets the same session, which is null if the player was never initialised.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        NewsServiceDebugUtil.d(TAG, "onGetSession; " + controllerInfo.connectionHints)
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // If the app's task is swiped away, the service stops only when playback is not meant to
        // continue or nothing is queued; otherwise it keeps playing.
        val player = mediaSession?.player ?: return
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    /**
     * Order matters here: the skip helper is released first, then the session, then the underlying
     * player it wrapped, then the service listener.
     */
    override fun onDestroy() {
        skipDialogHelper.release()
        backStackedActivity?.let { pendingIntent -> mediaSession?.setSessionActivity(pendingIntent) }
        mediaSession?.release()
        mediaSession?.player?.release()
        clearListener()
        super.onDestroy()
        NewsServiceDebugUtil.d(TAG, "onDestroy release mediaSession")
    }

    /**
     * Creates the channel only once; later calls find it and return early.
     */
    private fun ensureNotificationChannel(notificationManagerCompat: NotificationManagerCompat) {
        if (notificationManagerCompat.getNotificationChannel(CHANNEL_ID) != null) {
            return
        }
        val channel =
            NotificationChannel(
                CHANNEL_ID,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        notificationManagerCompat.createNotificationChannel(channel)
    }

    private val backStackedActivity: PendingIntent?
        get() {
            return null
        }

    private val playerListener: Player.Listener by lazy {
        object : Player.Listener {
            /**
             * Only STATE_ENDED is acted on; every other state is just logged.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                val mediaId = forwardingPlayer?.currentMediaItem?.mediaId
                NewsServiceDebugUtil.d(
                    TAG, "onPlaybackStateChanged mediaId: $mediaId playbackState: $playbackState"
                )
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        var mediaSession = mediaSession
                        val itemCount = forwardingPlayer?.mediaItemCount ?: 0
                        // When the queue is empty the session is treated as null. The service is
                        // then not stopped here, but skip counts are still reset.
                        mediaSession = if (itemCount == 0) null else mediaSession
                        mediaSession?.apply {
                            // Removing the session and updating the notification with false lets
                            // the service leave the foreground before stopSelf.
                            if (isSessionAdded(this)) {
                                removeSession(this)
                            }
                            onUpdateNotification(this, false)
                            stopSelf()
                        }
                        skipDialogHelper.resetSkipTimes()
                    }

                    else -> {
                        // No-op
                    }
                }
            }
        }
    }

    /**
     * Runs on every bind and logs the repository's podcast list and the controller. The extra
     * setup applies only to binds for the MediaBrowserService interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        NewsServiceDebugUtil.d(
            TAG, "onBind, intent: " + intent?.toString()
                    + "; NewsRepository.currentPodcast.value.podcast: "
                    + NewsRepository.currentPodcast.value.podcast
                    + "; controller: " + newsMediaController.getController()
        )
        NewsServiceDebugUtil.d(
            TAG,
            "onBind, NewsRepository.currentPodcast.value.podcast: " + NewsRepository.currentPodcast.value.podcast
        )
        NewsServiceDebugUtil.d(TAG, "onBind, controller: " + newsMediaController.getController())

        if (intent?.action == MediaBrowserService.SERVICE_INTERFACE) {
            // The "is_active" event is reported only when the repository state equals the UNREAD
            // ordinal. The report runs in the IO scope, so onBind does not wait for it.
            if (NewsRepository.tempCurrentState == NewsState.UNREAD.ordinal) {
                NewsUtil.IO_SCOPE.launch {
                    NewsReporterEventTrack.trackNewsEvents(
                        this@NewsPodcastPlaybackService, "is_active", false
                    )
                }
            }
            // Create the controller if it does not exist yet
            if (newsMediaController.getController() == null) {
                NewsUtil.IO_SCOPE.launch {
                    // The list is read before any request is started, and this same list is the
                    // one passed to ensureControllerInit below.
                    val podcastList = NewsRepository.currentPodcast.value.podcast
                    if (podcastList.isEmpty()) {
                        NewsServiceDebugUtil.d(TAG, "Request news")
                        val selectedCategories = NewsRepository.getSelectedCategories(applicationContext)
                        val todayDateFormat = NewsUtil.getTodayDateFormat()
                        NewsRepository.startRequestGetNewsTask(
                            applicationContext,
                            false,
                            false,
                            selectedCategories,
                            todayDateFormat
                        )
                    }

                    NewsServiceDebugUtil.d(TAG, "init controller")
                    newsMediaController.ensureControllerInit("news", false, podcastList)
                }
            }
        }

        return super.onBind(intent)
    }

    companion object {
        /**
         * Set on the MediaSession as its id.
         */
        private const val SESSION_ID = "com.taltato.hearthstone.PODCAST_SESSION"
        private const val TAG = "PlaybackService"
        private const val CHANNEL_ID = "podcast_session_notification_channel_id"
        /**
         * Used only by the notification posted when foreground start is not allowed, so reposting
         * it replaces the earlier one.
         */
        private const val NOTIFICATION_ID = 2804

        const val EXTRA_PODCAST_INDEX = "com.taltato.hearthstone.intent.extra.PODCAST_INDEX"
        const val EXTRA_PODCAST_START_PROGRESS =
            "com.taltato.hearthstone.intent.extra.PODCAST_START_PROGRESS"

        /**
         * Must match the intro item's metadata title exactly for seekToNext to skip it without the
         * dialog.
         */
        const val TITLE_INTRO = "News Reporter - Intro"
    }
}
