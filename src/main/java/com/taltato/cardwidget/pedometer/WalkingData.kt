/*
 * Carries a walking percentage with mutable progress and animation flags as a PedometerData
 * subtype.
 */
package com.taltato.cardwidget.pedometer

class WalkingData(
    var walkingPercent: Int,
    var refreshProgress: Boolean = false,
    var isJustWalking: Boolean = false,
    var currentProgress: Int = 0,
    var isAnimateValid: Boolean = true
) : PedometerData()
