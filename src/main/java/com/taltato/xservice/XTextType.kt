/*
 * String type tags for text fields, mostly battery readings, with separate charging variants for
 * single, left, right, case and watch values. It also holds version and model tags, and
 * ERROR_BATTERY as the integer error value -1.
 */
package com.taltato.xservice

object XTextType {

    const val BATTERY = "BATTERY"
    const val SINGLE_BATTERY = "SINGLE_BATTERY"
    const val SINGLE_BATTERY_CHARGING = "SINGLE_BATTERY_CHARGING"
    const val LEFT_BATTERY = "LEFT_BATTERY"
    const val LEFT_BATTERY_CHARGING = "LEFT_BATTERY_CHARGING"
    const val RIGHT_BATTERY = "RIGHT_BATTERY"
    const val RIGHT_BATTERY_CHARGING = "RIGHT_BATTERY_CHARGING"
    const val CASE_BATTERY = "CASE_BATTERY"
    const val CASE_BATTERY_CHARGING = "CASE_BATTERY_CHARGING"

    //Error value
    const val ERROR_BATTERY = -1

    const val VERSION = "VERSION"
    const val MODEL_ID  = "MODEL_ID"

    //Extra
    const val BATTERY_V2 = "BATTERY_V2"
    /**
     * Watch battery tags follow the same plain and charging pairing as the tags above.
     */
    const val WATCH_BATTERY = "WATCH_BATTERY"
    const val WATCH_BATTERY_CHARGING = "WATCH_BATTERY_CHARGING"
    const val IS_SINGLE = "IS_SINGLE"
}
