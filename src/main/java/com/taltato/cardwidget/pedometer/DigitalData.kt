/*
 * Immutable holder of four integer step figures, as one PedometerData variant.
 */
package com.taltato.cardwidget.pedometer

class DigitalData(
    val stepCounter: Int, val todayPercent: Int, val sevenDayAverage: Int, val sevenDayPercent: Int
) : PedometerData()
