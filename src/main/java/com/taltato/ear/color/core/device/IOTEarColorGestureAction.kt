/*
 * Builds the gesture table this model offers, with five GesturesItem entries for a single, double
 * and triple press, a hold and a double press hold, appended to the inherited gesturesList from
 * the constructor. Each item carries an id, a label string, a left and a right Lottie path and two
 * icons.
 */
package com.taltato.ear.color.core.device

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction

class IOTEarColorGestureAction:IOTDeviceGestureAction() {
    /**
     * Runs once per instance, and any later call to createGestureList appends another five entries
     * because addAll does not clear the list.
     */
    init {
        createGestureList()
    }
    override fun createGestureList() {
        // The single press has empty animation paths and uses the same icon twice, unlike the
        // other four.
        val single = GesturesItem(
            1,
            com.taltato.ear.R.string.control_single_press,
            "",
            "",
            com.taltato.ear.R.drawable.control_ic_index_one,
            com.taltato.ear.R.drawable.control_ic_index_one
        )
        val double = GesturesItem(
            2,
            com.taltato.ear.R.string.control_double_press,
            "lottie/ear_color_double_pinch_left.json",
            "lottie/ear_color_double_pinch_right.json",
            com.taltato.ear.R.drawable.control_ic_index_two,
            com.taltato.ear.R.drawable.control_ic_index_two_sub
        )
        val triple = GesturesItem(
            3,
            com.taltato.ear.R.string.control_triple_press,
            "lottie/ear_color_triple_pinch_left.json",
            "lottie/ear_color_triple_pinch_right.json",
            com.taltato.ear.R.drawable.control_ic_index_three,
            com.taltato.ear.R.drawable.control_ic_index_three_sub
        )
        // Ids are not consecutive: the hold is 7 and the double press hold is 9.
        val hold = GesturesItem(
            7,
            com.taltato.ear.R.string.control_press_hold,
            "lottie/ear_color_pinch_hold_left.json",
            "lottie/ear_color_pinch_hold_right.json",
            com.taltato.ear.R.drawable.control_ic_index_tap_hold,
            com.taltato.ear.R.drawable.control_ic_index_tap_hold_sub
        )
        val doubleHold = GesturesItem(
            9,
            com.taltato.ear.R.string.control_double_press_hold,
            "lottie/ear_color_double_pinch_hold_left.json",
            "lottie/ear_color_double_pinch_hold_right.json",
            com.taltato.ear.R.drawable.control_ic_index_double_tap_hold,
            com.taltato.ear.R.drawable.control_ic_index_double_tap_hold_sub
        )
        gesturesList.addAll(arrayListOf(single, double, triple,hold,doubleHold))
    }
}
