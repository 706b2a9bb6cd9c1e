/*
 * Mutable band settings read by EQAlgorithm.getCoordinate; a new band defaults to a peak filter at
 * 0 Hz, 0 dB and Q 0.7.
 */
package com.taltato.earbase.equalizer.algorithm

import com.taltato.earbase.equalizer.filter.BaseFilter

/** One band of an EQ curve: filter type, centre frequency (Hz), gain (dB) and Q. */
class EQParameter(
    var type: Int = BaseFilter.TYPE_PEAK,
    var fc: Int = 0,
    var gain: Int = 0,
    var q: Float = 0.7f
) {
    override fun toString() = "EQParameter(type=$type, fc=$fc, gain=$gain, q=$q)"
}
