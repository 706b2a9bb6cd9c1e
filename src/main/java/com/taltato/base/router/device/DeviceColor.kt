/*
 * Pairs each device color with a name, a buried number and a two-character code; fromValue maps a
 * code back, defaulting to NONE.
 */
package com.taltato.base.router.device

const val BURIED_WHITE = 200
const val BURIED_BLACK = 100
const val BURIED_BLUE = 300
const val BURIED_ORANGE = 700
const val BURIED_YELLOW = 800
const val BURIED_GREY = 900

enum class DeviceColor(
    val color: String,
    val buriedNumber: Int,
    val value: String
) {
    /**
     * Buried number 0 recurs in five entries, so it does not single out a color.
     */
    NONE("none", 0, "00"),
    BLACK("black", BURIED_BLACK, "01"),
    WHITE("white", BURIED_WHITE, "02"),
    BLUE("blue", BURIED_BLUE, "03"),

    BLACK_WHITE("black-white", 0, "04"),
    RED("red", 0, "05"),
    GREEN("green", 0, "06"),
    ORANGE("orange", BURIED_ORANGE, "07"),
    YELLOW("yellow", BURIED_YELLOW, "08"),
    GREY("grey", BURIED_GREY, "09"),
    RESERVED("Reserved", 0, "");

    companion object {
        /**
         * Exact string match: "03" yields BLUE; "3" or any unlisted code yields NONE.
         */
        fun fromValue(value: String): DeviceColor {
            val color = values().firstOrNull {
                it.value == value
            }
            if (color == null) {
                return NONE
            }
            return color
        }
    }
}
