/*
 * Defines the checked-state setter key for compound buttons, plus BaseKey's shared keys.
 */
package com.taltato.cardtransform.key

class CompoundButtonKey {
    companion object : BaseKey {
        const val SET_CHECKED = "setChecked"
    }
}
