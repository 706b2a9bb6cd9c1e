package com.taltato.event.log

private const val DELAY_TIME = 6000L
private const val DELAY = 200L
/**
 * Length of an MD5 digest in hex characters: 16 bytes times 2.
 */
private const val MD5_LENGTH = 32
private const val MIN_SEND_COUNT = 100
