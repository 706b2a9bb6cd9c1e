package com.taltato.crobat.core.protocol

/**
 * Number of milliseconds in one second.
 */
private const val MILLIS_UNIT = 1000
