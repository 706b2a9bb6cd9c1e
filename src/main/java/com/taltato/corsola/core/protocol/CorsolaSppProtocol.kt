package com.taltato.corsola.core.protocol

/**
 * Number of milliseconds in one second, for converting between seconds and milliseconds.
 */
private const val MILLIS_UNIT = 1000
