/*
 * Fills BatterySmallContainerView with a list of CustomBattery entries, then checks the cell it
 * shows, through its content description, and the MAC passed to the click consumer.
 */
package com.taltato.cardwidget.battery.view

import android.content.Context
import android.view.View
import com.taltato.cardwidget.R
import com.taltato.commBase.battery.CustomBattery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J26: the battery card shows the earbuds before the phone, as one level for the pair. */
@RunWith(RobolectricTestRunner::class)
class BatterySmallContainerViewTest {

    @Test
    fun earbudsComeFirstWithTheLowerBudAndAClickNamesThem() {
        val view = BatterySmallContainerView(RuntimeEnvironment.getApplication() as Context)
        var clicked: String? = null
        // The consumer receives a pair whose second element is the clicked device's MAC.
        view.setClickEventConsumer { clicked = it.second }

        // The phone comes first in the list and is active, yet the earbuds are the ones shown.
        view.setBatteryInfo(
            arrayListOf(
                CustomBattery("PHONE-MAC", "Phone", "PHONE", mainBattery = 80, isActive = true),
                CustomBattery("2C:BE:EB:00:00:01", "Ear", "NOTHINGX_DEVICE", leftBattery = 40, rightBattery = 60),
            )
        )

        val cell = view.requireViewById<View>(R.id.battery_small_view)
        // 40 is the lower of left 40 and right 60, and the text ends with a space.
        assertEquals("Ear battery 40% ", cell.contentDescription.toString())
        // The click goes to battery_container, not to the cell.
        view.requireViewById<View>(R.id.battery_container).performClick()
        assertEquals("2C:BE:EB:00:00:01", clicked)
    }

    @Test
    fun devicesWhoseLevelsAreNotYetKnownStillShowTheFirstOne() {
        val view = BatterySmallContainerView(RuntimeEnvironment.getApplication() as Context)
        var clicked: String? = null
        view.setClickEventConsumer { clicked = it.second }

        // Neither entry has a level, and the first, active one is still the one the click names.
        view.setBatteryInfo(
            arrayListOf(
                CustomBattery("2C:BE:EB:00:00:01", "Ear", "NOTHINGX_DEVICE", isActive = true),
                CustomBattery("2C:BE:EB:00:00:02", "Ear (2)", "NOTHINGX_DEVICE"),
            )
        )

        view.requireViewById<View>(R.id.battery_container).performClick()
        assertEquals("2C:BE:EB:00:00:01", clicked)
    }
}
