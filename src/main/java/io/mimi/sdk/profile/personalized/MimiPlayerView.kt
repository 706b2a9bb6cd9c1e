package io.mimi.sdk.profile.personalized

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiViewPlayerBinding
import io.mimi.sdk.profile.personalized.media.MimiPlayer
import io.mimi.sdk.ux.util.UiUtils

class MimiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val log by Log
    private val playerBinding = MimiViewPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * No player is built in the layout editor, so every player call below goes through a null
     * check.
     */
    private var mimiPlayer: MimiPlayer? = if (isInEditMode) {
        null
    } else {
        createPlayer()
    }

    private fun createPlayer(): MimiPlayer =
        MimiPlayer(context.applicationContext).apply {
            setRepeat()
            playWhenReady()
            // When playback ends, the button icon is refreshed; isPlaying itself is left
            // unchanged.
            onMediaEnded = {
                setPlayerButtonState()
            }
            // On a player error, the state resets to stopped so the next tap starts playback
            // again.
            onError = {
                stopAudio()
            }
        }

    private val playingFileName = "example_audio.mp3"

    // Store the callback function for play/pause button state
    private var playerOnPlaySelected: (Boolean) -> Unit = {}
    // Define playing status
    private var isPlaying = false

    // Set up the view once it is attached to the window
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mimiPlayer == null && !isInEditMode) {
            mimiPlayer = createPlayer()
        }
        setupView()
    }

    /** Releases the player when the view is detached */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is released and nulled; it is rebuilt when the view is attached again.
        isPlaying = false
        mimiPlayer?.release()
        mimiPlayer = null
    }

    /**
     * Set the callback for when the play/pause button is clicked.
     * @param onPlaySelected Callback function that will be invoked with true if playing, false if stopped
     */
    fun setOnPlaySelected(onPlaySelected: ((Boolean) -> Unit) = {}) {
        this.playerOnPlaySelected = onPlaySelected
    }

    /**
     * Runs on every attach, so the tap listener is set again and the icon is resynced with
     * isPlaying.
     */
    private fun setupView() = with(playerBinding) {
        setPlayerButtonState().also {
            with(UiUtils) {
                mimiPlayPauseBtn.onTap {
                    // isPlaying is flipped before the callback, so the callback receives the new
                    // state.
                    if (isPlaying) {
                        stopAudio()
                    } else {
                        playAudio()
                    }
                    // Invoke callback with the new state: true if now playing, false if stopped
                    playerOnPlaySelected.invoke(isPlaying)
                    // Update button state
                    setPlayerButtonState()
                    log.d("PlayPause Tapped")
                }
            }
        }
    }

    private fun setPlayerButtonState() {
        playerBinding.mimiPlayPauseBtn.setImageResource(
            if (isPlaying) {
                R.drawable.mimi_ic_small_media_pause
            } else {
                R.drawable.mimi_ic_small_media_play
            }
        )
    }

    private fun playAudio() {
        isPlaying = true
        mimiPlayer?.playAsset(playingFileName)
    }

    /**
     * Public so the host can stop playback; isPlaying is cleared even when the player is already
     * released.
     */
    fun stopAudio() {
        isPlaying = false
        mimiPlayer?.stop()
    }

    fun handlePersonalizationEnabled(isEnabled: Boolean) {
        playerBinding.mimiPlayerDescription.text = context.getString(
            if (isEnabled) {
                R.string.mimi_audio_player_description_after
            } else {
                R.string.mimi_audio_player_description_before
            }
        )
    }
}
