/*
 * Timing and progress limits shared by the feedback view model and activity.
 */
package com.taltato.user.feedback

const val COUNTDOWN_STEP = 100L

const val MIN_TOTAL_TIME = 2000

const val MAX_PROGRESS = 100

const val TIME_NUMBER = 1200

const val MIN_PROGRESS = 12
