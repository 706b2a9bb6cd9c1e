/*
 * Lays out an EQDragView at 600 × 600 px, gives it three bands and feeds it touches through
 * dispatchTouchEvent. It then checks isDragging, the listener's reports and each band's gain.
 */
package com.taltato.base.wiget.radar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The simple-EQ radar: dragging a band point sets that band's gain and reports it on release. */
@RunWith(RobolectricTestRunner::class)
class EQDragViewTest {

    /**
     * The down time and event time are both now, and the meta state is 0.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun dragMidToTheRimGivesFullGainAndReportsOnRelease() {
        val view = EQDragView(RuntimeEnvironment.getApplication())
        view.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 600, 600)
        val bands = arrayListOf(EQLabelItem("Bass", 0f, 0), EQLabelItem("Mid", 0f, 1), EQLabelItem("Treble", 0f, 2))
        view.setRadarList(bands)
        val reported = mutableListOf<Pair<Int, Int>>()
        view.setChangeListener(object : OnEQChangeListener {
            override fun onChange(index: Int, value: Int) {
                reported.add(index to value)
            }
        })

        // Gain 0 is progress 6 of 12: the mid point sits halfway up its (vertical) axis.
        val radius = 300f - 12f * view.resources.displayMetrics.density
        // The rim is 12 dp in from the edge, so the radius is 300 px minus 12 dp. At density 1
        // that is 288, and halfway up from the centre is y = 300 − 144 = 156.
        touch(view, MotionEvent.ACTION_DOWN, 300f, 300f - radius / 2)
        assertTrue(view.isDragging)
        // y 0 is beyond the rim, which is at y 12 at density 1, so the point stops at the rim:
        // progress 12.
        touch(view, MotionEvent.ACTION_MOVE, 300f, 0f)
        touch(view, MotionEvent.ACTION_UP, 300f, 0f)

        assertFalse(view.isDragging)
        // Exactly one report, holding the band index and the progress.
        assertEquals(listOf(1 to 12), reported)
        // Gain is progress minus 6, so 12 gives 6; the bass band is not touched.
        assertEquals(6f, bands[1].gain)
        assertEquals(0f, bands[0].gain)
    }

    @Test
    fun touchAwayFromEveryPointIsNotADrag() {
        val view = EQDragView(RuntimeEnvironment.getApplication())
        // The view is laid out but never measured.
        view.layout(0, 0, 600, 600)
        view.setRadarList(listOf(EQLabelItem("Bass", 0f, 0), EQLabelItem("Mid", 0f, 1), EQLabelItem("Treble", 0f, 2)))
        // The bottom-left corner is far from every band point.
        touch(view, MotionEvent.ACTION_DOWN, 5f, 595f)
        assertFalse(view.isDragging)
    }
}
