package com.taltato.event.log.service

/**
 * Progress values range from 0 to this maximum, which means done.
 */
const val MAX_PROGRESS = 100

/**
 * default wait time for a log file, in milliseconds
 */
private const val TIME_WAIT = 3000L
