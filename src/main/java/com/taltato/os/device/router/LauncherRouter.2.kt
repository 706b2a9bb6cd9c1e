package com.taltato.os.device.router

/**
 * Upper bound in milliseconds, kept as a Long so it can be passed to timing calls directly.
 */
private const val TIME_OUT = 1200L
