package com.taltato.ear.twos.core.device

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

class IOTEarTwosGestureAction : IOTDeviceGestureAction() {

    /**
     * This runs during construction. A subclass override would run before that subclass's own
     * properties are initialised.
     */
    init {
        createGestureList()
    }

    override fun createGestureList() {
        // Single press has empty animation paths, so it has no left or right animation, unlike the
        // other gestures.
        val oneItem = GesturesItem(
            order = 1,
            title = R.string.control_single_press,
            controlLeft = "",
            controlRight = "",
            leftImage = R.drawable.control_ic_index_one,
            rightImage = R.drawable.control_ic_index_one,
        )
        val doubleItem = GesturesItem(
            order = 2,
            title = R.string.control_double_press,
            controlLeft = "lottie/ear_twos_double_pinch_left.json",
            controlRight = "lottie/ear_twos_double_pinch_right.json",
            leftImage = R.drawable.control_ic_index_two,
            rightImage = R.drawable.control_ic_index_two_sub
        )
        val tripleItem = GesturesItem(
            order = 3,
            title = R.string.control_triple_press,
            controlLeft = "lottie/ear_twos_triple_pinch_left.json",
            controlRight = "lottie/ear_twos_triple_pinch_right.json",
            leftImage = R.drawable.control_ic_index_three,
            rightImage = R.drawable.control_ic_index_three_sub
        )
        // The order values are 1, 2, 3, 7 and 9. They are not contiguous, so do not treat order as
        // a list index.
        val holdItem = GesturesItem(
            order = 7,
            title = R.string.control_press_hold,
            controlLeft = "lottie/ear_twos_pinch_hold_left.json",
            controlRight = "lottie/ear_twos_pinch_hold_right.json",
            leftImage = R.drawable.control_ic_index_tap_hold,
            rightImage = R.drawable.control_ic_index_tap_hold_sub
        )
        val doubleHoldItem = GesturesItem(
            order = 9,
            title = R.string.control_double_press_hold,
            controlLeft = "lottie/ear_twos_double_pinch_hold_left.json",
            controlRight = "lottie/ear_twos_double_pinch_hold_right.json",
            leftImage = R.drawable.control_ic_index_double_tap_hold,
            rightImage = R.drawable.control_ic_index_double_tap_hold_sub
        )

        // This appends rather than replaces. Calling createGestureList again on the same instance
        // would add each gesture a second time.
        gesturesList.addAll(arrayListOf(oneItem, doubleItem, tripleItem, holdItem, doubleHoldItem))

    }

}
