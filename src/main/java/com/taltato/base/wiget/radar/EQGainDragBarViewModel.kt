/*
 * Observable state for one EQ gain drag bar, for data binding. Gain changes should go through
 * updateGainValue, which keeps the previous gain in lastGainValue and refreshes the signed text
 * along with the numeric field, so the two stay in step.
 */
package com.taltato.base.wiget.radar

import androidx.databinding.ObservableField

class EQGainDragBarViewModel {
    var focused = ObservableField<Boolean>(false)
    var gainValue = ObservableField<Float>(0f)
    var gainValueVisible = ObservableField<Boolean>(false)
    var textGainValue = ObservableField<String>("0")
    var index = 0
    var filterType = 1
    var frequency: Float = 0f
    var quality: Float = 0f
    var maxFrequency: Float = 0f
    var minFrequency: Float = 0f

    var lastGainValue: Float = 0f

    fun updateGainValue(gain: Float) {
        // Read before the new value is set, so lastGainValue holds the gain from the previous
        // update; a null field counts as 0.
        lastGainValue = gainValue.get() ?: 0f
        gainValue.set(gain)
        textGainValue.set(getTextGain())
    }

    fun getTextGain(): String {
        val gain = gainValue.get() ?: 0f
        // Positive gains get an explicit plus sign, e.g. 3.5 gives "+3.5"; zero and negatives use
        // plain formatting, e.g. "-2.0".
        return if (gain > 0) "+$gain"
        else "$gain"
    }

    override fun toString(): String {
        return "focused:${focused.get()},gainValue:${gainValue.get()},index:$index," +
                "frequency:$frequency,quality:$quality,maxFrequency:$maxFrequency,minFrequency:$minFrequency,"
    }
}
