/*
 * Card type bit flags: NORMAL_TYPE 1 or SIMPLE_TYPE 2 gives BOTH_TYPE 3.
 */
package com.taltato.cardservice

class CardType {
    companion object {
        const val NORMAL_TYPE = 1
        const val SIMPLE_TYPE = 2
        const val BOTH_TYPE = NORMAL_TYPE or SIMPLE_TYPE
    }
}
