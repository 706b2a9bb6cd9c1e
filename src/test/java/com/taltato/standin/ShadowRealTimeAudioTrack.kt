/*
 * Advances the reported playback head by the elapsed clock time multiplied by the sample rate
 * while the track plays, never past the position the base shadow reports, and starts again from
 * zero on flush.
 */
package com.taltato.standin

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The phone's audio output for media playback: Robolectric's AudioTrack counts each written frame
 * as played at once, so a player would run through its audio in no time; this one plays the
 * written frames at the track's sample rate on the (Robolectric) clock while the track plays.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0.0
    private var last = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        // The first call only records the time. After that, at 48000 Hz, 10 ms of playing adds 480
        // frames, and a paused or stopped track adds nothing.
        if (last >= 0 && track.playState == AudioTrack.PLAYSTATE_PLAYING) {
            played += (now - last) * track.sampleRate / 1000.0
        }
        last = now
        // Capping at the base position keeps the head from passing the frames actually written.
        played = minOf(played, super.getPlaybackHeadPosition().toDouble())
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        // Flushing drops the frames counted so far, so the head starts again from zero.
        played = 0.0
    }
}
