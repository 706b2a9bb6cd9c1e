/*
 * Tracks one app's media session. Each playback change updates the shared MediaSessionService
 * state: the current-playing entry and this app's entry in mediaSessions. The change then reaches
 * the listener at once if the state differs or 500 ms have passed; an unchanged state is instead
 * reported after a trailing delay. The latest metadata is cached and pushed with each reported
 * state. Stopped events from the news package start a throttled news sync, and a destroyed session
 * hands this callback back to the service.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.taltato.base.util.Logger
import com.taltato.generate.MediaSessionApp
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.magicbutton.constant.Constants
import com.taltato.magicbutton.util.MediaUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewMediaControllerCallback(private val sessionApp: MediaSessionApp) : MediaControllerCompat.Callback() {

    /**
     * State and time of the last report sent to the listener; the zero starting time means the
     * first event always falls outside the debounce window.
     */
    var lastState: Int = 0
    var lastUpdateTime: Long = 0
    val debounceTime = 500L
    /**
     * Pending deferred report; every new event cancels it, so only the latest deferred report can
     * run.
     */
    var debounceHandler: Job? = null
    var lastPendingState: PlaybackStateCompat? = null
    var newApp: MediaSessionApp? = null
    /**
     * Last metadata seen by onMetadataChanged, resent after every reported state change.
     */
    var metadataCompat: MediaMetadataCompat? = null

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        super.onPlaybackStateChanged(state)
        state?.let {
            val app = sessionApp
            val currentTime = System.currentTimeMillis()
            MediaSessionService.updateCurrentPlaying(app.packageName, it)

            // Rebuilds the app record with the channel derived from the new state, then the map
            // swaps it into the shared list by package name; a null list stays null.
            newApp = app.copy(state = MediaUtils.playbackStateToChannel(it.state))
            MediaSessionService.mediaSessions = MediaSessionService.mediaSessions?.map {
                if (it.packageName == app.packageName) (newApp ?: it) else it
            }

            Logger.d("MediaSessionService: newApp=${newApp?.packageName}, appState:${newApp?.state}, state=${it.state} }")

            // Example: PLAYING reported at t=0, then PLAYING again at t=200 falls in the window,
            // so it is reported near t=700 unless another event cancels it; PAUSED at t=200 would
            // be reported at once.
            if (lastState == it.state && currentTime - lastUpdateTime < debounceTime) {
                // Same state repeated within the debounce window: report it once the window has passed
                lastPendingState = it
                debounceHandler?.cancel()

                debounceHandler = XBluetoothManager.get().mainScope.launch {
                    delay(debounceTime)
                    if (lastPendingState != null) {
                        // The deferred report becomes the new baseline for later debounce checks.
                        lastState = it.state
                        lastUpdateTime = System.currentTimeMillis()
                        MediaSessionService.listener?.onPlayStateChange(newApp ?: app, it)

                        metadataCompat?.let {
                            XBluetoothManager.get().mainScope.launch {
                                MediaSessionService.updateMediaMetadataAsync(newApp ?: app, it)
                            }
                        }

                        lastPendingState = null
                    }

                }
            } else {
                // A changed or late state supersedes any deferred report and is sent straight
                // away.
                debounceHandler?.cancel()
                lastPendingState = null
                lastState = it.state
                lastUpdateTime = System.currentTimeMillis()
                MediaSessionService.listener?.onPlayStateChange(newApp ?: app, it)

                metadataCompat?.let {
                    XBluetoothManager.get().mainScope.launch {
                        MediaSessionService.updateMediaMetadataAsync(newApp ?: app, it)
                    }
                }
            }

            // Stopped events from this package trigger a news sync at most once per
            // MediaSessionService.newsSyncDebounceTime, shared across all callbacks.
            if (it.state == PlaybackStateCompat.STATE_STOPPED && app.packageName == Constants.Nothing_NEWS_PACKAGE) {
                // Compares against the time captured on entry but stores a fresh timestamp.
                if (currentTime - MediaSessionService.lastNewsSyncTime >= MediaSessionService.newsSyncDebounceTime) {
                    MediaSessionService.lastNewsSyncTime = System.currentTimeMillis()
                    XBluetoothManager.get().mainScope.launch {
                        MediaSessionService.syncNewsState(app)
                    }
                }
            }
        }
    }

    override fun onSessionDestroyed() {
        super.onSessionDestroyed()
        Logger.d("MediaSessionService onSessionDestroyed: ${newApp?.packageName}")
        // Hands this instance to the service so it can be dropped from its bookkeeping.
        MediaSessionService.removeDestroyedCallback(this)
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        super.onMetadataChanged(metadata)
        val title = metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        Logger.d("onMetadataChanged state1 title:$title, ${newApp?.packageName}")
        // Cached before pushing so later state reports resend it; null metadata clears the cache
        // and is still pushed.
        metadataCompat = metadata
        XBluetoothManager.get().mainScope.launch {
            MediaSessionService.updateMediaMetadataAsync(newApp ?: sessionApp, metadata)
        }
    }

}
