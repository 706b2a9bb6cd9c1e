/*
 * Measures two custom views against given MeasureSpecs and checks the resulting size, without
 * attaching them to a window.
 */
package com.taltato.base.wiget

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Custom views measure within what their parent allows, and are not left at zero size. */
@RunWith(RobolectricTestRunner::class)
class WigetMeasureTest {

    @Test
    fun adaptableTextWithPaddingFitsAnExactSize() {
        val view = HighlyAdaptableTextView(RuntimeEnvironment.getApplication())
        view.setPadding(8, 8, 8, 8)
        // With EXACTLY 300 × 100, the 8 px padding on each side must not move the measured size
        // off the exact spec.
        view.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        )
        assertEquals(300, view.measuredWidth)
        assertEquals(100, view.measuredHeight)
    }

    @Test
    fun frequencyViewWrappingItsContentIsNotZeroSized() {
        val view = FrequencyView(RuntimeEnvironment.getApplication())
        // These are AT_MOST bounds, as a wrap_content parent gives. No content is set, yet the
        // view must measure above zero in both directions.
        view.measure(
            MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(120, MeasureSpec.AT_MOST)
        )
        assertTrue(view.measuredWidth > 0 && view.measuredHeight > 0)
    }
}
