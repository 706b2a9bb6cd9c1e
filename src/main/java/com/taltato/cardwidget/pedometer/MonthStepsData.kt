/*
 * PedometerData variant wrapping a PedometerStepsInfo list that Gson maps to the JSON field
 * monthStepsList.
 */
package com.taltato.cardwidget.pedometer

import com.google.gson.annotations.SerializedName

class MonthStepsData(@SerializedName("monthStepsList") val monthStepsList: List<PedometerStepsInfo>) :
    PedometerData()
