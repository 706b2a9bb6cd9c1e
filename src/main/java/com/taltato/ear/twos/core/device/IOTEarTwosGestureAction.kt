/*
 * Builds the press gestures this earbud model offers for control settings. The init block calls
 * createGestureList, which creates five GesturesItem entries and appends them to the inherited
 * gesturesList. Each entry pairs a numeric id and a label string with left and right animation
 * files and two icons.
 */
package com.taltato.ear.twos.core.device

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

class IOTEarTwosGestureAction : IOTDeviceGestureAction() {

    init {
        createGestureList()
    }

    override fun createGestureList() {
        // Single press has empty animation paths and uses the same icon twice, unlike the other
        // four entries.
        val oneItem = GesturesItem(
            1,
            R.string.control_single_press,
            "",
            "",
            R.drawable.control_ic_index_one,
            R.drawable.control_ic_index_one,
        )
        val doubleItem = GesturesItem(
            2,
            R.string.control_double_press,
            "lottie/ear_twos_double_pinch_left.json",
            "lottie/ear_twos_double_pinch_right.json",
            R.drawable.control_ic_index_two,
            R.drawable.control_ic_index_two_sub
        )
        val tripleItem = GesturesItem(
            3,
            R.string.control_triple_press,
            "lottie/ear_twos_triple_pinch_left.json",
            "lottie/ear_twos_triple_pinch_right.json",
            R.drawable.control_ic_index_three,
            R.drawable.control_ic_index_three_sub
        )
        // Ids are not consecutive: after 1, 2 and 3, hold uses 7 and double press and hold uses 9.
        val holdItem = GesturesItem(
            7,
            R.string.control_press_hold,
            "lottie/ear_twos_pinch_hold_left.json",
            "lottie/ear_twos_pinch_hold_right.json",
            R.drawable.control_ic_index_tap_hold,
            R.drawable.control_ic_index_tap_hold_sub
        )
        val doubleHoldItem = GesturesItem(
            9,
            R.string.control_double_press_hold,
            "lottie/ear_twos_double_pinch_hold_left.json",
            "lottie/ear_twos_double_pinch_hold_right.json",
            R.drawable.control_ic_index_double_tap_hold,
            R.drawable.control_ic_index_double_tap_hold_sub
        )

        // addAll appends without clearing, so each call to this method adds all five items again,
        // in id order 1, 2, 3, 7, 9.
        gesturesList.addAll(arrayListOf(oneItem, doubleItem, tripleItem, holdItem, doubleHoldItem))

    }

}
