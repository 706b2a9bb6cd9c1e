/*
 * Builds this model's gesture list of double tap, triple tap, tap and hold, and slide on system.
 * Each item has an id, a title, left and right animation paths and two icons, and is appended to
 * the inherited gesturesList.
 */
package com.taltato.ear.one.core.device

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

class IOTEarOneGestureAction: IOTDeviceGestureAction() {
    init {
        // Fills the list at construction. Each further call appends the four items again, since
        // addAll does not clear existing entries.
        createGestureList()
    }

    override fun createGestureList() {
        // Double tap and slide on system pass empty strings for both animation paths.
        val doubleTap = GesturesItem(
            2,
            R.string.control_double_tap,
            "", "",
            R.drawable.control_ic_index_two,
            R.drawable.control_ic_index_two_sub
        )


        val tripleTap = GesturesItem(
            3,
            R.string.control_triple_tap,
            "lottie/ear_one_triple_tap_left.json",
            "lottie/ear_one_triple_tap_right.json",
            R.drawable.control_ic_index_three,
            R.drawable.control_ic_index_three_sub
        )


        // Tap and hold uses one drawable for both icon slots.
        val tapHold = GesturesItem(
            7,
            R.string.control_tap_hold,
            "lottie/ear_one_tap_hold_left.json",
            "lottie/ear_one_tap_hold_right.json",
            R.drawable.control_ic_index_tap_hold,
            R.drawable.control_ic_index_tap_hold
        )

        val slideOnSystem = GesturesItem(
            0,
            R.string.control_slide_on_system,
            "", "",
            R.drawable.control_ic_slide_on_system,
            R.drawable.control_ic_slide_on_system
        )

        // This order becomes the order of gesturesList.
        gesturesList.addAll(arrayListOf(doubleTap, tripleTap, tapHold, slideOnSystem))
    }
}
