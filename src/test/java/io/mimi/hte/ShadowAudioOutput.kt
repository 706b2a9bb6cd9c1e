/*
 * A Robolectric shadow that adds fixed primary-output answers, 48000 Hz and 256 frames, to the
 * AudioSystem shadow it extends, so every run reads the same output properties.
 */
package io.mimi.hte

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's primary audio output, which AudioManager's output properties report. It extends
 * Robolectric's own AudioSystem shadow, whose sample-rate bounds AudioRecord and AudioFormat check.
 */
@Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
class ShadowAudioOutput : org.robolectric.shadows.ShadowAudioSystem() {
    companion object {
        @JvmStatic @Implementation fun getPrimaryOutputSamplingRate(): Int = 48000
        @JvmStatic @Implementation fun getPrimaryOutputFrameCount(): Int = 256
    }
}
