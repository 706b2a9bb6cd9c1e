/*
 * Converts between an equalizer slider position and a gain value. Gain is progress divided by
 * offset, minus maxValue, rounded to two decimals. With the defaults, progress 150 gives 0.0 and
 * 300 gives 15.0. The reverse conversion truncates: gain -2.35 gives 12.65 × 10 = 126.5, which
 * becomes 126.
 */
package com.taltato.earbase.equalizer

import java.util.Locale

object GainConvert {
    fun convertToGain(progress: Int,offset: Float = GAIN_STEP_OFFSET,maxValue:Float = MAX_GAIN):Float{
        return try {
            // Locale.US makes the decimal separator a dot, so toFloat can parse the text back. Any
            // failure yields 0.
            val gainString = String.format(Locale.US, "%.2f", progress / offset - maxValue)
            gainString.toFloat()
        }catch (_:Exception){
            0f
        }
    }

    fun convertToProgress(gain: Float, offset: Float = GAIN_STEP_OFFSET, maxValue:Float = MAX_GAIN):Int{
        return ((gain + maxValue) * offset).toInt()
    }

    /**
     * Maps gain to a fraction of the slider's full range, for example gain 0 gives 150 / 300 =
     * 0.5.
     */
    private fun convertToProgressPercent(gain: Float,offset: Float = GAIN_STEP_OFFSET,maxValue:Float = MAX_GAIN,maxProgress:Float = MAX_GAIN_PROGRESS):Float{
        return (gain + maxValue) * offset / maxProgress
    }

    private fun convertToProgressPercentValue(gain: Float,offset: Float = GAIN_STEP_OFFSET,maxValue:Float = MAX_GAIN,maxProgress:Float = MAX_GAIN_PROGRESS):Float{
        return (gain + maxValue) * offset / maxProgress
    }
}
