/*
 * Declares two file-private Long timing constants for the view model.
 */
package com.taltato.ear.two.mimi

private const val TIME_OUT = 1000L
private const val INTENSITY_DELAY_TIME = 200L
