/*
 * Maps integer codes 0 to 3 onto playback states; ofRaw returns null for any unknown code.
 */
package com.taltato.generate

enum class PlayState(val raw: Int) {
    NONE(0),
    STOPPED(1),
    PAUSED(2),
    PLAYING(3);

    companion object {
        fun ofRaw(raw: Int): PlayState? {
            return values().firstOrNull { it.raw == raw }
        }
    }
}
