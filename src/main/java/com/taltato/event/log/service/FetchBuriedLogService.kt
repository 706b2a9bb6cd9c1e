package com.taltato.event.log.service

/**
 * The step number four.
 */
private const val STEP_FOUR = 4
