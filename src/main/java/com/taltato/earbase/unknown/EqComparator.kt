/*
 * Orders EQ values by a fixed rank. VOICE takes rank 3, so it sorts after MORE_BASE (1) and
 * MORE_TREBLE (2).
 */
package com.taltato.earbase.unknown

import com.taltato.earbase.unknown.entity.EQ
import com.taltato.earbase.unknown.entity.EQ.*

internal class EqComparator: Comparator<EQ> {

    // For example, VOICE against MORE_TREBLE compares 3 with 2 and returns a positive value, so
    // MORE_TREBLE comes first.
    override fun compare(o1: EQ, o2: EQ): Int {
        val left = when(o1) {
            FLAT_BALANCED -> 0
            VOICE -> 3
            MORE_BASE -> 1
            MORE_TREBLE -> 2
            NEW_VOICE -> 4
            NEW_INSTRUMENT -> 5
            SIMPLE_CUSTOM_EQ -> 6
        }
        val right = when(o2) {
            FLAT_BALANCED -> 0
            VOICE -> 3
            MORE_BASE -> 1
            MORE_TREBLE -> 2
            NEW_VOICE -> 4
            NEW_INSTRUMENT -> 5
            SIMPLE_CUSTOM_EQ -> 6
        }
        return compareValues(left, right)
    }

}
