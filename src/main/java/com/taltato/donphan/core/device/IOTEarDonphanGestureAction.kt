/*
 * Defines the gesture entries for this earbud as six GesturesItem records, each with a numeric id,
 * a title string, left and right Lottie animation paths and two icons. The instance path fills the
 * inherited gesturesList from init through createGestureList, using the red animations. The
 * companion builds a separate list with the same six ids and the white animations, and it returns
 * that list without touching any instance. Both lists keep the same order, so position i holds the
 * same id in each.
 */
package com.taltato.donphan.core.device

import com.taltato.base.util.Logger
import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

class IOTEarDonphanGestureAction: IOTDeviceGestureAction() {

    /**
     * Runs on every construction, and because createGestureList appends, the list holds exactly
     * these six entries only if it was empty when this block ran.
     */
    init {
        createGestureList()
    }


    /**
     * Builds six items and appends them to gesturesList without clearing it first, so a second
     * call leaves twelve entries, with each id appearing twice.
     */
    override fun createGestureList() {
        // The first four arguments are positional: id, title resource, left animation path, right
        // animation path. The two icons are passed by name.
        val doubleTap =
            GesturesItem(
                2,
                R.string.control_double_tap,
                "lottie/donphan_double_tap_left_red.json",
                "lottie/donphan_double_tap_right_red.json",
                tapImage = R.drawable.control_ic_index_two,
                tapSubTitleImage = R.drawable.control_ic_index_two_sub
            )
        val tripleTap =
            GesturesItem(
                3,
                R.string.control_triple_tap,
                "lottie/donphan_triple_tap_left_red.json",
                "lottie/donphan_triple_tap_right_red.json",
                tapImage = R.drawable.control_ic_index_three,
                tapSubTitleImage = R.drawable.control_ic_index_three_sub
            )
        val tapHold =
            GesturesItem(
                7,
                R.string.control_tap_hold,
                "lottie/donphan_tap_hold_left_red.json",
                "lottie/donphan_tap_hold_right_red.json",
                tapImage = R.drawable.control_ic_index_tap_hold,
                tapSubTitleImage = R.drawable.control_ic_index_tap_hold
            )
        // Items 8 and 9 share the same title, animations and icons and differ only in their id, so
        // only the id tells them apart.
        val doubleTapHold =
            GesturesItem(
                8,
                R.string.double_tap_hole,
                "lottie/donphan_double_tap_hold_left_red.json",
                "lottie/donphan_double_tap_hold_right_red.json",
                tapImage = R.drawable.control_ic_index_double_tap_hold,
                tapSubTitleImage = R.drawable.control_ic_index_double_tap_hold_sub
            )
        val secondDoubleTapHold =
            GesturesItem(
                9,
                R.string.double_tap_hole,
                "lottie/donphan_double_tap_hold_left_red.json",
                "lottie/donphan_double_tap_hold_right_red.json",
                tapImage = R.drawable.control_ic_index_double_tap_hold,
                tapSubTitleImage = R.drawable.control_ic_index_double_tap_hold_sub
            )
        // This is the only item whose left and right animation paths are both empty strings; the
        // other five all name Lottie files.
        val slideOnSystem =
            GesturesItem(
                0,
                R.string.control_slide_on_system,
                "",
                "",
                tapImage = R.drawable.control_ic_slide_on_system,
                tapSubTitleImage = R.drawable.control_ic_slide_on_system
            )

        // The size is read before addAll below, so it reports what the list held beforehand, which
        // is zero on an empty list.
        Logger.i(
            "corsola gesture init gesture action gesture size:${gesturesList.size}"
        )

        // Appends in the order 2, 3, 7, 8, 9, 0, so the slide item is always last among these six.
        gesturesList.addAll(arrayListOf(doubleTap, tripleTap, tapHold, doubleTapHold, secondDoubleTapHold, slideOnSystem))
    }
    companion object {
        /**
         * Returns a new ArrayList on each call, so a caller's changes reach neither gesturesList
         * nor other callers. Its items match the instance list in ids, titles and icons, and they
         * differ only in using the white animation paths.
         */
        fun createOrangeGestureList(): List<GesturesItem> {
            val doubleTap =
                GesturesItem(
                    2,
                    R.string.control_double_tap,
                    "lottie/donphan_double_tap_left_white.json",
                    "lottie/donphan_double_tap_right_white.json",
                    tapImage = R.drawable.control_ic_index_two,
                    tapSubTitleImage = R.drawable.control_ic_index_two_sub
                )
            val tripleTap =
                GesturesItem(
                    3,
                    R.string.control_triple_tap,
                    "lottie/donphan_triple_tap_left_white.json",
                    "lottie/donphan_triple_tap_right_white.json",
                    tapImage = R.drawable.control_ic_index_three,
                    tapSubTitleImage = R.drawable.control_ic_index_three_sub
                )
            val tapHold =
                GesturesItem(
                    7,
                    R.string.control_tap_hold,
                    "lottie/donphan_tap_hold_left_white.json",
                    "lottie/donphan_tap_hold_right_white.json",
                    tapImage = R.drawable.control_ic_index_tap_hold,
                    tapSubTitleImage = R.drawable.control_ic_index_tap_hold
                )
            val doubleTapHold =
                GesturesItem(
                    8,
                    R.string.double_tap_hole,
                    "lottie/donphan_double_tap_hold_left_white.json",
                    "lottie/donphan_double_tap_hold_right_white.json",
                    tapImage = R.drawable.control_ic_index_double_tap_hold,
                    tapSubTitleImage = R.drawable.control_ic_index_double_tap_hold_sub
                )
            val secondDoubleTapHold =
                GesturesItem(
                    9,
                    R.string.double_tap_hole,
                    "lottie/donphan_double_tap_hold_left_white.json",
                    "lottie/donphan_double_tap_hold_right_white.json",
                    tapImage = R.drawable.control_ic_index_double_tap_hold,
                    tapSubTitleImage = R.drawable.control_ic_index_double_tap_hold_sub
                )
            val slideOnSystem =
                GesturesItem(
                    0,
                    R.string.control_slide_on_system,
                    "",
                    "",
                    tapImage = R.drawable.control_ic_slide_on_system,
                    tapSubTitleImage = R.drawable.control_ic_slide_on_system
                )

            // Same order as in createGestureList, so entries at equal positions carry equal ids.
            return arrayListOf(
                doubleTap,
                tripleTap,
                tapHold,
                doubleTapHold,
                secondDoubleTapHold,
                slideOnSystem
            )
        }
    }
}
