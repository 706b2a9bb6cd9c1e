package com.taltato.cardwidget.pedometer

/** One day's steps: the day (its midnight, in ms), the steps (-1 when unknown) and the share of the day's goal reached, in percent. */
data class PedometerStepsInfo(val timeMillis: Long, val steps: Int, val reachPercent: Int)
