package com.taltato.corsola.core.protocol

import com.taltato.earbase.spp.BaseSppProtocol

/**
 * Number of milliseconds in one second, for converting between seconds and milliseconds.
 */
private const val MILLIS_UNIT = 1000

/**
 * The model's control channel over the shared SPP protocol; a null address means the selected
 * device.
 */
class CorsolaSppProtocol(address: String? = null) : BaseSppProtocol(address, "ADD2C4")
