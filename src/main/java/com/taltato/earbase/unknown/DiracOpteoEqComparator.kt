/*
 * Sorts DiracOpteoEQ values by a fixed rank from 0 to 8. IMMERSION_BOOST comes first and CUSTOM_EQ
 * comes last.
 */
package com.taltato.earbase.unknown

import com.taltato.earbase.unknown.entity.DiracOpteoEQ
import com.taltato.earbase.unknown.entity.DiracOpteoEQ.*

internal class DiracOpteoEqComparator: Comparator<DiracOpteoEQ> {

    // For example, POP (3) against OPTEO (2) gives a positive result, so OPTEO sorts first. Each
    // when has no else branch, so a new enum constant will not compile until it is given a rank.
    override fun compare(o1: DiracOpteoEQ, o2: DiracOpteoEQ): Int {
        val left = when(o1) {
            IMMERSION_BOOST -> 0
            DIRAC_OPTEO -> 1
            OPTEO -> 2
            POP -> 3
            ROCK -> 4
            ELECTRONIC -> 5
            ENHANCE_VOCALS -> 6
            CLASSICAL -> 7
            CUSTOM_EQ -> 8
        }
        val right = when(o2) {
            IMMERSION_BOOST -> 0
            DIRAC_OPTEO -> 1
            OPTEO -> 2
            POP -> 3
            ROCK -> 4
            ELECTRONIC -> 5
            ENHANCE_VOCALS -> 6
            CLASSICAL -> 7
            CUSTOM_EQ -> 8
        }
        return compareValues(left, right)
    }

}
