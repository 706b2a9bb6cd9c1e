package com.taltato.crobat.core.protocol

import com.taltato.earbase.spp.BaseSppProtocol

/**
 * Number of milliseconds in one second.
 */
private const val MILLIS_UNIT = 1000

/**
 * The model's control channel over the shared SPP protocol; a null address means the selected
 * device.
 */
class CrobatSppProtocol(address: String? = null) : BaseSppProtocol(address, "AE35FD")
