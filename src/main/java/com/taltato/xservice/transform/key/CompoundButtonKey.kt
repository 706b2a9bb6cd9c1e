/*
 * Defines the key for setting a compound button's checked state.
 */
package com.taltato.xservice.transform.key

class CompoundButtonKey {
    companion object : BaseKey {
        const val SET_CHECKED = "setChecked"
    }
}
