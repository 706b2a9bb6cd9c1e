package com.taltato.os.device.cache

/**
 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
 */
private const val TIME_GAP = 10 * 60 * 1000

private const val DEFAULT = 0

private const val AIRPODS = 1
