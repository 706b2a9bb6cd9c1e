/*
 * Marks a ViewInfo with the type aod_analog_clock unless a subclass passes another type.
 */
package com.taltato.xview.cardtransform.info

open class AodAnalogClockInfo(
    viewId: Int,
    viewType: String = "aod_analog_clock"
) : ViewInfo(viewId, viewType)
