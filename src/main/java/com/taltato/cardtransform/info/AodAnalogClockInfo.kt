package com.taltato.cardtransform.info

/**
 * Aod analog clock type info class
 */
open class AodAnalogClockInfo(viewId: Int, viewType: String = "aod_analog_clock"): ViewInfo(viewId, viewType)
