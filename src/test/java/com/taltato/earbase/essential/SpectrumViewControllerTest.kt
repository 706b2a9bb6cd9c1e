/*
 * Drives SpectrumViewController on a SpectrumView set as a bare activity's content, advancing the
 * main looper's clock in steps of UPDATE_MS. A level of 0 leaves the meter idle, the first
 * non-zero level starts it, and stopRecord stops new bars.
 */
package com.taltato.earbase.essential

import android.app.Activity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J22: the level meter of the recording screen draws one bar per 50 ms once a voice is heard. */
@RunWith(RobolectricTestRunner::class)
class SpectrumViewControllerTest {

    @Test
    fun firstVoiceStartsTheMeterAndStopEndsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SpectrumView(activity)
        activity.setContentView(view)
        val controller = SpectrumViewController(view)
        // Level 0 starts nothing: the controller is not recording and the view has no bars.
        controller.updateVolumeLevel(0)
        assertFalse(controller.isRecording)
        assertTrue(controller.view.volumeDataList.isEmpty())

        controller.updateVolumeLevel(70)
        assertTrue(controller.view.isPlaying())
        ShadowLooper.idleMainLooper(2 * SpectrumViewController.UPDATE_MS, TimeUnit.MILLISECONDS)
        // Three bars after two intervals: one for the arriving level and one per UPDATE_MS, the
        // first holding 70.
        assertEquals(3, controller.view.volumeDataList.size)
        assertEquals(70, controller.view.volumeDataList.first().level)

        controller.stopRecord()
        ShadowLooper.idleMainLooper(5 * SpectrumViewController.UPDATE_MS, TimeUnit.MILLISECONDS)
        // Five more intervals after stopRecord add no bar, so the count stays at 3.
        assertEquals(3, controller.view.volumeDataList.size)
    }
}
