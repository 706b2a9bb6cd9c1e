/*
 * Builds the five press gestures offered for Flaffy and appends them to the inherited gesturesList
 * during construction. Each item pairs an id with a label string, left and right Lottie paths, and
 * two icons.
 */
package com.taltato.ear.flaffy.core.device

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

class IOTFlaffyGestureAction : IOTDeviceGestureAction() {

    init {
        // Runs at construction, so the list is filled before any caller reads gesturesList.
        createGestureList()
    }

    override fun createGestureList() {
        // Single press has empty Lottie paths on both sides and uses the same icon in both icon
        // slots, unlike the other four.
        val single = GesturesItem(
            1, R.string.control_single_press,
            "", "",
            R.drawable.control_ic_index_one, R.drawable.control_ic_index_one
        )
        val double = GesturesItem(
            2, R.string.control_double_press,
            "lottie/flaffy_double_pinch_left.json",
            "lottie/flaffy_double_pinch_right.json",
            R.drawable.control_ic_index_two, R.drawable.control_ic_index_two_sub
        )
        val triple = GesturesItem(
            3,
            R.string.control_triple_press,
            "lottie/flaffy_triple_pinch_left.json",
            "lottie/flaffy_triple_pinch_right.json",
            R.drawable.control_ic_index_three,
            R.drawable.control_ic_index_three_sub
        )
        val hold = GesturesItem(
            7, R.string.control_press_hold,
            "lottie/flaffy_pinch_hold_left.json",
            "lottie/flaffy_pinch_hold_right.json",
            R.drawable.control_ic_index_tap_hold, R.drawable.control_ic_index_tap_hold_sub
        )
        val doubleHold = GesturesItem(
            9,
            R.string.control_double_press_hold,
            "lottie/flaffy_double_pinch_hold_left.json",
            "lottie/flaffy_double_pinch_hold_right.json",
            R.drawable.control_ic_index_double_tap_hold,
            R.drawable.control_ic_index_double_tap_hold_sub
        )

        // Appends rather than replaces, so each call adds five more items. The order is single,
        // double, triple, hold, then double hold.
        gesturesList.addAll(arrayListOf(single, double, triple, hold, doubleHold))
    }
}
