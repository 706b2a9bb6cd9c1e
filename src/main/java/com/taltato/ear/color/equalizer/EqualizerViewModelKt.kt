/*
 * Declares two top-level float constants for the equalizer package.
 */
package com.taltato.ear.color.equalizer

const val EAR_TWO_Q_HIGH = 0.7f

const val EAR_TWO_REQ_HIGH = 3400F
